/*
 * Exposes the TextView named textView from an inflated LinearLayout-rooted layout through a
 * binding object that can only be obtained from inflate or bind. inflate creates the view
 * hierarchy and hands its root to bind, which checks for the required child before constructing
 * anything. Every method wraps its work in a millisecond timer and prints a line only when the
 * measured time passes 500 ms.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnolio.buis_inquery.R;

public final class InqueryItemMessageTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Only reachable from bind, which guarantees both arguments are non-null views from the same
   * hierarchy.
   */
  private InqueryItemMessageTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    long currentTimeMillis = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    // Reports calls that take longer than 500 ms
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemMessageTextBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryItemMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    long currentTimeMillis = System.currentTimeMillis();
    // Delegates with no parent and no attachment, so the returned root is free-standing until the
    // caller adds it somewhere.
    InqueryItemMessageTextBinding binding = inflate(inflater, null, false);
    // The measured time covers the nested inflate and bind calls, each of which has its own timer.
    // For example, a 700 ms inflation prints here and also in the three-argument overload.
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemMessageTextBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long currentTimeMillis = System.currentTimeMillis();
    // Passing the parent but attaching later with addView keeps inflate returning the inflated
    // root instead of the parent.
    View root = inflater.inflate(R.layout.inquery_item_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryItemMessageTextBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemMessageTextBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemMessageTextBinding bind(@NonNull View rootView) {
    long currentTimeMillis = System.currentTimeMillis();
    int id;
    // The labeled block gives a single exit for the missing-view case. A break leaves the block,
    // and id records which lookup failed.
    missingId: {
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      InqueryItemMessageTextBinding binding =
          new InqueryItemMessageTextBinding((LinearLayout) rootView, textView);
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemMessageTextBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // On failure the timer also covers the resource-name lookup, and the exception is thrown only
    // after any timing line has been printed.
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemMessageTextBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    throw exception;
  }
}
