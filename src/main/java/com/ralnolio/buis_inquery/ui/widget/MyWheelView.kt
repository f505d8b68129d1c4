/*
 * A NumberPicker that shows a growing list of strings and reports the string at its current value.
 * The wheel does not wrap, and its text field cannot take focus.
 */
package com.ralnolio.buis_inquery.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A wheel of text items; the one in the middle is the chosen one.
 */
class MyWheelView(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {
    private val items = ArrayList<String>()

    init {
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    fun addData(item: String) {
        items.add(item)
        displayedValues = null
        minValue = 0
        maxValue = items.size - 1
        displayedValues = items.toTypedArray()
    }

    fun setCenterItem(index: Int) {
        value = index
    }

    /**
     * Reads the item at value, so it throws when no item has been added yet, because index 0 does
     * not exist.
     */
    val centerItem: Any
        get() = items[value]
}
