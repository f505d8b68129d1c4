/*
 * Registers app-wide default header and footer factories for SmartRefreshLayout.
 */
package com.tc.yjk.init

import com.vellalor.ui.refresh.CustomRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 *
 * @Description: 刷新控件初始化
 */
object ViewApplication {
    /**
     * 初始化
     */
    fun init() {
        // Each layout passed to this factory gets auto load-more turned off and overscroll bounce
        // turned on, and then receives the custom header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableAutoLoadMore(false)
            layout.setEnableOverScrollBounce(true)
            CustomRefreshHeader(context)
        }
        // The footer factory ignores the layout and always returns a classic footer.
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context)
        }
    }
}
