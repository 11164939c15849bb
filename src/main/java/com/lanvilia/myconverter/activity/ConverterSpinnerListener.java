package com.lanvilia.myconverter.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.lanvilia.myconverter.UnitConverter;

/**
 * Category spinner handler: maps the selected position to a category and shows it in the
 * converter, loading currency rates first when the currency category is chosen.
 */
final class ConverterSpinnerListener implements OnItemSelectedListener {
	final Converter converter;
	ConverterSpinnerListener(Converter converter) {
		this.converter = converter;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, 
								   int i, long l) {
		// The modulo wraps positions past the category count; with 10 categories, position 13
		// gives category 3.
		int category = i % UnitConverter.getUnitCount();
		if (category == 0)
			UnitConverter.loadCurrencyRates(converter);
		Converter.showCategory(converter, category);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}
}
