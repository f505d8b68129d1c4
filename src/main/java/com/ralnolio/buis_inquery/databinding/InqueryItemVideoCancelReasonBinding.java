/*
 * Binds an inflated layout with a LinearLayout root to its one required TextView, cancelReason, so
 * callers reach it without searching the view tree. Control flows from either inflate overload
 * into bind. bind resolves cancelReason by ID, then returns a binding or throws a
 * NullPointerException whose message carries the resource name. Timing code around every method
 * reports to standard output any call slower than 500 ms. For example, a start of 1000 and an end
 * of 1600 gives 600, which prints.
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

public final class InqueryItemVideoCancelReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelReason;

  /**
   * Both fields are final and set only here, so a binding always refers to the same root and
   * TextView for its whole life.
   */
  private InqueryItemVideoCancelReasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelReason) {
    this.rootView = rootView;
    this.cancelReason = cancelReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    long currentTimeMillis = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    // Reports calls that take longer than 500 ms
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemVideoCancelReasonBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryItemVideoCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    long currentTimeMillis = System.currentTimeMillis();
    // Uses no parent, so the root view gets no layout parameters from a container at inflation
    // time.
    InqueryItemVideoCancelReasonBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemVideoCancelReasonBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemVideoCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long currentTimeMillis = System.currentTimeMillis();
    // attachToRoot stays false so the inflater returns the layout's own root. Attachment, when
    // requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.inquery_item_video_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is checked by bind, so a layout that lacks the cancel_reason view fails here
    // with a NullPointerException.
    InqueryItemVideoCancelReasonBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemVideoCancelReasonBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemVideoCancelReasonBinding bind(@NonNull View rootView) {
    long currentTimeMillis = System.currentTimeMillis();
    int id;
    missingId: {
      id = R.id.cancel_reason;
      // findViewById searches the root itself and all of its descendants, so the TextView may sit
      // at any depth.
      TextView cancelReason = rootView.findViewById(id);
      if (cancelReason == null) {
        break missingId;
      }

      InqueryItemVideoCancelReasonBinding binding =
          new InqueryItemVideoCancelReasonBinding((LinearLayout) rootView, cancelReason);
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemVideoCancelReasonBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    // The failure message uses the resource name of the ID held in id, which here can only be
    // cancel_reason.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemVideoCancelReasonBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    throw exception;
  }
}
