/*
 * Gives every RecyclerView item the same fixed margins on all four sides. The chainable setters
 * store pixel offsets in fields, which default to 0. RecyclerView then calls getItemOffsets for
 * each child and copies the stored values into outRect.
 */
package com.vellalor.ihome.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rv item 间隔设置
 *
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel insets, since RecyclerView applies outRect values as raw pixels; any side left unset
     * stays 0.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Returns this so calls can chain, e.g. new SpaceItemDecoration().setLeft(8).setRight(8); each
     * setter times its body and prints the elapsed milliseconds only when they exceed 500.
     */
    public SpaceItemDecoration setLeft(int left){
        long
          time_start_setLeft =
          System.currentTimeMillis();  {
            this.left = left;
        }
        time_start_setLeft = System.currentTimeMillis() - time_start_setLeft;if (time_start_setLeft > 500) System.out.println("com/vellalor/ihome/widget/SpaceItemDecoration/setLeft --> execution time : ("+ time_start_setLeft+"ms)");
        return this;
    }

    public SpaceItemDecoration setRight(int right){
        long
          time_start_setRight =
          System.currentTimeMillis();  {
            this.right = right;
        }
        time_start_setRight = System.currentTimeMillis() - time_start_setRight;if (time_start_setRight > 500) System.out.println("com/vellalor/ihome/widget/SpaceItemDecoration/setRight --> execution time : ("+ time_start_setRight+"ms)");
        return this;
    }

    public SpaceItemDecoration setTop(int top){
        long
          time_start_setTop =
          System.currentTimeMillis();  {
            this.top = top;
        }
        time_start_setTop = System.currentTimeMillis() - time_start_setTop;if (time_start_setTop > 500) System.out.println("com/vellalor/ihome/widget/SpaceItemDecoration/setTop --> execution time : ("+ time_start_setTop+"ms)");
        return this;
    }

    public SpaceItemDecoration setBottom(int bottom){
        long
          time_start_setBottom =
          System.currentTimeMillis();  {
            this.bottom = bottom;
        }
        time_start_setBottom = System.currentTimeMillis() - time_start_setBottom;if (time_start_setBottom > 500) System.out.println("com/vellalor/ihome/widget/SpaceItemDecoration/setBottom --> execution time : ("+ time_start_setBottom+"ms)");
        return this;
    }

    /**
     * Writes the same four offsets for every child regardless of its position, so two adjacent
     * items in a vertical list are separated by bottom + top (e.g. 10 + 10 = 20 px), and the first
     * and last items also get that margin at the list edges.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        long
          time_start_getItemOffsets =
          System.currentTimeMillis();        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;time_start_getItemOffsets = System.currentTimeMillis() - time_start_getItemOffsets;if (time_start_getItemOffsets > 500) System.out.println("com/vellalor/ihome/widget/SpaceItemDecoration/getItemOffsets --> execution time : ("+ time_start_getItemOffsets+"ms)");
    }
}
