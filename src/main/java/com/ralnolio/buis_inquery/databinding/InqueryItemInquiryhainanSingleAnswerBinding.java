/*
 * Gives typed access to one inflated layout whose root is a LinearLayout containing a single
 * required TextView, answerText. Both inflate overloads end in bind. bind looks the TextView up by
 * ID and either builds the binding or throws a NullPointerException naming the missing ID. Each
 * public method times itself and prints to standard output when it runs longer than 500 ms.
 * Because the calls nest, one slow lookup can print from bind, from the three-argument inflate and
 * from the one-argument inflate.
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

public final class InqueryItemInquiryhainanSingleAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerText;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after the
   * TextView lookup succeeded.
   */
  private InqueryItemInquiryhainanSingleAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerText) {
    this.rootView = rootView;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    long currentTimeMillis = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    // Reports calls that take longer than 500 ms
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanSingleAnswerBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryItemInquiryhainanSingleAnswerBinding inflate(
      @NonNull LayoutInflater inflater) {
    long currentTimeMillis = System.currentTimeMillis();
    // With a null parent the inflater has no container to create layout parameters for the root
    // view, and nothing is attached.
    InqueryItemInquiryhainanSingleAnswerBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    // The comparison is strict: a 500 ms call prints nothing, while 501 ms prints one line.
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanSingleAnswerBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemInquiryhainanSingleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long currentTimeMillis = System.currentTimeMillis();
    // Inflates with attachToRoot false even when attaching is requested, because inflating with
    // true would return the parent rather than the new root, and bind must receive the new root.
    View root = inflater.inflate(R.layout.inquery_item_inquiryhainan_single_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryItemInquiryhainanSingleAnswerBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanSingleAnswerBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryItemInquiryhainanSingleAnswerBinding bind(@NonNull View rootView) {
    long currentTimeMillis = System.currentTimeMillis();
    int id;
    // Breaking out of this labeled block skips construction and falls through to the error path,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.answer_text;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      InqueryItemInquiryhainanSingleAnswerBinding binding =
          new InqueryItemInquiryhainanSingleAnswerBinding((LinearLayout) rootView, answerText);
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanSingleAnswerBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryItemInquiryhainanSingleAnswerBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    throw exception;
  }
}
