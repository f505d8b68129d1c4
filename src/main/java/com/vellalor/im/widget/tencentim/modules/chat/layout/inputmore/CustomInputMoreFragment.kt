/*
 * A Fragment shows a panel of four clickable rows (send_pic, ll_take_pictures, layout_rx,
 * layout_rxhistory) and forwards each click to one optional OnCustomInputMoreClickListener. Each
 * click first passes the clicked view to StatisticHelper.viewOnClick, then calls the listener. The
 * listener is read when the click happens, so it may be set or replaced at any time.
 * setViewVisible and the change methods act only on the current view and do nothing while it is
 * null, before onCreateView or after the view is destroyed.
 */
package com.vellalor.im.widget.tencentim.modules.chat.layout.inputmore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.tc.yjk.StatisticHelper
import com.ralnolio.buis_im.R

class CustomInputMoreFragment : Fragment() {

    private var onCustomInputMoreClickListener: OnCustomInputMoreClickListener? = null

    fun setOnCustomInputMoreClickListener(onCustomInputMoreClickListener: OnCustomInputMoreClickListener?) {
        this.onCustomInputMoreClickListener = onCustomInputMoreClickListener
    }

    fun getOnCustomInputMoreClickListener() = onCustomInputMoreClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent ignores container, so the layout root's own layout_
        // parameters are not applied against it.
        return View.inflate(requireActivity(), R.layout.im_fragment_custom_inputmore, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing id yields null and that row is simply left without a click handler; with no
        // listener set, a click only reaches StatisticHelper.
        requireView().findViewById<LinearLayout>(R.id.send_pic)?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            getOnCustomInputMoreClickListener()?.onSendPicClick()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_take_pictures)?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            getOnCustomInputMoreClickListener()?.onTakePhotoClick()
        }
        requireView().findViewById<LinearLayout>(R.id.layout_rx)?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            getOnCustomInputMoreClickListener()?.onRxClick()
        }
        requireView().findViewById<LinearLayout>(R.id.layout_rxhistory)?.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            getOnCustomInputMoreClickListener()?.onRxHistoryClick()
        }
    }

    /**
     * Each flag maps to VISIBLE or GONE, and GONE frees the row's space; setViewVisible(true,
     * false, true, false) leaves only send_pic and layout_rx showing.
     */
    fun setViewVisible(send_pic_visible: Boolean, take_photo_visible: Boolean, rx_visible: Boolean, rxhistory_visible: Boolean) {
        view?.findViewById<LinearLayout>(R.id.send_pic)?.visibility =
                if (send_pic_visible)
                    View.VISIBLE
                else View.GONE
        view?.findViewById<LinearLayout>(R.id.ll_take_pictures)?.visibility =
                if (take_photo_visible)
                    View.VISIBLE
                else View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_rx)?.visibility =
                if (rx_visible)
                    View.VISIBLE
                else
                    View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_rxhistory)?.visibility =
                if (rxhistory_visible)
                    View.VISIBLE
                else
                    View.GONE
    }

    fun changeMoreFragmentRxText() {
        view?.findViewById<TextView>(R.id.rx_text)?.text = "看处方"
    }

    /**
     * The value goes to setImageResource, so it must be a drawable resource id.
     */
    fun changeMoreFragmentRxImg(imgPath: Int) {
        view?.findViewById<ImageView>(R.id.rx_img)?.setImageResource(imgPath)
    }

    interface OnCustomInputMoreClickListener {
        fun onSendPicClick()
        fun onTakePhotoClick()
        fun onRxClick()
        fun onRxHistoryClick()
    }

    companion object {
        /**
         * Returns a bare instance with no arguments; the listener has to be set afterwards through
         * the setter.
         */
        fun onNewInstance(): CustomInputMoreFragment {
            return CustomInputMoreFragment()
        }
    }
}
