/*
 * A text view that turns given substrings of its text into colored, optionally underlined,
 * clickable links, and can prefix its text with an image centered on the text line. init reads the
 * type, link color, underline flag and start image from XML attributes. setDefaultTextValue stores
 * the target strings and at once rebuilds the text through addStyle. addStyle spans every
 * occurrence of each target and reports clicks by the target's list index. Because addStyle reads
 * the text already shown, setText must come before setDefaultTextValue, and a later setText
 * replaces the styled text.
 */
package com.vellalor.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tc.yjk.StatisticHelper;

import java.util.List;

public class AutoLinkStyleTextView extends AppCompatTextView {

    public AutoLinkStyleTextView(Context context) {
        this(context, null);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Values of the type attribute; only TYPE_START_IMAGE lets setStartImageText do anything.
     */
    private static final int TYPE_START_IMAGE = 0;
    private static final int TYPE_CONTENT_TEXT = 1;
    /**
     * Per instance, read from the attributes in init().
     */
    private int styleType = TYPE_CONTENT_TEXT;

    /**
     * Per instance like styleType: the color read by this view's init() applies to this view.
     */
    private int defaultColor = Color.parseColor("#01BB6E");
    private boolean hasUnderLine = true; //是否需要下划线，默认有
    /**
     * Zero means no image, and then setStartImageText does nothing.
     */
    private int startImageDes; //起始图片的资源id

    /**
     * Null or empty makes addStyle a no-op.
     */
    private List<String> defaultTextValue = null;

    /**
     * 设置需要链接样式的文本
     *
     * @param defaultTextValue
     */
    public void setDefaultTextValue(List<String> defaultTextValue) {
        long current = System.currentTimeMillis();
        this.defaultTextValue = defaultTextValue;

        addStyle();

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/AutoLinkStyleTextView/setDefaultTextValue --> execution time : (" + ms + "ms)");
        }


    }

