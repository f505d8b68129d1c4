/*
 * Wraps the video-cancel dialog layout, giving typed access to a cancel-reason container and its
 * label, a reason edit field, three text views, and llRoot, which is the root view itself. inflate
 * builds R.layout.inquery_dialog_video_cancel and hands the root to bind. bind searches for six
 * children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. Each method prints its elapsed time to standard output when
 * it takes more than 500 ms.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnolio.buis_inquery.R;

public final class InqueryDialogVideoCancelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills this and llRoot with the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelReasonLayout;

  @NonNull
  public final TextView cancelReasonText;

  @NonNull
  public final EditText editReason;

  /**
   * bind takes this from the root itself without a lookup, so it can never be the missing view. It
   * always refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvNum;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private InqueryDialogVideoCancelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelReasonLayout, @NonNull TextView cancelReasonText,
      @NonNull EditText editReason, @NonNull LinearLayout llRoot, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.cancelReasonLayout = cancelReasonLayout;
    this.cancelReasonText = cancelReasonText;
    this.editReason = editReason;
    this.llRoot = llRoot;
    this.negative = negative;
    this.positive = positive;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A plain field read, so the elapsed time is close to zero and the print branch only runs if
    // the thread stalls.
    long timeMillis = System.currentTimeMillis();
    LinearLayout root = rootView;
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogVideoCancelBinding/getRoot --> execution time : (" + timeMillis2 + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryDialogVideoCancelBinding inflate(@NonNull LayoutInflater inflater) {
    long timeMillis = System.currentTimeMillis();
    // Delegates with no parent and no attaching, so the returned root has no parent.
    InqueryDialogVideoCancelBinding binding = inflate(inflater, null, false);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogVideoCancelBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogVideoCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long timeMillis = System.currentTimeMillis();
    // Passing the parent lets the inflater derive layout parameters from it without attaching the
    // root. Attaching happens below only when requested.
    View root = inflater.inflate(R.layout.inquery_dialog_video_cancel, parent, false);
    // A true flag with a null parent fails inside addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryDialogVideoCancelBinding binding = bind(root);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogVideoCancelBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogVideoCancelBinding bind(@NonNull View rootView) {
    long timeMillis = System.currentTimeMillis();
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // The lookups run in field order. If edit_reason is missing, the two cancel-reason views are
    // found first, id becomes R.id.edit_reason, and negative, positive and tv_num are never
    // searched.
    missingId: {
      id = R.id.cancel_reason_layout;
      LinearLayout cancelReasonLayout = rootView.findViewById(id);
      if (cancelReasonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_reason_text;
      TextView cancelReasonText = rootView.findViewById(id);
      if (cancelReasonText == null) {
        break missingId;
      }

      id = R.id.edit_reason;
      EditText editReason = rootView.findViewById(id);
      if (editReason == null) {
        break missingId;
      }

      // No id is set and no null check is made here. If the root is not a LinearLayout, the cast
      // throws ClassCastException instead.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.negative;
      TextView negative = rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. The object is the same one
      // passed as llRoot.
      InqueryDialogVideoCancelBinding binding = new InqueryDialogVideoCancelBinding((LinearLayout) rootView, cancelReasonLayout,
          cancelReasonText, editReason, llRoot, negative, positive, tvNum);
      long timeMillis2 = (System.currentTimeMillis() - timeMillis);
      if (timeMillis2 > 500) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogVideoCancelBinding/bind --> execution time : (" + timeMillis2 + "ms)");
      }
      return binding;
    }

    // Here id is the id of the first lookup that returned null. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The timing runs on the failure path as well, before the exception leaves the method.
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogVideoCancelBinding/bind --> execution time : (" + timeMillis2 + "ms)");
    }
    throw exception;
  }
}
