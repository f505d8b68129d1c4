/*
 * Builds UI pieces of a page styled by an AuthThemeConfig: screen size lookups, dp-to-pixel
 * conversion, a clause text whose named parts open dialogs when tapped, and a title bar. The theme
 * config is fetched afresh from the context inside each method rather than held in state, and
 * several lookups fall back to fixed values when they throw. The methods are static and
 * independent, except that createTitleBar sizes its bar, margin and return button through dp2px.
 */
package com.mobile.auth.layout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.mobile.auth.layout.n;
import com.tc.yjk.StatisticHelper;

public class LayoutUtils {
    /**
     * Returns the width in pixels from the default display's metrics; if no WindowManager is
     * available the fresh DisplayMetrics stays unfilled and 0 is returned.
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }
    /**
     * Converts dp to pixels rounded to nearest: at density 2.75, 49dp gives 49 * 2.75 + 0.5 =
     * 135.25, truncated to 135. Negative input, or a failure reading the density, returns the
     * value merely truncated to int without scaling.
     */
    public static int dp2px(Context ctx, float dpValue) {
        if (dpValue < 0) {
            return (int) dpValue;
        }
        float scale;
        try {
            scale = ctx.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Wraps s so that smsContent and up to two clause names from the theme config become tappable
     * spans, each opening its dialog if not already showing. span1 is always attached to
     * smsContent, while span2 and span3 exist only for a non-null dialog2 or dialog3. If any
     * searched text is absent, indexOf gives -1, setSpan throws, the exception is caught and later
     * spans are skipped, so the string comes back with only the spans set so far.
     */
    public static SpannableString createClauseSpannable(Context ctx,String s, String smsContent, final com.cmic.sso.sdk.widget.a dialog1,final com.cmic.sso.sdk.widget.a dialog2,final com.cmic.sso.sdk.widget.a dialog3) {
        ClickableSpan span1 = null;
        ClickableSpan span2 = null;
        ClickableSpan span3 = null;
        int start2, end2, start3, end3;
        SpannableString mSpanStr = new SpannableString(s);
        try {
            span1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Clause links draw without underline in the theme's clause colour, or a fixed
                    // fallback colour if the config lookup throws.
                    ds.setUnderlineText(false);
                    try {
                        AuthThemeConfig config = com.mobile.auth.e.a.a(ctx).a();
                        ds.setColor(config.getClauseColor());
                    } catch (Exception e) {
                        ds.setColor(0xFF0BBE06);
                    }
                }

                @Override
                public void onClick(View v) {
                    StatisticHelper.viewOnClick(v);
                    Dialog dialog = dialog1;
                    // A null dialog1 leaves the span attached but inert.
                    if (null != dialog && !dialog.isShowing()) {
                        dialog1.show();
                    }
                }
            };
            if (null != dialog2) {
                span2 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            AuthThemeConfig config = com.mobile.auth.e.a.a(ctx).a();
                            ds.setColor(config.getClauseColor());
                        } catch (Exception e) {
                            ds.setColor(0xFF0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        StatisticHelper.viewOnClick(v);
                        Dialog dialog = dialog2;
                        if (null != dialog && !dialog.isShowing()) {
                            dialog2.show();
                        }
                    }
                };
            }
            if (null != dialog3) {
                span3 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        try {
                            AuthThemeConfig config = com.mobile.auth.e.a.a(ctx).a();
                            ds.setColor(config.getClauseColor());
                        } catch (Exception e) {
                            ds.setColor(0xFF0BBE06);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        StatisticHelper.viewOnClick(v);
                        Dialog dialog = dialog3;
                        if (null != dialog && !dialog.isShowing()) {
                            dialog3.show();
                        }
                    }
                };
            }
            AuthThemeConfig mAuthThemeConfig = com.mobile.auth.e.a.a(ctx).a();
            int start1 = s.indexOf(smsContent);//smsContent开始下标位置
            int end1 = smsContent.length() + start1;//smsContent结束位置
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the end of the range extend
            // the span.
            mSpanStr.setSpan(span1, start1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (null != dialog2 && null != dialog3) {
                String clauseName = mAuthThemeConfig.getClauseName();//协议1名称
                start2 = s.indexOf(clauseName);
                end2 = clauseName.length() + start2;
                mSpanStr.setSpan(span2, start2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                String clauseName2 = mAuthThemeConfig.getClauseName2();//协议2名称
                // The second clause name is searched from end2 onward, so an occurrence of it
                // before or inside the first clause name is not matched; the single-clause
                // branches search from the start.
                start3 = s.indexOf(clauseName2, end2);
                end3 = start3 + clauseName2.length();
                mSpanStr.setSpan(span3, start3, end3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (null != dialog2) {
                String clauseName = mAuthThemeConfig.getClauseName();//协议1名称
                int start = s.indexOf(clauseName);
                int end = clauseName.length() + start;
                mSpanStr.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (null != dialog3) {
                String clauseName2 = mAuthThemeConfig.getClauseName2();//协议2名称
                int start = s.indexOf(clauseName2);
                int end = clauseName2.length() + start;
                mSpanStr.setSpan(span3, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSpanStr;
    }


    /**
     * @创建标题栏
     */

    public static RelativeLayout createTitleBar(final Context ctx, View view, int navCtlId, int returnBtnId, String navText, View.OnClickListener l) {
        // Unlike the background colour lookup below, a failure here propagates to the caller.
        AuthThemeConfig config = com.mobile.auth.e.a.a(ctx).a();
        // 创建标题栏和控件并对这些控件进行布局
        RelativeLayout mRootLayout = new RelativeLayout(ctx);
        int h = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // With no custom view the bar gets a fixed 49dp height; with one, the bar wraps its
        // content.
        if (view == null) {
            h = LayoutUtils.dp2px(ctx, 49);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, h);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mRootLayout.setLayoutParams(lp);
        mRootLayout.setId(navCtlId);

        TextView titleTextView = new TextView(ctx);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleTextView.setLayoutParams(lp3);
        int textColor = config.getNavTextColor();
        titleTextView.setTextColor(textColor);
        int textSize = config.getNavTextSize();
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        titleTextView.setText(navText);

        // A custom view replaces the return button and background: navCtlId still applies, but
        // returnBtnId and l are unused in this branch. The custom view is added first so the title
        // is drawn above it.
        if (view != null) {
            mRootLayout.addView(view);
            mRootLayout.addView(titleTextView);
        } else {

            mRootLayout.addView(titleTextView);

            ImageButton returnBtn = new ImageButton(ctx);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutUtils.dp2px(ctx, config.getNavReturnImgWidth()),
                    LayoutUtils.dp2px(ctx, config.getNavReturnImgHeight()));
            lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lp2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // The return button sits 12dp from the left edge, sized by the theme's image width and
            // height in dp.
            lp2.setMargins(dp2px(ctx, 12), 0, 0, 0);
            returnBtn.setLayoutParams(lp2);
            returnBtn.setId(returnBtnId);
            returnBtn.setOnClickListener(l);
            returnBtn.setBackgroundColor(Color.TRANSPARENT);
            mRootLayout.addView(returnBtn);
            try {
                AuthThemeConfig mAuthThemeConfig = com.mobile.auth.e.a.a(ctx).a();
                // Falls back to a fixed bar colour if the theme lookup throws.
                mRootLayout.setBackgroundColor(mAuthThemeConfig.getNavColor());
            } catch (Exception e) {
                mRootLayout.setBackgroundColor(0xFF0086D0);
            }
            returnBtn.setImageResource(n.b(ctx, "umcsdk_return_bg"));
        }


        return mRootLayout;

    }
    /**
     * Same as getScreenWidth but for height, returning 0 without a WindowManager.
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }
}
