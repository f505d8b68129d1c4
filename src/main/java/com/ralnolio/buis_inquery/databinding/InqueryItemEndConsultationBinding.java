/*
 * Wraps the end-consultation item layout, giving typed access to an image view and three text
 * views held in a RelativeLayout root. inflate builds R.layout.inquery_item_end_consultation and
 * passes the root to bind. bind looks the four children up one after another and stops at the
 * first one missing, throwing a NullPointerException that names it. Each method measures itself
 * with System.currentTimeMillis and prints a line when more than 500 ms have elapsed.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnolio.buis_inquery.R;

/**
 * Instances exist only after bind has found every view, so all public fields are non-null.
 */
public final class InqueryItemEndConsultationBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvConsultation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  private InqueryItemEndConsultationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivType, @NonNull TextView tvConsultation, @NonNull TextView tvPrice,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.tvConsultation = tvConsultation;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Only a stall longer than 500 ms while reading the field would cause a print.
    long timeMillis = System.currentTimeMillis();
    RelativeLayout root = rootView;
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemEndConsultationBinding/getRoot --> execution time : (" + timeMillis2 + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryItemEndConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    long timeMillis = System.currentTimeMillis();
    // No parent is given, so the root stays detached and gets no layout parameters from a parent.
    InqueryItemEndConsultationBinding binding = inflate(inflater, null, false);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemEndConsultationBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemEndConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long timeMillis = System.currentTimeMillis();
    // The parent is given only to size the root's layout parameters. The false flag defers
    // attaching to the step below.
    View root = inflater.inflate(R.layout.inquery_item_end_consultation, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryItemEndConsultationBinding binding = bind(root);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemEndConsultationBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemEndConsultationBinding bind(@NonNull View rootView) {
    long timeMillis = System.currentTimeMillis();
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // id is updated before each search. Whatever it holds at a break is the view that was not
    // found.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_consultation;
      TextView tvConsultation = rootView.findViewById(id);
      if (tvConsultation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // here.
      InqueryItemEndConsultationBinding binding = new InqueryItemEndConsultationBinding((RelativeLayout) rootView, ivType,
          tvConsultation, tvPrice, tvType);
      long timeMillis2 = (System.currentTimeMillis() - timeMillis);
      if (timeMillis2 > 500) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemEndConsultationBinding/bind --> execution time : (" + timeMillis2 + "ms)");
      }
      return binding;
    }

    // For example, if iv_type and tv_consultation are found but tv_price is not, id is
    // R.id.tv_price, tv_type is never searched, and the message names tv_price's resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The failure path is timed too, and the check runs before the throw.
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemEndConsultationBinding/bind --> execution time : (" + timeMillis2 + "ms)");
    }
    throw exception;
  }
}
