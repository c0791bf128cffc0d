package com.fenlatec.notificationmessage;

import binding.BaseDataBinderMapper;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Empty layout table; all binding lookups come from dependencies.
 */
public class DataBinderMapperImpl extends BaseDataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List getDependencies() {
        ArrayList result = new ArrayList(1);
        // Returns the one base-adapters mapper as this module's only dependency, so a lookup can
        // fall through to it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
