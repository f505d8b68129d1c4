/*
 * A popup that asks the user to confirm ending a consultation. The init block sets the
 * confirmation layout as the popup's content. BasePopupWindow calls the two animation factories
 * when the popup is shown and dismissed. Both scale about the center.
 */
package com.ralnolio.buis_inquery.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.ralnolio.buis_inquery.R

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ConfirmEndConsultationDialog(context: Context) : BasePopupWindow(context) {

    /**
     * 弹窗内容布局
     */
    init {
        // The content is set during construction, so the layout is in place before the popup is
        // first shown.
        setContentView(createPopupById(R.layout.inquery_dialog_confirm_consultation))
    }

    /**
     * 弹窗显示动画
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    /**
     * 弹窗隐藏动画
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }
}
