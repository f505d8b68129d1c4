/*
 * Wraps the inquery_activity_doctor_detail layout, whose root must be a LinearLayout, and holds
 * only that root with no child views. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an existing view straight to bind. Each method
 * times its own body in wall-clock milliseconds and prints one line to standard output only when
 * that body took more than 500 ms.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnolio.buis_inquery.R;

public final class InqueryActivityDoctorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InqueryActivityDoctorDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The check is strictly greater than 500, so an elapsed time of exactly 500 ms prints nothing
    // and 501 ms prints one line.
    long startTime = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityDoctorDetailBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    long startTime = System.currentTimeMillis();
    // Passes no parent and no attach, so the returned root has no parent and the caller must place
    // it in a hierarchy itself. The nested call prints its own slow-call line, so one slow call
    // can print twice.
    InqueryActivityDoctorDetailBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityDoctorDetailBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long startTime = System.currentTimeMillis();
    // The parent is passed so the root's layout parameters are built for it, but attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.inquery_activity_doctor_detail, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryActivityDoctorDetailBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityDoctorDetailBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryActivityDoctorDetailBinding bind(@NonNull View rootView) {
    long startTime = System.currentTimeMillis();
    // A null view is rejected with an exception whose message is just the argument name, and it is
    // thrown only after the timing check.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityDoctorDetailBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      throw e;
    }

    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    InqueryActivityDoctorDetailBinding binding = new InqueryActivityDoctorDetailBinding((LinearLayout) rootView);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityDoctorDetailBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }
}
