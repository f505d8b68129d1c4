/*
 * Supplies PageSlideRvAdapter with the item layout and a holder for each inflated view.
 */
package com.vellalor.ihome.widget.pageMenuLayout.adapter;

import android.view.View;

public interface PageSlideMenuViewHolderCreator {

    int getLayoutId();

    PageSlideRvHolder createHolder(View itemView);
}
