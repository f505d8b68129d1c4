package com.vellalor.core.base.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * BaseActivity with a ViewModel, as MvvmFragment does for fragments: the subclass names its
 * ViewModel in initViewModel(), and mViewModel is the one ViewModelProvider keeps for this
 * activity, set before initView() runs.
 */
public abstract class MvvmActivity<V extends ViewModel> extends BaseActivity {

    public V mViewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mViewModel = initViewModel();
        if (mViewModel != null) {
            mViewModel = (V) new ViewModelProvider(this).get(mViewModel.getClass());
        }
        super.onCreate(savedInstanceState);
    }

    protected abstract V initViewModel();
}
