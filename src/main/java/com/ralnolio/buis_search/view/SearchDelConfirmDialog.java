/*
 * Confirmation dialog for deleting search history. Its left button calls disagree and its right
 * button calls agree on the ICallBackInterface set through setInterface, which must be set before
 * either button is tapped.
 */
package com.ralnolio.buis_search.view;

import android.view.View;

import com.vellalor.ui.dialog.BaseDialogFragment;
import com.vellalor.ui.dialog.ViewHolder;
import com.tc.yjk.StatisticHelper;
import com.ralnolio.buis_search.R;

public class SearchDelConfirmDialog extends BaseDialogFragment {

    private ICallBackInterface iCallBackInterface;
    /**
     * Takes no arguments; the callback is attached afterwards with setInterface.
     */
    public static SearchDelConfirmDialog newInstance() {
        return new SearchDelConfirmDialog();
    }

    @Override
    public int intLayoutId() {
        return R.layout.search_history_delete_confirm;
    }

    /**
     * 初始化view
     *
     * @param holder 辅助器
     * @param dialog 弹窗
     */
    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {

        // Each click first passes the view to StatisticHelper, then forwards the choice to the
        // callback.
        holder.getView(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticHelper.viewOnClick(v);

                iCallBackInterface.disagree();

            }
        });
        holder.getView(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                StatisticHelper.viewOnClick(v);

                iCallBackInterface.agree();
            }
        });
    }

    public void setInterface(ICallBackInterface iCallBackInterface){
        this.iCallBackInterface = iCallBackInterface;
    }

    /**
     * Implemented by the caller to receive the user's choice.
     */
    public interface ICallBackInterface {
        void agree();
        void disagree();
    }

}
