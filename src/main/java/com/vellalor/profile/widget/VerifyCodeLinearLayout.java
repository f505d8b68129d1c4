/*
 * A phone verification-code input row made of a number field capped at 4 characters and a "get
 * code" button driven by a 60-second countdown. The init override inflates the layout, configures
 * the field and records the button's starting text colour, and the constructor then calls bindView
 * to disable the button and attach the focus listener. Callers enable the button with
 * setGetVerifyCodeBTCanClick, and any of the get*Code methods focuses the field and starts the
 * shared timer, which keeps the button disabled while it ticks and re-enables it with a new label
 * when it finishes. The isCountDownTimerFinish flag lets the enable call skip the button while a
 * countdown is running. Each method times itself and prints a line when it takes more than 500 ms.
 */
package com.vellalor.profile.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vellalor.login.ui.BaseInputLinearLayout;
import com.vellalor.profile.R;

public class VerifyCodeLinearLayout extends BaseInputLinearLayout {

    /**
     * The total countdown is 60000 ms with one tick every 1000 ms, so the button label counts down
     * about once a second for one minute.
     */
    private final int MAX_COUNT_TIME = 60000;
    private final int MIN_COUNT_TIME = 1000;

    private TextView mGetVerifyCodeBT;// 获取验证码的按钮
    private String mPhone;
    private Context mContext;
    private int mDefaultColor;// 获取验证码按钮的默认颜色
    private boolean mIsPhoneExit = false;
    private boolean mValidatePhoneReg = false;
    /**
     * True means no countdown is running. onTick clears it and onFinish sets it again. This
     * initializer runs after the super constructor returns, so any value set during super() is
     * overwritten here.
     */
    private boolean isCountDownTimerFinish = true;