    /**
     * 初始化，读取自定义属性
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        long current = System.currentTimeMillis();

        // Any attribute absent from XML keeps the field's initial value as its default; the array
        // must be recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIAutoLinkStyleTextView,
                defStyleAttr, 0);
        styleType = typedArray.getInt(R.styleable.UIAutoLinkStyleTextView_UIAutoLinkStyleTextView_type,
                TYPE_CONTENT_TEXT);

        defaultColor = typedArray.getColor(R.styleable.UIAutoLinkStyleTextView_UIAutoLinkStyleTextView_default_color,
                defaultColor);

        hasUnderLine = typedArray.getBoolean(R.styleable.UIAutoLinkStyleTextView_UIAutoLinkStyleTextView_has_under_line,
                hasUnderLine);

        startImageDes = typedArray.getResourceId(R.styleable.UIAutoLinkStyleTextView_UIAutoLinkStyleTextView_start_image,
                0);

        typedArray.recycle();

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/AutoLinkStyleTextView/init --> execution time : (" + ms + "ms)");
        }
    }


    /**
     * 添加文本的样式，文本需要链接风格
     */
    private void addStyle() {
        long current = System.currentTimeMillis();

        try {
            // Styling needs both non-blank text and at least one target; otherwise the current
            // text is left as it is.
            if (!TextUtils.isEmpty(getText().toString().trim())
                    && defaultTextValue != null && defaultTextValue.size() > 0) {

                // Built from the trimmed text, so leading and trailing whitespace is dropped from
                // what is shown, and span indices refer to the trimmed string.
                SpannableString spannableString = new SpannableString(getText().toString().trim());
                for (int i = 0; i < defaultTextValue.size(); i++) {

                    // A fresh copy for each target, so masks from earlier targets do not hide
                    // overlapping matches of later ones; both get spans.
                    String start = getText().toString().trim();
                    // The text length only bounds the number of passes; each pass handles one
                    // occurrence and the loop breaks when none is left.
                    for (int j = 0; j < start.length(); j++) {
                        // Captured for the click callback, so the listener receives the target's
                        // index in the list, not a text position.
                        final int position = i;
                        if (start.contains(defaultTextValue.get(i))) {
                            // The mask has the same length as the match, so indices of later
                            // matches stay valid. For example, text "a and a" with target "a"
                            // gives matches at 0, then at 2 inside "and", then at 6.
                            int startIndex = start.indexOf(defaultTextValue.get(i));
                            // 已处理的匹配替换为星号，下一轮查找后续出现的位置
                            start = start.substring(0, startIndex) + getStarTextValue(defaultTextValue.get(i))
                                    + start.substring(startIndex + defaultTextValue.get(i).length());
                            // Each occurrence gets its own span object, so every occurrence of a
                            // target reports the same index.
                            spannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    long current = System.currentTimeMillis();

                                    StatisticHelper.viewOnClick(widget);
                                    // The callback is read when the click happens, so it may be
                                    // set before or after the links are built; null means only the
                                    // statistics call runs.
                                    if (mClickCallBack != null) {
                                        mClickCallBack.onClick(position);
                                    }

                                    long ms = System.currentTimeMillis() - current;
                                    if (ms > 500L) {
                                        System.out.println("com/vellalor/ui/AutoLinkStyleTextView$1/onClick --> execution time : (" + ms + "ms)");
                                    }

                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    long current = System.currentTimeMillis();

                                    // super applies the default link color and underline, and the
                                    // two lines after it override them with this view's settings.
                                    super.updateDrawState(ds);
                                    ds.setColor(defaultColor);//设置字体颜色
                                    ds.setUnderlineText(hasUnderLine);//设置下划线

                                    long ms = System.currentTimeMillis() - current;
                                    if (ms > 500L) {
                                        System.out.println("com/vellalor/ui/AutoLinkStyleTextView$1/updateDrawState --> execution time : (" + ms + "ms)");
                                    }
                                }
                            }, startIndex, startIndex + defaultTextValue.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            break;
                        }
                    }

                }

                // Replaces the text with the styled, trimmed copy. Without LinkMovementMethod on
                // the next line, ClickableSpan clicks would not be delivered.
                setText(spannableString);
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, which leaves the text as it was before
            // styling.
            e.printStackTrace();
        }

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/AutoLinkStyleTextView/addStyle --> execution time : (" + ms + "ms)");
        }


    }

    /**
     * 与文字垂直居中对齐的图片
     */
    private class CenteredImageSpan extends ImageSpan {

        private CenteredImageSpan(@NonNull Context context,
                                  @DrawableRes int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            long current = System.currentTimeMillis();

            // ImageSpan sets the drawable's bounds to start at zero, so bounds.bottom is its
            // height.
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the image on the midpoint between ascent and descent around baseline y; the
            // top and bottom arguments are ignored. With y=100, ascent=-40, descent=10 and a 30px
            // image: (110+60)/2 - 15 = 70, so the image spans 70 to 100, centered at 85.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();

            long ms = System.currentTimeMillis() - current;
            if (ms > 500L) {
                System.out.println("com/vellalor/ui/AutoLinkStyleTextView$CenteredImageSpan/draw --> execution time : (" + ms + "ms)");
            }

        }
    }

    /**
     * 设置文本，并在开头添加图片
     *
     * @param text
     */
    public void setStartImageText(CharSequence text) {
        long current = System.currentTimeMillis();

        // When any condition fails, the text is not set at all, not even as plain text.
        if (styleType == TYPE_START_IMAGE && !TextUtils.isEmpty(text) && startImageDes != 0) {
            // The image replaces only the first of the three spaces; the other two leave a gap
            // before the text.
            SpannableString spannableString = new SpannableString("   " + text);
            spannableString.setSpan(new CenteredImageSpan(getContext(),
                            startImageDes), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/AutoLinkStyleTextView/setStartImageText --> execution time : (" + ms + "ms)");
        }


    }

    /**
     * Shared by every link span in this view.
     */
    private ClickCallBack mClickCallBack;

    public void setOnClickCallBack(ClickCallBack mClickCallBack) {
        long current = System.currentTimeMillis();

        this.mClickCallBack = mClickCallBack;

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/AutoLinkStyleTextView/setOnClickCallBack --> execution time : (" + ms + "ms)");
        }


    }

    /**
     * 点击回调，index是点击的文本在列表中的位置
     */
    public interface ClickCallBack {
        void onClick(int index);
    }

    /**
     * 将[start, end)范围内的字符替换为*
     */
    private String getStarString(String s, int start, int end) {
        long current = System.currentTimeMillis();

        // Indices outside the string return s unchanged. The check on end rejects end equal to the
        // length, so the last character can never be masked.
        if (start >= s.length() || start < 0) {

            long ms = System.currentTimeMillis() - current;
            if (ms > 500L) {
                System.out.println("com/vellalor/ui/AutoLinkStyleTextView/getStarString --> execution time : (" + ms + "ms)");
            }

            return s;
        }
        if (end >= s.length() || end < 0) {

            long ms = System.currentTimeMillis() - current;
            if (ms > 500L) {
                System.out.println("com/vellalor/ui/AutoLinkStyleTextView/getStarString --> execution time : (" + ms + "ms)");
            }

            return s;
        }
        // An empty or reversed range also returns s unchanged. For example, "abcdef" with 1 and 3
        // gives "a**def".
        if (start >= end) {

            long ms = System.currentTimeMillis() - current;
            if (ms > 500L) {
                System.out.println("com/vellalor/ui/AutoLinkStyleTextView/getStarString --> execution time : (" + ms + "ms)");
            }


            return s;
        }
        String starString = "";
        for (int i = start; i < end; i++) {
            starString += "*";
        }
        String newStr = s.substring(0, start) + starString + s.substring(end, s.length());

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/AutoLinkStyleTextView/getStarString --> execution time : (" + ms + "ms)");
        }


        return newStr;
    }

    /**
     * 获取隐藏字符的字符串
     *
     * @param value 需要隐藏的字符串
     * @return
     */
    private String getStarTextValue(String value) {
        long current = System.currentTimeMillis();

        // Masks every character, so "abc" becomes "***".
        String newValue = new String(new char[value.length()]).replace('\0', '*');

        long ms = System.currentTimeMillis() - current;
        if (ms > 500L) {
            System.out.println("com/vellalor/ui/AutoLinkStyleTextView/getStarTextValue --> execution time : (" + ms + "ms)");
        }


        return newValue;
    }


}
