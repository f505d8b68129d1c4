/*
 * Builds a verification-code input row: a numeric field limited to four characters plus a button
 * for requesting a code, inflated from a layout resource on top of BaseInputLinearLayout's input
 * handling. Each get*VerifyCode request method focuses the field and starts one shared 60-second
 * CountDownTimer, whose ticks disable the button and show the remaining seconds and whose finish
 * re-enables it in its configured color. The isCountDownTimerFinish flag, written by that timer,
 * decides whether setGetVerifyCodeBTCanClick may re-enable the button. The validation helpers
 * accept the entered code only when it has exactly four characters. Each method except the
 * constructor times itself with System.currentTimeMillis and prints a line to standard output only
 * when it took more than 500 ms.
 */
package com.vellalor.login.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.vellalor.login.R;

/**
 * 描述：验证码View
 */
public class VerifyCodeLinearLayout extends BaseInputLinearLayout {

    //获取验证码时间间隔
    private final int MAX_COUNT_TIME = 60 * 1000;
    /**
     * Tick interval of the countdown, also used in onTick as the divisor that turns remaining
     * milliseconds into whole seconds.
     */
    private final int MIN_COUNT_TIME = 1000;

    /**
     * Assigned in init; bindView and both timer callbacks dereference it, so it must be set before
     * any of them run.
     */
    private Button mGetVerifyCodeBT;
    /**
     * Color of the button in its clickable state, read from the login_verifytextColor attribute
     * with ui_main_color as fallback; onFinish and setGetVerifyCodeBTCanClick restore it.
     */
    private int mDefaultColor;
    private String mPhone;
    private boolean mIsPhoneExit = false;

    private boolean mValidatePhoneReg = false;

    /**
     * Used for ContextCompat color lookups in the greyed-out states.
     */
    private Context mContext;

