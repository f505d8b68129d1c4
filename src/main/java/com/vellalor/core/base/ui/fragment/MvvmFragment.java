/*
 * Adds a ViewModel to the lazy-loading fragment: a subclass returns an instance from
 * initViewModel, and onViewCreated replaces it with the instance held by a ViewModelProvider
 * scoped to this fragment before the superclass's onViewCreated runs.
 * StatisticHelper.testAnnotation is called on view creation and on destroy.
 */
package com.vellalor.core.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tc.yjk.StatisticHelper;

public abstract class MvvmFragment<V extends ViewModel> extends LazyLoadFragment {
  //定义一个ViewModel变量
  public V mViewModel;
  public static final String DTAT = "ACTIVITY_DATA";

  /*******************************************生命周期********************************************/
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    long duration = System.currentTimeMillis();
    // Runs before super.onViewCreated, so mViewModel is already set when the superclass code runs.
    initVM();
    super.onViewCreated(view, savedInstanceState);
    StatisticHelper.testAnnotation(this, 10001, "onViewCreated");
    duration = System.currentTimeMillis() - duration;
    if(duration > 500){
      System.out.println("com/vellalor/core/base/ui/fragment/MvvmFragment/onViewCreated --> execution time : (" + duration + "ms)");
    }
  }

  @Override
  public void onDestroy() {
    long duration = System.currentTimeMillis();
    super.onDestroy();
    StatisticHelper.testAnnotation(this, 10001, "onDestroy");
    duration = System.currentTimeMillis() - duration;
    if(duration > 500){
      System.out.println("com/vellalor/core/base/ui/fragment/MvvmFragment/onDestroy --> execution time : (" + duration + "ms)");
    }
  }


  /**
   * 初始化ViewModel
   */
  private void initVM() {
    long duration = System.currentTimeMillis();
    mViewModel = initViewModel();
    if (mViewModel != null) {
      // The instance from initViewModel only supplies its class; the provider returns the
      // ViewModel of that class stored for this fragment, creating one if none exists. A null from
      // initViewModel leaves mViewModel null.
      mViewModel = (V) new ViewModelProvider(this).get(mViewModel.getClass());
    }
    duration = System.currentTimeMillis() - duration;
    if(duration > 500){
      System.out.println("com/vellalor/core/base/ui/fragment/MvvmFragment/initVM --> execution time : (" + duration + "ms)");
    }
  }

  /**
   * 由子类去实现,获取对应的ViewModel
   */
  protected abstract V initViewModel();
}
