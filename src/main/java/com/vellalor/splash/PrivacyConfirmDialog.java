/*
 * Shows a confirmation dialog from the layout splash_privacy_confirm and forwards its two buttons
 * to a caller-supplied callback. Each tap is first reported to StatisticHelper, then tvLeft calls
 * disagree and tvRight calls agree. setInterface must be called before the dialog can be tapped.
 */
package com.vellalor.splash;

import android.view.View;

import com.vellalor.ui.dialog.BaseDialogFragment;
import com.vellalor.ui.dialog.ViewHolder;
import com.tc.yjk.StatisticHelper;

public class PrivacyConfirmDialog extends BaseDialogFragment {

    public static PrivacyConfirmDialog newInstance() {
        
        return new PrivacyConfirmDialog();
    }


    @Override
    public int intLayoutId() {
        
        return R.layout.splash_privacy_confirm;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment baseDialogFragment) {
        // The listeners read iCallBackInterface when the tap happens, not when convertView runs,
        // so setInterface may be called after convertView but before any tap; a tap with no
        // callback set throws a NullPointerException.
        holder.getView(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticHelper.viewOnClick(view);

                iCallBackInterface.disagree();
            }
        });

        holder.getView(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticHelper.viewOnClick(view);

                iCallBackInterface.agree();
            }
        });
    }

    /**
     * Holds one listener at a time; a later setInterface call replaces the earlier one.
     */
    private ICallBackInterface iCallBackInterface;
    public void setInterface(ICallBackInterface iCallBackInterface) {
        this.iCallBackInterface = iCallBackInterface;
    }
    public interface ICallBackInterface{
        
        void agree();

        void disagree();
    }
}
