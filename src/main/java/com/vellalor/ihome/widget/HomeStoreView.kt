/*
 * A RelativeLayout that inflates home_content_fragment into itself on construction and holds a
 * shop id and coordinates supplied through setStoreData.
 */
package com.vellalor.ihome.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.vellalor.ihome.R

/**
 * 首页 - 门店信息布局
 */

class HomeStoreView : RelativeLayout {
    private var view: View? = null
    /**
     * These stay null until setStoreData runs; nothing in this class reads them.
     */
    var shopId: Long? = null
    var latitudes: Double? = null
    var longitudes: Double? = null


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    fun setStoreData(shopId: Long, latitudes: Double, longitudes: Double) {
        this.shopId = shopId
        this.latitudes = latitudes
        this.longitudes = longitudes
    }

    private fun initView() {
        // With this as the root, the layout is attached to this view and inflate returns the root,
        // so view refers to this view itself rather than the inflated child.
        view = LayoutInflater.from(context).inflate(R.layout.home_content_fragment, this)
    }
}
