/*
 * Supplies this module's data binding lookup. It binds no layouts of its own: both getDataBinder
 * methods return null, and collectDependencies hands back three dependency mappers that resolve
 * the layouts instead.
 */
package com.rennetec.launcherapp21.livewallpaper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the data binding mappers of the modules this one depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing is put in this array, so get returns its default 0 for every layout id and the tag
   * checks below never throw.
   */
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. Each call builds new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rennetec.launcherapp21.adapty.DataBinderMapperImpl());
    result.add(new com.rennetec.launcherapp21.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // The view is checked for a tag only when the layout id maps to a positive value.
    if (tagRequiredLayouts.get(layoutId) > 0
        && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only the first view of a null or empty array is checked, and both cases skip the check.
    if (views != null && views.length != 0
        && tagRequiredLayouts.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

}
