package com.lanvilia.myconverter.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * Left unit spinner handler: stores the chosen position under a key of "left" plus
 * categoryKey("unit"), kept apart from the right spinner's key, then has the converter recompute
 * the result.
 */
final class LeftUnitSelectListener implements OnItemSelectedListener { 
	final Converter converter;

	LeftUnitSelectListener(Converter converter) {
		this.converter = converter;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, 
								   int i, long l) {
		converter.savePosition(i, "left" + converter.categoryKey("unit"));
		converter.updateResult();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
