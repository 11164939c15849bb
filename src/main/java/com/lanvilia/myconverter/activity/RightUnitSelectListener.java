package com.lanvilia.myconverter.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

/**
 * Right unit spinner handler: stores the chosen position under a key of "right" plus
 * categoryKey("unit"), kept apart from the left spinner's key, then has the converter recompute
 * the result.
 */
final class RightUnitSelectListener implements OnItemSelectedListener { 
	final Converter converter;

	RightUnitSelectListener(Converter converter) {
		this.converter = converter;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, 
								   int i, long l) {
		converter.savePosition(i, "right" + converter.categoryKey("unit"));
		converter.updateResult();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
