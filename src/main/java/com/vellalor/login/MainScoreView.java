/*
 * Draws a score gauge with nine short arcs forming an open ring, a filled circle with a lighter
 * halo, and the score centered in the circle. setScore turns the score into text, measures its
 * bounds for vertical centering, and calls calcColor to pick one of three color tiers and a fill
 * level, then redraws. onSizeChanged keeps the larger side as autoSize and sizes the arc rectangle
 * from it. onDraw reads autoSize, rectF, level, textCenter and the paints, so nothing is
 * positioned properly until the first size change.
 */
package com.vellalor.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @des 颜值分数
 */

public class MainScoreView extends View {

    private Paint roundPaint;//小圆的画笔
    private Paint backPaint;//圆圈外边小圆的画笔
    private Paint textPaint;//分数文本画笔
    private Paint arcPaint;//圆弧画笔
    /**
     * Larger of width and height from the last size change, used as the side of a square drawing
     * area, and 0 until then. For example, 300 gives a circle radius of 50 and a halo radius of
     * 65.
     */
    private float autoSize = 0;//宽高一样大
    private final int arcSize = 9;//圆弧分成的段数
    private final int arcWidth = 18;//圆环宽度
    /**
     * Sweep in degrees of a middle segment. Consecutive segments start 1.8 times this apart, which
     * is 30.6 degrees.
     */
    private final float arcRadian = 17;//每一段圆弧的弧度
    private String color = "#fe7c7c";//圆环颜色,圆环分数达到70之前一直是#fe7c7c，70到90是#7a7cfe，大于90时是#5486fc
    private final String gray = "#dad5ce";//圆环没有填充部分的颜色
    private String color2 = "#fed2d2";//圆圈外边小圆的颜色，根据color的变而变，70之前一直是#fed2d2，70到90是#d8d6fe，大于90时是#d4e2fe
    private final float textSize = 40;//分数文本大小
    private String score = "0";//颜值分数
    /**
     * Stays 0 until a positive score arrives, and calcColor never sets it back to 0.
     */
    private int level = 0;//颜值等级
    private final int LEVEL_ONE = 1;//颜值等级 1-70
    private final int LEVEL_TWO = 2;//颜值等级 71-90
    private final int LEVEL_THREE = 3;//颜值等级 大于90
    private final Rect textBounds = new Rect();//存储文字边框大小数据的类
    private RectF rectF;
    /**
     * Half of the text bounds' top plus bottom, normally negative. It is subtracted from the
     * center to place the baseline so the digits sit vertically centered.
     */
    private float textCenter = 0;

    public MainScoreView(Context context) {
        this(context, null);
    }

    public MainScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        long T_timemillis = System.currentTimeMillis();
        //小圆画笔
        roundPaint = new Paint();
        roundPaint.setColor(Color.parseColor(color));
        roundPaint.setAntiAlias(true);
        //圆圈外边小圆画笔
        backPaint = new Paint();
        backPaint.setColor(Color.parseColor(color2));
        backPaint.setAntiAlias(true);
        //文字画笔
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        //圆弧画笔
        arcPaint = new Paint();
        arcPaint.setColor(Color.parseColor(color));
        // Stroke style makes drawArc draw only an 18 px band, and the round caps extend each
        // segment by half that width past its ends.
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        rectF = new RectF();

