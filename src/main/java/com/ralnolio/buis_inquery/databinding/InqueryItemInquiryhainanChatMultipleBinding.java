/*
 * Wraps a chat list item with a multiple-choice row, giving typed access to an illness text view,
 * a selection CheckBox, and itemView, which is the RelativeLayout root itself. inflate builds
 * R.layout.inquery_item_inquiryhainan_chat_multiple and passes the root to bind. bind checks the
 * two children in order and throws a NullPointerException naming the first one missing. Each
 * method prints its run time to standard output when it takes more than 500 ms.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnolio.buis_inquery.R;

public final class InqueryItemInquiryhainanChatMultipleBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as itemView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView illness;

  /**
   * Taken directly from the root by a cast, not by lookup, so it cannot be reported missing.
   */
  @NonNull
  public final RelativeLayout itemView;

  @NonNull
  public final CheckBox selectedTag;

  /**
   * Called only by bind, once illness and selected_tag have both been found.
   */
  private InqueryItemInquiryhainanChatMultipleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView illness, @NonNull RelativeLayout itemView, @NonNull CheckBox selectedTag) {
    this.rootView = rootView;
    this.illness = illness;
    this.itemView = itemView;
    this.selectedTag = selectedTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // No work happens between the two clock reads, so this rarely exceeds 500 ms.
    long timeMillis = System.currentTimeMillis();
    RelativeLayout root = rootView;
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanChatMultipleBinding/getRoot --> execution time : (" + timeMillis2 + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryItemInquiryhainanChatMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    long timeMillis = System.currentTimeMillis();
    // Delegates with a null parent and no attaching.
    InqueryItemInquiryhainanChatMultipleBinding binding = inflate(inflater, null, false);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanChatMultipleBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemInquiryhainanChatMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long timeMillis = System.currentTimeMillis();
    // The parent supplies layout parameters only. Attaching happens in the next step when
    // requested.
    View root = inflater.inflate(R.layout.inquery_item_inquiryhainan_chat_multiple, parent, false);
    // Callers passing true must also pass a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryItemInquiryhainanChatMultipleBinding binding = bind(root);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanChatMultipleBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemInquiryhainanChatMultipleBinding bind(@NonNull View rootView) {
    long timeMillis = System.currentTimeMillis();
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // illness is checked first. If it is absent, id stays R.id.illness, and neither the cast nor
    // the selected_tag lookup runs.
    missingId: {
      id = R.id.illness;
      TextView illness = rootView.findViewById(id);
      if (illness == null) {
        break missingId;
      }

      // The cast runs between the two lookups. A root that is not a RelativeLayout throws
      // ClassCastException after illness is found and before selected_tag is searched.
      RelativeLayout itemView = (RelativeLayout) rootView;

      id = R.id.selected_tag;
      CheckBox selectedTag = rootView.findViewById(id);
      if (selectedTag == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and itemView hold the same object.
      InqueryItemInquiryhainanChatMultipleBinding binding = new InqueryItemInquiryhainanChatMultipleBinding((RelativeLayout) rootView, illness,
          itemView, selectedTag);
      long timeMillis2 = (System.currentTimeMillis() - timeMillis);
      if (timeMillis2 > 500) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanChatMultipleBinding/bind --> execution time : (" + timeMillis2 + "ms)");
      }
      return binding;
    }

    // id is the last one set before the break, either illness or selected_tag. getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Elapsed time is checked before the exception is thrown, so a slow failed bind also prints.
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanChatMultipleBinding/bind --> execution time : (" + timeMillis2 + "ms)");
    }
    throw exception;
  }
}
