/*
 * A dialog fragment that shows a rotating image and a line of text. The static factories put the
 * text into the arguments Bundle under "content", and the no-argument factory uses a fixed
 * default. onCreate reads that text back into a field, and convertView writes it into the layout's
 * TextView and attaches a rotation animation to the ImageView. The layout id comes from
 * intLayoutId, which overrides a hook of the base class. isShowing reports whether the fragment's
 * Dialog exists and is showing. Each method prints its duration when it took more than 500 ms.
 */
package com.vellalor.ui.dialog;

import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalor.ui.R;

public class LogingDialogFragment extends BaseDialogFragment {

     /**
      * Read from the arguments in onCreate; it stays null when no arguments were set.
      */
     private String content;

    public static LogingDialogFragment newInstance() {
        long start = System.currentTimeMillis();
        LogingDialogFragment result = newInstance("正在加载");
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/newInstance --> execution time : (" + cost + "ms)");
        }
        return result;
    }

    /**
     * Passing the text through setArguments rather than a constructor lets it survive the
     * framework recreating the fragment, because the framework restores the arguments.
     */
    public static LogingDialogFragment newInstance(String content) {
        long start = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        LogingDialogFragment loginDialogFragent = new LogingDialogFragment();
        loginDialogFragent.setArguments(bundle);
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/newInstance --> execution time : (" + cost + "ms)");
        }
        return loginDialogFragent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, content stays null, and convertView then sets null text on the
        // TextView.
        if (bundle == null) {
            long cost = System.currentTimeMillis() - start;
            if(cost > 500L) {
                System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/onCreate --> execution time : (" + cost + "ms)");
            }
            return;
        }
        content = bundle.getString("content");
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/onCreate --> execution time : (" + cost + "ms)");
        }
    }

    @Override
    public int intLayoutId() {
        long start = System.currentTimeMillis();
        int result = R.layout.ui_dialog_pop_loading;
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/intLayoutId --> execution time : (" + cost + "ms)");
        }
        return result;


    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        long start = System.currentTimeMillis();
        ImageView loading_iv = (ImageView) holder.getView(R.id.loading_iv);
        TextView loading_tv = (TextView) holder.getView(R.id.loading_tv);
        // Relies on onCreate having already copied content from the arguments.
        loading_tv.setText(content);
        loading_iv.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ui_rotation));
        long cost = System.currentTimeMillis() - start;
        if(cost > 500L) {
            System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/convertView --> execution time : (" + cost + "ms)");
        }
    }

    public boolean isShowing() {
        long start = System.currentTimeMillis();
        // getDialog() is null before the dialog has been created, and that case counts as not
        // showing.
        if (getDialog() == null) {
            long cost = System.currentTimeMillis() - start;
            if(cost > 500L) {
                System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/isShowing --> execution time : (" + cost + "ms)");
            }
            return false;
        }else{
            boolean result =getDialog().isShowing();
            long cost = System.currentTimeMillis() - start;
            if(cost > 500L) {
                System.out.println("com/vellalor/ui/dialog/LogingDialogFragment/isShowing --> execution time : (" + cost + "ms)");
            }
            return result;
        }

    }
}
