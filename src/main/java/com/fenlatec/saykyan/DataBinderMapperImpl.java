package com.fenlatec.saykyan;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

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
  public List<DataBinderMapper> collectDependencies() {
    // Binding lookups are delegated to these mappers for layouts that belong to the base adapters
    // and the history-and-favorite module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenlatec.historyandfavorite.DataBinderMapperImpl());
    return result;
  }
}
