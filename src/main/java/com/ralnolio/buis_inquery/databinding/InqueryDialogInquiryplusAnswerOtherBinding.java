/*
 * Wraps the answer-other dialog layout, giving typed access to its edit field and three text views
 * so that callers need no lookups of their own. inflate builds
 * R.layout.inquery_dialog_inquiryplus_answer_other and passes the root to bind. bind finds each
 * child by id and either builds the binding or throws, naming the first id it could not find. Each
 * method times itself with System.currentTimeMillis and prints a line to standard output when more
 * than 500 ms have passed.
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

public final class InqueryDialogInquiryplusAnswerOtherBinding implements ViewBinding {
  /**
   * The view given to bind. getRoot returns this same instance unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editOther;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so instances come only from bind, which calls this only after all four lookups have
   * returned a view.
   */
  private InqueryDialogInquiryplusAnswerOtherBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editOther, @NonNull TextView negative, @NonNull TextView positive,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.editOther = editOther;
    this.negative = negative;
    this.positive = positive;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Wall-clock milliseconds. Only a strict excess prints: 501 ms logs "(501ms)", while exactly
    // 500 ms logs nothing.
    long timeMillis = System.currentTimeMillis();
    LinearLayout root = rootView;
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogInquiryplusAnswerOtherBinding/getRoot --> execution time : (" + timeMillis2 + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryDialogInquiryplusAnswerOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    long timeMillis = System.currentTimeMillis();
    // A null parent with no attaching means the root gets no layout parameters from a parent and
    // is left detached.
    InqueryDialogInquiryplusAnswerOtherBinding binding = inflate(inflater, null, false);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogInquiryplusAnswerOtherBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogInquiryplusAnswerOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    long timeMillis = System.currentTimeMillis();
    // The parent is passed only so that the inflater can give the root layout parameters that suit
    // it. The false flag stops the inflater from attaching the root, and the next step does that
    // when asked.
    View root = inflater.inflate(R.layout.inquery_dialog_inquiryplus_answer_other, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryDialogInquiryplusAnswerOtherBinding binding = bind(root);
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogInquiryplusAnswerOtherBinding/inflate --> execution time : (" + timeMillis2 + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryDialogInquiryplusAnswerOtherBinding bind(@NonNull View rootView) {
    long timeMillis = System.currentTimeMillis();
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id before it searches. Breaking out of the block therefore leaves id
    // holding the first view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.edit_other;
      EditText editOther = rootView.findViewById(id);
      if (editOther == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      InqueryDialogInquiryplusAnswerOtherBinding binding = new InqueryDialogInquiryplusAnswerOtherBinding((LinearLayout) rootView, editOther,
          negative, positive, tvNum);
      long timeMillis2 = (System.currentTimeMillis() - timeMillis);
      if (timeMillis2 > 500) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogInquiryplusAnswerOtherBinding/bind --> execution time : (" + timeMillis2 + "ms)");
      }
      return binding;
    }

    // For example, if edit_other is found but negative is not, id is R.id.negative, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The timing is checked before the throw, so slow failed binds are reported too.
    long timeMillis2 = (System.currentTimeMillis() - timeMillis);
    if (timeMillis2 > 500) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryDialogInquiryplusAnswerOtherBinding/bind --> execution time : (" + timeMillis2 + "ms)");
    }
    throw exception;
  }
}
