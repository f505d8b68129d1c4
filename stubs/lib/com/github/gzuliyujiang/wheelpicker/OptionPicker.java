// Stand-in for AndroidPicker's OptionPicker (com.github.gzuliyujiang WheelPicker, not served): one
// wheel of options; 确定 hands the chosen position and item to the OnOptionPickedListener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.Arrays;
import java.util.List;

public class OptionPicker extends PickerDialog {
    private final NumberPicker wheel;
    private List<?> data = Arrays.asList();
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity);
        wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        setBody(wheel);
    }

    /** The colour behind the wheel, or behind the whole picker (bar too) when whole is true. */
    public void setBackgroundColor(boolean whole, int color) {
        (whole ? root : wheel).setBackgroundColor(color);
    }

    public void setData(Object... items) {
        data = Arrays.asList(items);
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) labels[i] = String.valueOf(items[i]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.length - 1));
        wheel.setDisplayedValues(items.length == 0 ? null : labels);
        wheel.setValue(0);
    }

    /** Turns the wheel to the item equal to value (or with that text); others leave it as it is. */
    public void setDefaultValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(value) || String.valueOf(data.get(i)).equals(String.valueOf(value))) wheel.setValue(i);
        }
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        if (listener != null && !data.isEmpty()) listener.onOptionPicked(wheel.getValue(), data.get(wheel.getValue()));
    }
}
