/*
 * Exposes the inquery_activity_graphic layout as typed fields: a LinearLayout root plus a
 * ChatLayout, a RecyclerView, further layouts and text views, each found by ID. Inflating runs
 * through inflate to bind. bind looks up every required view in a fixed order and either builds
 * the object with all of them or throws a NullPointerException that names the first ID it could
 * not find. Every field is final and is set only by the private constructor, so a returned binding
 * has all eleven child views non-null. Each method prints to standard output when its body takes
 * more than 500 ms.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vellalor.im.widget.tencentim.modules.chat.ChatLayout;
import com.ralnolio.buis_inquery.R;

public final class InqueryActivityGraphicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatLayout chatLayout;

  @NonNull
  public final LinearLayout llAskAgain;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final RecyclerView rclEndOfConsultation;

  /**
   * bind casts the view at rl_bottom_pop to LinearLayout. A different class there makes bind throw
   * a ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final LinearLayout rlBottomPop;

  @NonNull
  public final RelativeLayout rlStateTips;

  @NonNull
  public final TextView tvBottomWaitTip;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDoctorDetails;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvInquiryStatus;

  private InqueryActivityGraphicBinding(@NonNull LinearLayout rootView,
      @NonNull ChatLayout chatLayout, @NonNull LinearLayout llAskAgain, @NonNull LinearLayout llState,
      @NonNull RecyclerView rclEndOfConsultation, @NonNull LinearLayout rlBottomPop,
      @NonNull RelativeLayout rlStateTips, @NonNull TextView tvBottomWaitTip,
      @NonNull TextView tvCancel, @NonNull TextView tvDoctorDetails, @NonNull TextView tvEnd,
      @NonNull TextView tvInquiryStatus) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.llAskAgain = llAskAgain;
    this.llState = llState;
    this.rclEndOfConsultation = rclEndOfConsultation;
    this.rlBottomPop = rlBottomPop;
    this.rlStateTips = rlStateTips;
    this.tvBottomWaitTip = tvBottomWaitTip;
    this.tvCancel = tvCancel;
    this.tvDoctorDetails = tvDoctorDetails;
    this.tvEnd = tvEnd;
    this.tvInquiryStatus = tvInquiryStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A plain field read sits between the two clock reads, and the line is printed only above 500
    // ms.
    long startTime = System.currentTimeMillis();
    LinearLayout root = rootView;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityGraphicBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryActivityGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    long startTime = System.currentTimeMillis();
    // Delegates with a null parent and no attach, so the root comes back detached. The nested
    // inflate and bind calls each time themselves as well.
    InqueryActivityGraphicBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityGraphicBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryActivityGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long startTime = System.currentTimeMillis();
    // Passing the parent only shapes the root's layout parameters. Attaching happens in the
    // addView below.
    View root = inflater.inflate(R.layout.inquery_activity_graphic, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryActivityGraphicBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityGraphicBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryActivityGraphicBinding bind(@NonNull View rootView) {
    long startTime = System.currentTimeMillis();
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step sets id and then searches. A null result breaks out of the block, skips
    // construction and lands on the error path. For example, if tv_cancel and tv_end are both
    // absent, the break happens at tv_cancel, so the message names tv_cancel and tv_end is never
    // searched.
    missingId: {
      id = R.id.chat_layout;
      // findViewById searches the root and its descendants. A view that has the right ID but the
      // wrong class throws a ClassCastException here and never reaches the missing-ID path.
      ChatLayout chatLayout = (ChatLayout) rootView.findViewById(id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.ll_ask_again;
      LinearLayout llAskAgain = (LinearLayout) rootView.findViewById(id);
      if (llAskAgain == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = (LinearLayout) rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.rcl_end_of_consultation;
      RecyclerView rclEndOfConsultation = (RecyclerView) rootView.findViewById(id);
      if (rclEndOfConsultation == null) {
        break missingId;
      }

      id = R.id.rl_bottom_pop;
      LinearLayout rlBottomPop = (LinearLayout) rootView.findViewById(id);
      if (rlBottomPop == null) {
        break missingId;
      }

      id = R.id.rl_state_tips;
      RelativeLayout rlStateTips = (RelativeLayout) rootView.findViewById(id);
      if (rlStateTips == null) {
        break missingId;
      }

      id = R.id.tv_bottom_wait_tip;
      TextView tvBottomWaitTip = (TextView) rootView.findViewById(id);
      if (tvBottomWaitTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_doctor_details;
      TextView tvDoctorDetails = (TextView) rootView.findViewById(id);
      if (tvDoctorDetails == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = (TextView) rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_inquiry_status;
      TextView tvInquiryStatus = (TextView) rootView.findViewById(id);
      if (tvInquiryStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. The root cast still requires a
      // LinearLayout root.
      InqueryActivityGraphicBinding binding = new InqueryActivityGraphicBinding((LinearLayout) rootView, chatLayout, llAskAgain,
          llState, rclEndOfConsultation, rlBottomPop, rlStateTips, tvBottomWaitTip, tvCancel,
          tvDoctorDetails, tvEnd, tvInquiryStatus);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityGraphicBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    // Turns the numeric ID of the failed lookup into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryActivityGraphicBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    // Thrown after the timing check, so a slow failed bind is still reported before the exception
    // leaves.
    throw e;
  }
}
