/*
 * Supplies the data-binding mappers by returning, from method a, a one-element list holding the
 * base-adapters library mapper.
 */
package com.dorvator.spokecalculator;

import W.a_2;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
	/**
	 * Created with zero capacity and never filled in this class.
	 */
	private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

	@Override
	public final List a() {
		final ArrayList result = new ArrayList<>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}
}