    public VerifyCodeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // bindView runs after super() and after the field initializers, so
        // mVerifyCodeETFocusListener is already assigned when it is attached. It also needs
        // mGetVerifyCodeBT and mInputET, which init sets.
        bindView();
    }

    /**
     * Leaves the button disabled until a caller enables it, and wires the clear-icon behaviour to
     * focus changes.
     */
    private void bindView() {
        long startTime = System.currentTimeMillis();
        //默认状态获取验证码按钮是不可用的
        mGetVerifyCodeBT.setEnabled(false);
        //验证码输入框的焦点监听，当输入框有焦点且有内容时，右边的一键删除按钮显示，否则隐藏
        mInputET.setOnFocusChangeListener(mVerifyCodeETFocusListener);
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/bindView --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        long startTime = System.currentTimeMillis();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 导入布局
        inflater.inflate(R.layout.profile_verify_code_linearlayout, this);
        // Runs after inflation, so the inflated children exist when the base class sets up its
        // views. mInputET is used on the next line, so it must be set by then.
        super.initView(context, attrs);
        mInputET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps typed input at 4 characters, the same length that
        // getVerifyCodeWithRule and isVerifyCodeWithRule require.
        mInputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});//限制最大输入长度 4 位

        mGetVerifyCodeBT = (TextView) findViewById(R.id.tvGetSms);
        // Records the colour from the layout before any timer callback changes it, so
        // setGetVerifyCodeBTCanClick can restore it. onFinish uses ui_main_color instead.
        mDefaultColor = mGetVerifyCodeBT.getCurrentTextColor();
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/init --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * 设置电话号码
     */
    public void setPhone(String phone) {
        long startTime = System.currentTimeMillis();
        // Only stores the number. Nothing else in this class reads mPhone.
        mPhone = phone;
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/setPhone --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    private CountDownTimer verifyCodeTimer = new CountDownTimer(MAX_COUNT_TIME,
            MIN_COUNT_TIME) {

        // Disables the button and clears isCountDownTimerFinish on every tick, so the countdown
        // keeps the button off even if it was enabled between ticks.
        @Override
        public void onTick(long millisUntilFinished) {
            long startTime = System.currentTimeMillis();
            // Integer division drops the remainder. For example, 42300 ms left gives 42, so the
            // label reads 重新发送(42). isFirstGetCode looks for this prefix.
            mGetVerifyCodeBT.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            mGetVerifyCodeBT.setEnabled(false);
            isCountDownTimerFinish = false;
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout$1/onTick --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }

        @Override
        public void onFinish() {
            long startTime = System.currentTimeMillis();
            isCountDownTimerFinish = true;
            mGetVerifyCodeBT.setText("重新获取");
            // Switches to ui_main_color, not mDefaultColor, so after a countdown the button keeps
            // this colour until setGetVerifyCodeBTCanClick runs with no countdown in progress.
            mGetVerifyCodeBT.setTextColor(ContextCompat.getColor(mContext, R.color.ui_main_color));
            mGetVerifyCodeBT.setEnabled(true);
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout$1/onFinish --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    };

    /**
     * Returns the single timer instance that every get*Code method starts, the same object on
     * every call.
     */
    public CountDownTimer getVerifyCodeTimer() {
        long startTime = System.currentTimeMillis();
        CountDownTimer temp = verifyCodeTimer;
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getVerifyCodeTimer --> execution time : (" + (endTime - startTime) + "ms)");
        }
        return temp;
    }

    /**
     * Always overwrites mPhone, but only enables the button and restores mDefaultColor when no
     * countdown is running. During a countdown the button keeps its disabled state and countdown
     * label.
     */
    public void setGetVerifyCodeBTCanClick(String phone) {
        long startTime = System.currentTimeMillis();
        this.mPhone = phone;
        if (isCountDownTimerFinish) {
            mGetVerifyCodeBT.setEnabled(true);
            mGetVerifyCodeBT.setTextColor(mDefaultColor);
        }
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/setGetVerifyCodeBTCanClick --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * Changes only the enabled state, not the colour or isCountDownTimerFinish. A later onFinish
     * will enable the button again.
     */
    public void setGetVerifyCodeBTNotClick() {
        long startTime = System.currentTimeMillis();
        mGetVerifyCodeBT.setEnabled(false);
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/setGetVerifyCodeBTNotClick --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * Returns the live view, so any changes callers make to it interact with the timer callbacks
     * and the enable and disable methods.
     */
    public TextView getGetVerifyCodeBT() {
        long startTime = System.currentTimeMillis();
        TextView temp = mGetVerifyCodeBT;
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getGetVerifyCodeBT --> execution time : (" + (endTime - startTime) + "ms)");
        }
        return temp;
    }

    //-------------------------------------下面是获取验证码---------------------------------------

    /**
     * 获取验证码类型，注册代表注册获取验证码 GETPASSWORD代表获取密码类型
     */
    public enum VerifyCodeType {
        REGISTER, GETPASSWORD
    }


    /**
     * 验证码输入框的焦点监听，当输入框有焦点且有内容时，右边的一键删除按钮显示，否则隐藏
     */
    private OnFocusChangeListener mVerifyCodeETFocusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            long startTime = System.currentTimeMillis();
            if (hasFocus) {
                // The clear icon is visible only when the field has focus and holds text.
                // INVISIBLE hides the icon but keeps its space in the layout.
                if (!getVerifyCode().equals("")) {
                    mIconClearInput.setVisibility(View.VISIBLE);
                } else {
                    mIconClearInput.setVisibility(View.INVISIBLE);
                }
            } else {
                mIconClearInput.setVisibility(View.INVISIBLE);
            }
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout$2/onFocusChange --> execution time : (" + (endTime - startTime) + "ms)");
            }
        }
    };

    /**
     * A thin wrapper that exposes the base class's edit field under a verification-code name.
     */
    public EditText getVerifyCodeET() {
        long startTime = System.currentTimeMillis();
        EditText temp = getEditText();
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getVerifyCodeET --> execution time : (" + (endTime - startTime) + "ms)");
        }
        return temp;
    }

    /**
     * Returns the field's current content as given by the base class, which may be a partial code.
     */
    public String getVerifyCode() {
        long startTime = System.currentTimeMillis();
        String temp = getEditTextContent();
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getVerifyCode --> execution time : (" + (endTime - startTime) + "ms)");
        }
        return temp;
    }

    public String getVerifyCodeWithRule() {
        long startTime = System.currentTimeMillis();
        String verifyCode = getVerifyCode();
        // Anything other than exactly 4 characters, including empty input, yields "" rather than
        // the partial code.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getVerifyCodeWithRule --> execution time : (" + (endTime - startTime) + "ms)");
            }
            // For example, 038 gives "" here, not the partial code.
            return "";
        } else {
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getVerifyCodeWithRule --> execution time : (" + (endTime - startTime) + "ms)");
            }
            // Because typed input is capped at 4 characters, the passing case is exactly four
            // characters, for example 0381.
            return verifyCode;
        }
    }

    public boolean isVerifyCodeWithRule() {
        long startTime = System.currentTimeMillis();
        String verifyCode = getVerifyCode();
        // Uses the same 4-character rule as getVerifyCodeWithRule, so the two always agree on
        // whether a code is valid.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/isVerifyCodeWithRule --> execution time : (" + (endTime - startTime) + "ms)");
            }
            return false;
        } else {
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/isVerifyCodeWithRule --> execution time : (" + (endTime - startTime) + "ms)");
            }
            return true;
        }
    }

    /**
     * 忘记密码获取验证码：输入框获取焦点并开始倒计时
     */
    public void getPasswordVerifyCode(String mPhone) {
        // Focuses the field and then starts the shared countdown, the same steps as
        // getRegisterVerifyCode, getCommonVertifyCode and getBindVertifyCode. The arguments do not
        // change what happens here.
        long startTime = System.currentTimeMillis();
        mInputET.requestFocus();//获取焦点
        // The timer's first tick disables the button and clears isCountDownTimerFinish, which
        // blocks setGetVerifyCodeBTCanClick until the minute has passed.
        verifyCodeTimer.start();//计时开始
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getPasswordVerifyCode --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * 注册获取验证码：输入框获取焦点并开始倒计时
     */
    public void getRegisterVerifyCode(String mPhone) {
        long startTime = System.currentTimeMillis();
        // The same focus-then-countdown sequence as getPasswordVerifyCode.
        mInputET.requestFocus();
        verifyCodeTimer.start();
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getRegisterVerifyCode --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    public void getCommonVertifyCode(String mPhone) {
        long startTime = System.currentTimeMillis();
        // The same focus-then-countdown sequence, with no behaviour tied to the phone argument.
        mInputET.requestFocus();
        verifyCodeTimer.start();
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getCommonVertifyCode --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }


    /**
     * 绑定获取验证码：输入框获取焦点并开始倒计时
     */
    public void getBindVertifyCode(Integer type, String mPhone) {
        long startTime = System.currentTimeMillis();
        // Neither type nor the phone argument changes the outcome. The field takes focus and the
        // countdown starts.
        mInputET.requestFocus();
        verifyCodeTimer.start();
        long endTime = System.currentTimeMillis();
        //方法执行时间
        if (endTime - startTime > 500) {
            System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/getBindVertifyCode --> execution time : (" + (endTime - startTime) + "ms)");
        }
    }

    /**
     * 是否仍然是第一次获取验证码
     */
    public boolean isFirstGetCode() {
        // Decides from the button label alone, with no separate counter. The answer is true unless
        // the label contains the prefix that onTick writes.
        long startTime = System.currentTimeMillis();
        CharSequence getBTText = mGetVerifyCodeBT.getText();
        // An empty label counts as never requested.
        if (TextUtils.isEmpty(getBTText)) {
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/isFirstGetCode --> execution time : (" + (endTime - startTime) + "ms)");
            }
            return true;
        } else {
            // Worked cases: before any request the label comes from the layout, giving true.
            // During a countdown it is 重新发送(17), giving false. After onFinish it is 重新获取, giving
            // true again, so this method only reports whether a countdown is showing right now.
            boolean temp = !(getBTText.toString().contains("重新发送"));
            long endTime = System.currentTimeMillis();
            //方法执行时间
            if (endTime - startTime > 500) {
                System.out.println("com/vellalor/profile/widget/VerifyCodeLinearLayout/isFirstGetCode --> execution time : (" + (endTime - startTime) + "ms)");
            }
            return temp;
        }

    }
}
