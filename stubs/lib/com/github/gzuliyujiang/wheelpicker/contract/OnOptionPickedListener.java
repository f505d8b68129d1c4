// Stand-in for AndroidPicker's OnOptionPickedListener (com.github.gzuliyujiang WheelPicker, not
// served): the option chosen with 确定.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
