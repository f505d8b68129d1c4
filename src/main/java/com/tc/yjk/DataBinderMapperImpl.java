/*
 * Serves as the app module's data-binding mapper, but its own lookup tables hold no layouts, so it
 * never produces a binding itself and instead lists two library mappers as dependencies. Each
 * public method times itself with the wall clock and prints the elapsed milliseconds to standard
 * output when a call exceeds 500 ms; the timing does not change results. The two inner holder
 * classes are initialised by the JVM only on first access.
 */
package com.tc.yjk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with no entries and never filled, so every get returns the default 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    long startTime=System.currentTimeMillis();
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because the lookup yields 0, this branch is never taken and null is returned; the tag check
    // only matters if layouts are registered.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        long toTal=System.currentTimeMillis()-startTime;
        if (toTal>500){
          System.out.println(this.getClass().getName().replace(".","/") + "/getDataBinder --> execution time : ("+toTal+"ms)");
        }
        throw new RuntimeException("view must have a tag");
      }
    }
    long toTal=System.currentTimeMillis()-startTime;
    if (toTal>500){
      System.out.println(this.getClass().getName().replace(".","/") + "/getDataBinder --> execution time : ("+toTal+"ms)");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    long startTime=System.currentTimeMillis();
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      long toTal=System.currentTimeMillis()-startTime;
      if (toTal>500){
      System.out.println(this.getClass().getName().replace(".","/") + "/getDataBinder --> execution time : ("+toTal+"ms)");
      }
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      Object tag = views[0].getTag();
      if(tag == null) {
        long toTal=System.currentTimeMillis()-startTime;
        if (toTal>500){
          System.out.println(this.getClass().getName().replace(".","/") + "/getDataBinder --> execution time : ("+toTal+"ms)");
        }
        throw new RuntimeException("view must have a tag");
      }
    }
    long toTal=System.currentTimeMillis()-startTime;
    if (toTal>500){
      System.out.println(this.getClass().getName().replace(".","/") + "/getDataBinder --> execution time : ("+toTal+"ms)");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    long startTime=System.currentTimeMillis();
    // A null tag and any unknown tag both map to 0; with the empty table every tag does.
    if (tag == null) {
      long toTal=System.currentTimeMillis()-startTime;
      if (toTal>500){
        System.out.println(this.getClass().getName().replace(".","/") + "/getLayoutId --> execution time : ("+toTal+"ms)");
      }
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    long toTal=System.currentTimeMillis()-startTime;
    if (toTal>500){
      System.out.println(this.getClass().getName().replace(".","/") + "/getLayoutId --> execution time : ("+toTal+"ms)");
    }
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    long startTime=System.currentTimeMillis();
        // Only ID 0 resolves, to "_all"; any other ID yields null from the SparseArray.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        long toTal=System.currentTimeMillis()-startTime;
        if (toTal>500){
          System.out.println(this.getClass().getName().replace(".","/") + "/convertBrIdToString --> execution time : ("+toTal+"ms)");
        }
        return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    long startTime=System.currentTimeMillis();
        // Two library mappers are built into a new list on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        long toTal=System.currentTimeMillis()-startTime;
        if (toTal>500){
          System.out.println(this.getClass().getName().replace(".","/") + "/collectDependencies --> execution time : ("+toTal+"ms)");
        }
        return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Mirrors BR._all, the only ID in that table.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
