/*
 * Receives each toolbar view click that DSLToolbar forwards through onClick.
 */
package com.vellalor.ui.toolBar;

import android.view.View;

public interface IToolbarClickListener {
    void onToolbarClick(View v);
}
