/*
 * Gives every RecyclerView item the same fixed spacing on each side. The four dp values passed to
 * the constructor are converted to pixels once in init, and getItemOffsets copies those pixel
 * values into each item's offset rectangle.
 */
package com.ralnolio.buis_search.view

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.vellalor.util.PixUtils

class OffsetItemDecoration(
    context: Context?, left: Int, top: Int, right: Int, bottom: Int
) : RecyclerView.ItemDecoration() {
    private val left: Int
    private val top: Int
    private val right: Int
    private val bottom: Int
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call resets outRect, and the four assignments below then overwrite every side,
        // so the base result is never kept.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = top
        outRect.left = left
        outRect.bottom = bottom
        outRect.right = right
    }

    init {
        // Offsets are given in dp and stored in px
        this.left = PixUtils.dp2px(left)
        this.top = PixUtils.dp2px(top)
        this.right = PixUtils.dp2px(right)
        this.bottom = PixUtils.dp2px(bottom)
    }
}
