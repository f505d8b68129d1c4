/*
 * Wraps the chat-history fragment layout, whose only bound child is a RecyclerView inside a
 * FrameLayout root. inflate builds R.layout.inquery_fragment_chat_history and hands the root to
 * bind. bind either returns a binding holding both views or throws a NullPointerException naming
 * R.id.recyclerView. Each method prints its own run time to standard output when it takes more
 * than 500 ms.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralnolio.buis_inquery.R;

public final class InqueryFragmentChatHistoryBinding implements ViewBinding {
  /**
   * The FrameLayout given to bind, returned as-is by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by R.id.recyclerView. It is non-null whenever a binding exists.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private InqueryFragmentChatHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Elapsed time is wall-clock. Values of 500 or less print nothing.
    long timeMillis = System.currentTimeMillis();
    FrameLayout root = rootView;
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryFragmentChatHistoryBinding/getRoot --> execution time : (" + timeMillis2 + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    long timeMillis = System.currentTimeMillis();
    // Same as the three-argument form with a null parent and no attaching.
    InqueryFragmentChatHistoryBinding binding = inflate(inflater, null, false);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryFragmentChatHistoryBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long timeMillis = System.currentTimeMillis();
    // The parent only shapes the root's layout parameters here. Attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.inquery_fragment_chat_history, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryFragmentChatHistoryBinding binding = bind(root);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryFragmentChatHistoryBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryFragmentChatHistoryBinding bind(@NonNull View rootView) {
    long timeMillis = System.currentTimeMillis();
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // Only one lookup happens, so any break leaves id as R.id.recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Another type throws ClassCastException instead of the
      // missing-view exception.
      InqueryFragmentChatHistoryBinding binding = new InqueryFragmentChatHistoryBinding((FrameLayout) rootView, recyclerView);
      long timeMillis2 = (System.currentTimeMillis() - timeMillis);
      if (timeMillis2 > 500) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryFragmentChatHistoryBinding/bind --> execution time : (" + timeMillis2 + "ms)");
      }
      return binding;
    }

    // The message reads "Missing required view with ID: " followed by the full resource name of
    // the recycler view's id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Slow failures are logged before the exception is thrown.
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryFragmentChatHistoryBinding/bind --> execution time : (" + timeMillis2 + "ms)");
    }
    throw exception;
  }
}