        // Needs every paint to exist first, since it measures with textPaint and recolors the
        // others. A score of 0 leaves level at 0.
        setScore(0);
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/MainScoreView/initPaint --> " + "execution time : (" + timemillis + "ms)");
        }

    }

    /**
     * Only onSizeChanged sets autoSize, so the first measure pass uses the spec size. Later passes
     * report autoSize for wrap_content or unspecified sides.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long T_timemillis = System.currentTimeMillis();

        //重写onMeasure方法，让设置wrap_content时，控件有默认的宽高
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        // Wrap_content and unspecified modes fall back to autoSize, or to the spec size while
        // autoSize is still 0 before the first size change.
        if (wSpecMode == MeasureSpec.AT_MOST || wSpecMode == MeasureSpec.UNSPECIFIED) {
            width = autoSize > 0 ? (int) autoSize : MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = widthMeasureSpec;
        }
        if (hSpecMode == MeasureSpec.AT_MOST || hSpecMode == MeasureSpec.UNSPECIFIED) {
            height = autoSize > 0 ? (int) autoSize : MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = heightMeasureSpec;
        }
        setMeasuredDimension(width, height);
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/MainScoreView/onMeasure --> " + "execution time : (" + timemillis + "ms)");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long T_timemillis = System.currentTimeMillis();
        super.onDraw(canvas);
        //绘制圆弧
        for (int i = 0; i < arcSize; i++) {
            //每次画圆弧前都设置相应的颜色
            if (level == LEVEL_ONE) {
                // Level one colors segments 3 to 5, the middle three of nine, and grays the rest.
                if (i >= 3 && i <= 5) {
                    arcPaint.setColor(Color.parseColor(color));
                } else {
                    arcPaint.setColor(Color.parseColor(gray));
                }
            } else if (level == LEVEL_TWO) {
                // Level two colors segments 2 to 6, the middle five of nine.
                if (i >= 2 && i <= 6) {
                    arcPaint.setColor(Color.parseColor(color));
                } else {
                    arcPaint.setColor(Color.parseColor(gray));
                }
            } else if (level == LEVEL_THREE) {
                // Level three colors all nine segments. At level 0 no branch runs, so every
                // segment keeps the color calcColor set and a full ring is drawn.
                arcPaint.setColor(Color.parseColor(color));
            }
            //相当于麻将的连接部分
            if (i == 0) {
                // The first segment is half width and starts exactly at 147 degrees, measured
                // clockwise from the right-hand horizontal.
                canvas.drawArc(rectF, 147f + arcRadian * i + arcRadian * 0.8f * i, 8.5f, false, arcPaint);
            } else if (i == arcSize - 1) {//相当于麻将的尾巴部分
                // For i = 8 the start is 147 + 244.8 - 8.5 = 383.3, and the half sweep ends at
                // 391.8. This mirrors the first segment, so the ring spans 147 to 391.8 and its
                // gap lies at the bottom.
                canvas.drawArc(rectF, 147f + arcRadian * i + arcRadian * 0.8f * i - arcRadian / 2, 8.5f, false, arcPaint);
            } else {
                // Middle segments are centered on 147 + 30.6i. For example, i = 4 spans 260.9 to
                // 277.9, near the top.
                canvas.drawArc(rectF, 147f + arcRadian * i + arcRadian * 0.8f * i - arcRadian / 2, arcRadian, false, arcPaint);
            }
        }
        //绘制圆圈外边小圆
        canvas.drawCircle(autoSize / 2, autoSize / 2, autoSize / 6 + 15, backPaint);
        //绘制小圆
        canvas.drawCircle(autoSize / 2, autoSize / 2, autoSize / 6, roundPaint);
        //绘制文字
        canvas.drawText(score, autoSize / 2, autoSize / 2 - textCenter, textPaint);
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/MainScoreView/onDraw --> " + "execution time : (" + timemillis + "ms)");
        }
    }

    /**
     * @param finalScore 设置颜值分数
     */
    public void setScore(int finalScore) {
        long T_timemillis = System.currentTimeMillis();
        //要把int转成String
        this.score = String.valueOf(finalScore);
        // Bounds depend on textPaint's size, so they are measured here on each score change rather
        // than in onDraw.
        textPaint.getTextBounds(score, 0, score.length(), textBounds);
        // Dividing by 2.0f keeps the half as a float. For bounds with top -29 and bottom 0, the
        // result is -14.5, and onDraw puts the baseline 14.5 px below the middle.
        textCenter = (textBounds.top + textBounds.bottom) / 2.0f;
        calcColor(finalScore);
        // Schedules onDraw so the new text and colors appear.
        invalidate();
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/MainScoreView/setScore --> " + "execution time : (" + timemillis + "ms)");
        }
    }

    private void calcColor(int score) {
        long T_timemillis = System.currentTimeMillis();
        // The tiers are 1 to 70, 71 to 90, and above 90. A score of 0 or below matches none, so
        // color, color2 and level keep their previous values.
        if (score > 0 && score <= 70) {
            color = "#fe7c7c";
            color2 = "#fed2d2";
            level = LEVEL_ONE;
        } else if (score > 70 && score <= 90) {
            color = "#7a7cfe";
            color2 = "#d8d6fe";
            level = LEVEL_TWO;
        } else if (score > 90) {
            color = "#5486fc";
            color2 = "#d4e2fe";
            level = LEVEL_THREE;
        }

        // The paints are reapplied even when no tier matched, so they follow the current color
        // fields.
        arcPaint.setColor(Color.parseColor(color));
        backPaint.setColor(Color.parseColor(color2));
        roundPaint.setColor(Color.parseColor(color));
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/MainScoreView/calcColor --> " + "execution time : (" + timemillis + "ms)");
        }
    }

    //初始化画圆弧的矩形，该矩形宽高相等
    private void initArc() {
        long T_timemillis = System.currentTimeMillis();
        // Insets the rectangle by a tenth on each side. For autoSize 300 this gives 30 to 270, a
        // 240 px circle, with the 18 px stroke centered on its edge.
        rectF.left = 0 + autoSize / 10;
        rectF.top = 0 + autoSize / 10;
        rectF.right = autoSize - autoSize / 10;
        rectF.bottom = autoSize - autoSize / 10;
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/MainScoreView/initArc --> " + "execution time : (" + timemillis + "ms)");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        long T_timemillis = System.currentTimeMillis();
        // Using the larger side keeps the gauge circular. With unequal sides, though, it is drawn
        // in a square that can extend past the shorter side.
        float max = Math.max(w, h);// 取宽和高的最大值作为圆的 宽高
        // Skips work when the larger side is unchanged, for example when 300x200 becomes 200x300.
        if (max == autoSize) {
            long timemillis = System.currentTimeMillis() - T_timemillis;
            if (timemillis > 500) {
                System.out.println("com/vellalor/login/MainScoreView/onSizeChanged --> " + "execution time : (" + timemillis + "ms)");
            }
            return; // 大小相等 return
        }
        // Must be set before initArc, which reads it to size the arc rectangle.
        autoSize = max;
        initArc();
        invalidate();
        long timemillis = System.currentTimeMillis() - T_timemillis;
        if (timemillis > 500) {
            System.out.println("com/vellalor/login/MainScoreView/onSizeChanged --> " + "execution time : (" + timemillis + "ms)");
        }
    }
}
