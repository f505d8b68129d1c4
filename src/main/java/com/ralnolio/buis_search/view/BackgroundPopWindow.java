/*
 * A PopupWindow that, each time it drops down, adds a half-transparent black view to the given
 * window's decor view, and removes that view on dismiss. The dim view is created once and reused.
 * darkBelow and resetDarkPosition only record an anchor; it takes effect at the next
 * showAsDropDown, where the dim view's top margin is set to the anchor's bottom edge.
 */
package com.ralnolio.buis_search.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A drop-down popup that darkens the window behind it while it shows: the whole window, or from
 * the bottom of a view down (darkBelow).
 */
public class BackgroundPopWindow extends PopupWindow {

    private final Window window;
    private View dark;
    private View darkAnchor;

    public BackgroundPopWindow(Window window, View contentView, int width, int height) {
        super(contentView, width, height);
        this.window = window;
    }

    /** Darken the whole window again. */
    public void resetDarkPosition() {
        darkAnchor = null;
    }

    /** Darken only below this view. */
    public void darkBelow(View anchor) {
        darkAnchor = anchor;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDark();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dark != null && dark.getParent() != null) ((ViewGroup) dark.getParent()).removeView(dark);
    }

    private void showDark() {
        // With no window nothing is dimmed, but the popup still shows.
        if (window == null) return;
        ViewGroup decor = (ViewGroup) window.getDecorView();
        if (dark == null) {
            dark = new View(decor.getContext());
            dark.setBackgroundColor(Color.parseColor("#80000000"));
        }
        // Detaching first means a second show without a dismiss in between re-adds the view with
        // fresh params; adding a view that already has a parent throws.
        if (dark.getParent() != null) ((ViewGroup) dark.getParent()).removeView(dark);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (darkAnchor != null) {
            int[] at = new int[2];
            darkAnchor.getLocationInWindow(at);
            // Example: an anchor at y 200 in the window and 120 tall starts the dim area at 320,
            // leaving the anchor and everything above it undimmed.
            lp.topMargin = at[1] + darkAnchor.getHeight();
        }
        decor.addView(dark, lp);
    }
}
