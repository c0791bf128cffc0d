package com.fenlatec.saykyan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout resource ids to internal indices; the navigation header is the only layout with a
   * binding in this module.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_header, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // No binding class is generated for the navigation header, so every lookup is left to the
    // dependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A binding layout's root carries the tag "layout/<name>_0"; 0 means the tag is not known here.
    return "layout/navigation_header_0".equals(tag) ? R.layout.navigation_header : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding variables.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Binding lookups are delegated to these mappers for layouts that belong to the base adapters
    // and the history-and-favorite module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlatec.historyandfavorite.DataBinderMapperImpl());
    return result;
  }
}
