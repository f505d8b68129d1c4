/*
 * Arranges children in rows that wrap at the available width, stopping after mMaxLinesCount rows.
 * onMeasure does the line breaking and stores two things per line in lineEnds and lineHeights: the
 * child index where the line ends and the line's height. onLayout only replays those lists, so it
 * depends on the last measure pass. Children past the last stored end get a zero-size layout.
 * After each measure, the number of visible children placed is posted to liveData, but only when
 * it differs from the last count.
 */
package com.ralnolio.buis_search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping onto new lines, up to a cap of lines; the children
 * that don't fit under the cap are not shown. liveData tells how many children are shown after each
 * layout, so the owner can offer "more" when fewer than all are.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Set through postValue, so observers get the count on the main thread some time after the
     * measure pass, and values posted close together may merge into the last one.
     */
    public MutableLiveData<Integer> liveData = new MutableLiveData<>();

    private int mMaxLinesCount = Integer.MAX_VALUE;
    private int alignByCenter;
    /**
     * -1 never matches a real count, so the first measure after creation or after setAdapter
     * always posts.
     */
    private int shownCount = -1;
    /**
     * lineEnds holds, for each line, the index of the first child not on it (an exclusive end).
     * lineHeights holds the tallest child height on that line, margins included.
     */
    private final List<Integer> lineEnds = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Non-zero: the children of a line are centred on the line's height; 0: on its top. */
    public void setAlignByCenter(int alignByCenter) {
        this.alignByCenter = alignByCenter;
        requestLayout();
    }

    public void setmMaxLinesCount(int maxLinesCount) {
        this.mMaxLinesCount = maxLinesCount;
        requestLayout();
    }

    /** One child per item, inflated from layout and filled by itemView. */
    public <T> void setAdapter(List<T> list, int layout, ItemView<T> itemView) {
        // Old children are removed and the shown count is reset, so a new list of the same length
        // still reports its count afresh.
        removeAllViews();
        shownCount = -1;
        for (int i = 0; i < list.size(); i++) {
            // The view is inflated against this layout but not attached, so the item layout's
            // margins arrive as MarginLayoutParams from generateLayoutParams(AttributeSet).
            View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            itemView.getCover(list.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means no wrapping: every child goes on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lineEnds.clear();
        lineHeights.clear();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0, i = 0;
        for (; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no room and never start a line, but their indices still fall
            // inside the line ranges.
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // A child wraps only when the line already holds something, so a child wider than
            // maxWidth gets a line of its own rather than leaving an empty one.
            if (lineWidth > 0 && lineWidth + childWidth(child) > maxWidth) {
                lineEnds.add(i);
                lineHeights.add(lineHeight);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
                // Example with maxWidth 100, child widths 60, 50, 30 and 70, and a cap of 2. Child
                // 1 wraps, giving lineEnds [1]; child 3 wraps, giving [1, 3]. The cap is then
                // reached, child 3 becomes the first hidden child, and lineWidth is 0, so the
                // closing block adds no extra line. A cap of 0 or less never matches here, since
                // lineEnds already has an entry when this is checked.
                if (lineEnds.size() == mMaxLinesCount) break;
            }
            lineWidth += childWidth(child);
            lineHeight = Math.max(lineHeight, childHeight(child));
            width = Math.max(width, lineWidth);
        }
        if (lineWidth > 0) {
            lineEnds.add(i);
            lineHeights.add(lineHeight);
            height += lineHeight;
        }
        // Visible children before the last line end count as shown: 3 in the example above, and 0
        // for an empty layout.
        int shown = 0, last = lineEnds.isEmpty() ? 0 : lineEnds.get(lineEnds.size() - 1);
        for (int j = 0; j < last; j++) if (getChildAt(j).getVisibility() != GONE) shown++;
        if (shown != shownCount) {
            shownCount = shown;
            liveData.postValue(shown);
        }
        // resolveSize keeps the wanted size within an AT_MOST limit and takes an EXACTLY size as
        // given.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int i = 0, top = getPaddingTop();
        for (int line = 0; line < lineEnds.size(); line++) {
            int left = getPaddingLeft(), lineHeight = lineHeights.get(line);
            // i carries over from line to line, so each line resumes at the previous line's end
            // index.
            for (; i < lineEnds.get(line); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Centring splits the spare height evenly and rounds down: a 30-high child on a
                // 45-high line moves down by 7.
                int y = top + lp.topMargin + (alignByCenter != 0 ? (lineHeight - childHeight(child)) / 2 : 0);
                child.layout(left + lp.leftMargin, y, left + lp.leftMargin + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                left += childWidth(child);
            }
            top += lineHeight;
        }
        // the children past the cap take no room
        for (; i < getChildCount(); i++) getChildAt(i).layout(0, 0, 0, 0);
    }

    private static int childWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int childHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // A child added with plain LayoutParams fails this check and gets MarginLayoutParams
        // copied from them, so the casts in childWidth and childHeight hold.
        return p instanceof MarginLayoutParams;
    }

    /** Fills one item's view. */
    public abstract static class ItemView<T> {
        /**
         * The abstract method is package-private, so only classes in this package can implement
         * it.
         */
        abstract void getCover(T item, ViewHolder holder, View view, int pos);
    }

    /** The views of one item, looked up once by id. */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void setText(int id, String text) {
            // Each id is looked up once per holder and then cached; the result is cast to
            // TextView, so the id has to name one.
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.put(id, v);
            }
            ((TextView) v).setText(text);
        }
    }
}
