/*
 * Exposes the inquery_dialog_base_msg layout as a LinearLayout root plus nine child views found by
 * ID: two plain Views, several text views and a nested LinearLayout. The inflate methods end in
 * bind, which looks up each child in a fixed order and either builds the object with all of them
 * or throws a NullPointerException that names the first missing ID. The fields are final and set
 * only by the private constructor. Each method prints its own duration to standard output when it
 * exceeds 500 ms.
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

public final class InqueryDialogBaseMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, and bind applies no cast, so any view class at divide1 is accepted.
   */
  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  /**
   * A LinearLayout found by ID inside the root; bind casts it, so the layout must use that class.
   */
  @NonNull
  public final LinearLayout message2Layout;

  @NonNull
  public final TextView msgCancel;

  @NonNull
  public final TextView msgOk;

  @NonNull
  public final TextView msgYes;

  @NonNull
  public final TextView title1;

  /**
   * Called only from bind once all nine lookups have succeeded.
   */
  private InqueryDialogBaseMsgBinding(@NonNull LinearLayout rootView, @NonNull View divide1,
      @NonNull View divide2, @NonNull TextView message1, @NonNull TextView message2,
      @NonNull LinearLayout message2Layout, @NonNull TextView msgCancel, @NonNull TextView msgOk,
      @NonNull TextView msgYes, @NonNull TextView title1) {
    this.rootView = rootView;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.message1 = message1;
    this.message2 = message2;
    this.message2Layout = message2Layout;
    this.msgCancel = msgCancel;
    this.msgOk = msgOk;
    this.msgYes = msgYes;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    long startTime = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogBaseMsgBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryDialogBaseMsgBinding inflate(@NonNull LayoutInflater inflater) {
    long startTime = System.currentTimeMillis();
    // Delegates with no parent and no attach. Nested calls print their own slow-call lines, so one
    // slow inflate can print up to three.
    InqueryDialogBaseMsgBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogBaseMsgBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogBaseMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long startTime = System.currentTimeMillis();
    // The parent only shapes the root's layout parameters here. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.inquery_dialog_base_msg, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryDialogBaseMsgBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogBaseMsgBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogBaseMsgBinding bind(@NonNull View rootView) {
    long startTime = System.currentTimeMillis();
    // Keeps the last ID tried, so the error path knows which lookup failed.
    int id;
    missingId: {
      id = R.id.divide1;
      // No cast, so only absence can fail this step.
      View divide1 = rootView.findViewById(id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = rootView.findViewById(id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1 = (TextView) rootView.findViewById(id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = (TextView) rootView.findViewById(id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.message2_layout;
      LinearLayout message2Layout = (LinearLayout) rootView.findViewById(id);
      if (message2Layout == null) {
        break missingId;
      }

      id = R.id.msg_cancel;
      TextView msgCancel = (TextView) rootView.findViewById(id);
      if (msgCancel == null) {
        break missingId;
      }

      id = R.id.msg_ok;
      TextView msgOk = (TextView) rootView.findViewById(id);
      if (msgOk == null) {
        break missingId;
      }

      id = R.id.msg_yes;
      TextView msgYes = (TextView) rootView.findViewById(id);
      if (msgYes == null) {
        break missingId;
      }

      // The last lookup. If only title1 is missing, all eight earlier searches still run before
      // the break.
      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after every
      // child was found.
      InqueryDialogBaseMsgBinding binding = new InqueryDialogBaseMsgBinding((LinearLayout) rootView, divide1, divide2, message1,
          message2, message2Layout, msgCancel, msgOk, msgYes, title1);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogBaseMsgBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogBaseMsgBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    // Thrown only after the slow-call check has run.
    throw e;
  }
}
