/*
 * Binds an inflated RelativeLayout-rooted picker layout to five required child views: three
 * TextViews (center, left, right), a RelativeLayout named top and a MyWheelView named wheel. Both
 * inflate overloads pass the new root to bind. bind looks up the children one after another and
 * stops at the first one missing. It reports that missing child's resource name in a
 * NullPointerException; otherwise it builds the binding holding all five. Each method prints a
 * timing line to standard output when it takes longer than 500 ms.
 */
package com.ralnolio.buis_inquery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnolio.buis_inquery.R;
import com.ralnolio.buis_inquery.ui.widget.MyWheelView;

public final class InqueryOptionPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView center;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final MyWheelView wheel;

  /**
   * Private. Every argument comes from bind after its null check, so all six fields are non-null
   * for any instance.
   */
  private InqueryOptionPickerBinding(@NonNull RelativeLayout rootView, @NonNull TextView center,
      @NonNull TextView left, @NonNull TextView right, @NonNull RelativeLayout top,
      @NonNull MyWheelView wheel) {
    this.rootView = rootView;
    this.center = center;
    this.left = left;
    this.right = right;
    this.top = top;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    long currentTimeMillis = System.currentTimeMillis();
    RelativeLayout root = rootView;
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    // Reports calls that take longer than 500 ms
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryOptionPickerBinding/getRoot --> execution time : ("
          + elapsed + "ms)");
    }
    return root;
  }

  @NonNull
  public static InqueryOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    long currentTimeMillis = System.currentTimeMillis();
    // Delegates with a null parent and no attachment, and the root view receives no container
    // layout parameters.
    InqueryOptionPickerBinding binding = inflate(inflater, null, false);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryOptionPickerBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    long currentTimeMillis = System.currentTimeMillis();
    // Inflates without attaching so that the returned view is the picker's own root, which bind
    // expects to be a RelativeLayout.
    View root = inflater.inflate(R.layout.inquery_option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    InqueryOptionPickerBinding binding = bind(root);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryOptionPickerBinding/inflate --> execution time : ("
          + elapsed + "ms)");
    }
    return binding;
  }

  @NonNull
  public static InqueryOptionPickerBinding bind(@NonNull View rootView) {
    long currentTimeMillis = System.currentTimeMillis();
    int id;
    // Lookups run in a fixed order: center, left, right, top, wheel. id is overwritten before each
    // one, so after a break it names the view that was missing.
    missingId: {
      id = R.id.center;
      TextView center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      // For example, if center is found but left is not, id holds R.id.left when the block exits,
      // and right, top and wheel are never looked up.
      id = R.id.left;
      TextView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.top;
      // findViewById infers its return type from the assignment. If the view with this ID is not a
      // RelativeLayout, a ClassCastException is thrown here instead of the NullPointerException.
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.wheel;
      // The same typed lookup applies to wheel: it must be a MyWheelView or a subclass of it.
      MyWheelView wheel = rootView.findViewById(id);
      if (wheel == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      InqueryOptionPickerBinding binding = new InqueryOptionPickerBinding((RelativeLayout) rootView,
          center, left, right, top, wheel);
      long elapsed = System.currentTimeMillis() - currentTimeMillis;
      if (elapsed > 500L) {
        System.out.println("com/ralnolio/buis_inquery/databinding/InqueryOptionPickerBinding/bind --> execution time : ("
            + elapsed + "ms)");
      }
      return binding;
    }
    // Only the first missing view is reported, so a layout lacking both left and wheel produces a
    // message naming left alone.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 500L) {
      System.out.println("com/ralnolio/buis_inquery/databinding/InqueryOptionPickerBinding/bind --> execution time : ("
          + elapsed + "ms)");
    }
    throw exception;
  }
}
