// Stand-in for AndroidPicker's SexPicker (com.github.gzuliyujiang WheelPicker, not served): an
// OptionPicker of the two sexes, 男 and 女, titled 性别.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

public class SexPicker extends OptionPicker {

    public SexPicker(Activity activity) {
        super(activity);
        getTitleView().setText("性别");
        setData("男", "女");
    }
}
