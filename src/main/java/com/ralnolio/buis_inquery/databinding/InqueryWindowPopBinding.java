/*
 * Wraps an inflated layout with a LinearLayout root and one required TextView, tvMessage, exposing
 * it as a final field. Callers either inflate the layout through one of the two inflate overloads
 * or pass an existing root to bind. Both routes end in bind, which throws a NullPointerException
 * naming the ID if tvMessage is absent. Every method prints its execution time to standard output
 * only when that time exceeds 500 ms.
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

public final class InqueryWindowPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  /**
   * Reached only from bind, after tvMessage has been found in rootView's hierarchy.
   */
  private InqueryWindowPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    long currentTimeMillis = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    // Reports calls that take longer than 500 ms
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryWindowPopBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryWindowPopBinding inflate(@NonNull LayoutInflater inflater) {
    long currentTimeMillis = System.currentTimeMillis();
    // The printed time here includes both nested calls. A slow inflation can therefore produce up
    // to three lines: from bind, from the three-argument inflate and from this method.
    InqueryWindowPopBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryWindowPopBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryWindowPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long currentTimeMillis = System.currentTimeMillis();
    // Returns the inflated root rather than the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.inquery_window_pop, parent, false);
    // Attaching happens only after inflation succeeds, but before bind, so a root added to the
    // parent stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryWindowPopBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryWindowPopBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryWindowPopBinding bind(@NonNull View rootView) {
    long currentTimeMillis = System.currentTimeMillis();
    int id;
    missingId: {
      // Only one ID is checked, so id can only hold R.id.tv_message when the block is left early.
      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException from this cast.
      InqueryWindowPopBinding binding = new InqueryWindowPopBinding((LinearLayout) rootView, tvMessage);
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryWindowPopBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    // The readable resource name is looked up only when the view is missing, keeping the success
    // path to one findViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryWindowPopBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    // The exception is created before the timing check and thrown after it, so the reported time
    // includes building the message.
    throw exception;
  }
}
