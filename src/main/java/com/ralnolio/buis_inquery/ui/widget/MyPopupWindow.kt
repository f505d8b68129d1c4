package com.ralnolio.buis_inquery.ui.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A full-width popup over the activity (the cancel-reason picker).
 */
class MyPopupWindow(contentView: View, private val activity: Activity) :
    PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    /**
     * The popup sits on the activity's own window: the view handed in may belong to a dialog that
     * has just closed.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(activity.window.decorView, gravity, x, y)
    }
}
