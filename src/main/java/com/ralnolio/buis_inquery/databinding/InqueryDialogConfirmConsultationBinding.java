/*
 * Exposes the inquery_dialog_confirm_consultation layout as a LinearLayout root with two text
 * views, tv_cancel and tv_confirm. The inflate methods end in bind, which finds both views in that
 * order and either returns a binding holding both, or throws a NullPointerException naming the
 * first one it could not find. Each method prints its own duration to standard output when it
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

public final class InqueryDialogConfirmConsultationBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private InqueryDialogConfirmConsultationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    long startTime = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogConfirmConsultationBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryDialogConfirmConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    long startTime = System.currentTimeMillis();
    // Delegates with a null parent and no attach, so the caller must place the returned root
    // itself.
    InqueryDialogConfirmConsultationBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogConfirmConsultationBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogConfirmConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long startTime = System.currentTimeMillis();
    // The parent shapes only the root's layout parameters, and attaching is handled just below.
    View root = inflater.inflate(R.layout.inquery_dialog_confirm_consultation, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryDialogConfirmConsultationBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogConfirmConsultationBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogConfirmConsultationBinding bind(@NonNull View rootView) {
    long startTime = System.currentTimeMillis();
    int id;
    // id is set before each search, so a break leaves it at the failed lookup. If both views are
    // absent, the message names tv_cancel, because it is checked first.
    missingId: {
      id = R.id.tv_cancel;
      // The search stays under this root, so reusing the tv_cancel ID in another layout does not
      // affect this lookup.
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, and the root must be a LinearLayout for the
      // cast.
      InqueryDialogConfirmConsultationBinding binding = new InqueryDialogConfirmConsultationBinding((LinearLayout) rootView, tvCancel,
          tvConfirm);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogConfirmConsultationBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    // Maps the failed numeric ID to its resource name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogConfirmConsultationBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    throw e;
  }
}
