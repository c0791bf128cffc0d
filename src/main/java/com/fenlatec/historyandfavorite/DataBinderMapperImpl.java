package com.fenlatec.historyandfavorite;

import android.util.SparseIntArray;

import f.l.a;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a {
    static {
        // The array is created empty and never stored.
        new SparseIntArray(0);
    }

    @Override
    public List<a> a() {
        // The list always holds exactly one delegate mapper.
        ArrayList<a> result = new ArrayList<a>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
