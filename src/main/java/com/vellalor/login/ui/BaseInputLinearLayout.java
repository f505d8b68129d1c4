package com.vellalor.login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vellalor.login.R;

/**
 * 输入框：an input field with a clear icon. Used as it is for the phone number (its own layout);
 * a subclass inflates its own layout in init and then calls initView, which finds the same two
 * views (ids view_input_et and view_input_clear_iv).
 */
public class BaseInputLinearLayout extends LinearLayout {

    protected EditText mInputET;
    protected View mIconClearInput;
    private OnEditInterface mOnEditInterface;

    public BaseInputLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.login_base_input_linearlayout, this);
        initView(context, attrs);
    }

    /**
     * The clear icon shows while the field has focus and text; a tap on it empties the field.
     * Each change of the text and each clearing is reported to the OnEditInterface.
     */
    protected void initView(Context context, AttributeSet attrs) {
        mInputET = findViewById(R.id.view_input_et);
        mIconClearInput = findViewById(R.id.view_input_clear_iv);
        mIconClearInput.setVisibility(View.INVISIBLE);
        mIconClearInput.setOnClickListener(v -> {
            mInputET.setText("");
            if (mOnEditInterface != null) {
                mOnEditInterface.onClear();
            }
        });
        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                focusChange(mInputET.hasFocus());
                if (mOnEditInterface != null) {
                    mOnEditInterface.onEditInputNumber(getEditTextContent());
                }
            }
        });
    }

    public EditText getEditText() {
        return mInputET;
    }

    public String getEditTextContent() {
        return mInputET.getText().toString().trim();
    }

    /**
     * The phone number as typed, without the spaces a phone keyboard may put in.
     */
    public String getPhoneValidStr() {
        return getEditTextContent().replace(" ", "");
    }

    public void focusChange(boolean hasFocus) {
        mIconClearInput.setVisibility(hasFocus && !TextUtils.isEmpty(getEditTextContent()) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnEditInterface(OnEditInterface onEditInterface) {
        mOnEditInterface = onEditInterface;
    }

    public interface OnEditInterface {
        void onEditInputNumber(String text);

        void onClear();
    }
}
