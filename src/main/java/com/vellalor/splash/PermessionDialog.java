/*
 * Dialog fragment that inflates the splash_auth_dialog layout. When its btn_login view is clicked,
 * it records the click with StatisticHelper and then calls the confirm callback supplied through
 * setInterface.
 */
package com.vellalor.splash;

import android.view.View;

import com.vellalor.ui.dialog.BaseDialogFragment;
import com.vellalor.ui.dialog.ViewHolder;
import com.tc.yjk.StatisticHelper;

public class PermessionDialog extends BaseDialogFragment {

    private ICallBackInterface iCallBackInterface;

    public static PermessionDialog newInstance() {
        return new PermessionDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.splash_auth_dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragment dialog) {

        holder.getView(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);
                // The callback field stays null until setInterface runs, so setInterface must be
                // called before the user can click the button.
                iCallBackInterface.confirm();
            }
        });
    }


    public interface ICallBackInterface {
        void confirm();
    }


    public void setInterface(ICallBackInterface iCallBackInterface) {
        this.iCallBackInterface = iCallBackInterface;
    }

}