    public VerifyCodeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Field initializers such as mVerifyCodeETFocusListener run only after super() returns, so
        // the listener is attached here in the constructor body, where it is already non-null.
        bindView();
    }

    private void bindView() {
        long startTimer = System.currentTimeMillis();
        //默认获取验证码不可点击
        mGetVerifyCodeBT.setEnabled(false);
        // Keeps the clear-input icon in step with focus, as implemented by
        // mVerifyCodeETFocusListener.
        mInputET.setOnFocusChangeListener(mVerifyCodeETFocusListener);
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/bindView --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    @Override
    protected void init(Context context, final AttributeSet attrs) {
        long startTimer = System.currentTimeMillis();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root makes the layout's views children of this view, so
        // findViewById below can find the button.
        inflater.inflate(R.layout.login_verify_code_linearlayout, this);
        // mInputET is not assigned in this class, so it must be non-null by the time the following
        // lines use it.
        super.initView(context, attrs);
        //初始化输入框
        mInputET.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Together with the number input type this caps the code at four digits, matching the
        // length checked in getVerifyCodeWithRule and isVerifyCodeWithRule.
        mInputET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        //初始化获取验证码
        mGetVerifyCodeBT = (Button) findViewById(R.id.view_input_verify_code_get_bt);
        //初始化重新获取时的字体颜色
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Login_App_UInput);
        int defaultColor = context.getResources().getColor(R.color.ui_main_color);
        mDefaultColor = a.getColor(R.styleable.Login_App_UInput_login_verifytextColor, defaultColor);
        // The TypedArray must not be read after recycle, so the color is taken out first.
        a.recycle();
        mGetVerifyCodeBT.setTextColor(mDefaultColor);

        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/init --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    public void setPhone(String phone) {
        long startTimer = System.currentTimeMillis();
        // Only stored.
        mPhone = phone;
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/setPhone --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    /**
     * 获取验证码时间
     */
    public CountDownTimer getVerifyCodeTimer() {
        long startTimer = System.currentTimeMillis();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getVerifyCodeTimer --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
        // Returns the same instance the get*VerifyCode methods start, so callers act on the
        // countdown that drives the button.
        return verifyCodeTimer;
    }

    /**
     * 设置到时间后，重新获取可点击
     */
    public void setGetVerifyCodeBTCanClick(String phone) {
        long startTimer = System.currentTimeMillis();
        mPhone = phone;
        // While a countdown is running the flag is false, so this leaves the button disabled;
        // before the first countdown (flag starts true) or after onFinish it becomes clickable.
        if (isCountDownTimerFinish) {
            mGetVerifyCodeBT.setEnabled(true);
            mGetVerifyCodeBT.setTextColor(mDefaultColor);
        }
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/setGetVerifyCodeBTCanClick --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    /**
     * 设置获取验证码不可点击
     */
    public void setGetVerifyCodeBTNotClick() {
        long startTimer = System.currentTimeMillis();
        // Neither the flag nor the timer is touched, so a running countdown's next tick rewrites
        // the text and color, and a later setGetVerifyCodeBTCanClick call can re-enable the button
        // when no countdown is running.
        mGetVerifyCodeBT.setEnabled(false);
        mGetVerifyCodeBT.setTextColor(ContextCompat.getColor(mContext, R.color.login_textLighestGrey));
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/setGetVerifyCodeBTNotClick --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    /**
     * 获取获取验证码控件
     */
    public Button getGetVerifyCodeBT() {
        long startTimer = System.currentTimeMillis();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getGetVerifyCodeBT --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
        return mGetVerifyCodeBT;
    }

    /**
     * 获取验证码输入框
     */
    public EditText getVerifyCodeET() {
        long startTimer = System.currentTimeMillis();
        // Delegates to the base class field accessor.
        EditText editText = getEditText();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getVerifyCodeET --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
        return editText;
    }

    /**
     * 获取输入的验证码
     */
    public String getVerifyCode() {
        long startTimer = System.currentTimeMillis();
        // Delegates to the base class text accessor; both validation helpers build on this value.
        String content = getEditTextContent();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getVerifyCode --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
        return content;
    }

    /**
     * 验证验证码是否合法
     */
    public String getVerifyCodeWithRule() {
        long startTimer = System.currentTimeMillis();
        String verifyCode = getVerifyCode();
        // A code is accepted only at exactly four characters, e.g. "123" returns "" and "1234" is
        // returned unchanged.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            long endTimer = System.currentTimeMillis();
            if ((endTimer - startTimer) > 500L) {
                System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getVerifyCodeWithRule --> execution time : (" + (endTimer - startTimer) + "ms)");
            }
            return "";
        } else {
            long endTimer = System.currentTimeMillis();
            if ((endTimer - startTimer) > 500L) {
                System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getVerifyCodeWithRule --> execution time : (" + (endTimer - startTimer) + "ms)");
            }
            return verifyCode;
        }
    }

    /**
     * 验证验证码是否合法
     */
    public boolean isVerifyCodeWithRule() {
        long startTimer = System.currentTimeMillis();
        String verifyCode = getVerifyCode();
        // Same four-character rule as getVerifyCodeWithRule, returned as a boolean.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            long endTimer = System.currentTimeMillis();
            if ((endTimer - startTimer) > 500L) {
                System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/isVerifyCodeWithRule --> execution time : (" + (endTimer - startTimer) + "ms)");
            }
            return false;
        }
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/isVerifyCodeWithRule --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
        return true;
    }

    /**
     * 获取忘记密码验证码
     *
     * @param phone 手机号
     */
    public void getPasswordVerifyCode(String phone) {
        long startTimer = System.currentTimeMillis();
        //输入框获取焦点
        mInputET.requestFocus();
        //验证码定时器
        verifyCodeTimer.start();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getPasswordVerifyCode --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    /**
     * 获取注册验证码
     *
     * @param phone 手机号
     */
    public void getRegisterVerifyCode(String phone) {
        long startTimer = System.currentTimeMillis();
        //输入框获取焦点
        mInputET.requestFocus();
        //验证码定时器
        verifyCodeTimer.start();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getRegisterVerifyCode --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    /**
     * 获取通用验证码
     *
     * @param phone 手机号
     */
    public void getCommonVertifyCode(String phone) {
        long startTimer = System.currentTimeMillis();
        //输入框获取焦点
        mInputET.requestFocus();
        //验证码定时器
        verifyCodeTimer.start();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getCommonVertifyCode --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    /**
     * 绑定或解绑手机的验证码
     *
     * @param phone 手机号
     */
    public void getBindVertifyCode(Integer operate, String phone) {
        long startTimer = System.currentTimeMillis();
        //输入框获取焦点
        mInputET.requestFocus();
        //验证码定时器
        verifyCodeTimer.start();
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/getBindVertifyCode --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
    }

    //验证码类型
    public enum VerifyCodeType {
        REGISTER,//注册
        GETPASSWORD,//忘记密码
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms; the callbacks change the button and the
     * isCountDownTimerFinish flag, which setGetVerifyCodeBTCanClick and isFirstGetCode depend on.
     */
    private CountDownTimer verifyCodeTimer = new CountDownTimer(MAX_COUNT_TIME, MIN_COUNT_TIME) {
        //每间隔一秒执行一次
        @Override
        public void onTick(long millisUntilFinished) {
            long startTimer = System.currentTimeMillis();
            // Integer division drops the fraction, e.g. 59500 ms left shows 59.
            mGetVerifyCodeBT.setText("重新发送" + "(" + millisUntilFinished / MIN_COUNT_TIME + ")");
            mGetVerifyCodeBT.setTextColor(ContextCompat.getColor(mContext, R.color.login_text_C8CCCC));
            mGetVerifyCodeBT.setEnabled(false);
            // Set on every tick so setGetVerifyCodeBTCanClick cannot re-enable the button
            // mid-countdown.
            isCountDownTimerFinish = false;
            long endTimer = System.currentTimeMillis();
            if ((endTimer - startTimer) > 500L) {
                System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout$1/onTick --> execution time : (" + (endTimer - startTimer) + "ms)");
            }
        }

        @Override
        public void onFinish() {
            long startTimer = System.currentTimeMillis();
            // Set before the button is restored; from here setGetVerifyCodeBTCanClick may enable
            // the button again.
            isCountDownTimerFinish = true;
            mGetVerifyCodeBT.setText("重新获取");
            mGetVerifyCodeBT.setTextColor(mDefaultColor);
            mGetVerifyCodeBT.setEnabled(true);
            long endTimer = System.currentTimeMillis();
            if ((endTimer - startTimer) > 500L) {
                System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout$1/onFinish --> execution time : (" + (endTimer - startTimer) + "ms)");
            }
        }
    };

    /**
     * Starts true so the button can be enabled before any countdown has run; only the timer
     * callbacks change it afterwards.
     */
    private boolean isCountDownTimerFinish = true;

    /**
     * VerifyCodeET得到焦点回调函数
     */
    private View.OnFocusChangeListener mVerifyCodeETFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            long startTimer = System.currentTimeMillis();
            // The clear icon is visible only while the field is focused and holds text; losing
            // focus always hides it.
            if (hasFocus) {
                if (!getVerifyCode().equals("")) {
                    mIconClearInput.setVisibility(View.VISIBLE);
                } else {
                    mIconClearInput.setVisibility(View.INVISIBLE);
                }
            } else {
                mIconClearInput.setVisibility(View.INVISIBLE);
            }
            long endTimer = System.currentTimeMillis();
            if ((endTimer - startTimer) > 500L) {
                System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout$2/onFocusChange --> execution time : (" + (endTimer - startTimer) + "ms)");
            }
        }
    };

    /**
     * 判断是否是第一次获取验证码
     */
    public boolean isFirstGetCode() {
        long startTimer = System.currentTimeMillis();
        CharSequence text = mGetVerifyCodeBT.getText();
        // A button without text counts as a first request.
        if (TextUtils.isEmpty(text)) {
            long endTimer = System.currentTimeMillis();
            if ((endTimer - startTimer) > 500L) {
                System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/isFirstGetCode --> execution time : (" + (endTimer - startTimer) + "ms)");
            }
            return true;
        }
        // Only the countdown label contains this text, so the result is false while counting, and
        // true again after onFinish sets the button text to the retry label.
        boolean isFirst = !text.toString().contains("重新发送");
        long endTimer = System.currentTimeMillis();
        if ((endTimer - startTimer) > 500L) {
            System.out.println("com/vellalor/login/ui/VerifyCodeLinearLayout/isFirstGetCode --> execution time : (" + (endTimer - startTimer) + "ms)");
        }
        return isFirst;
    }
}
