/*
 * Keeps the left field in step with the right one: after each right-field edit it converts the
 * right value into the left-hand unit of the current category and writes the result to the left
 * field.
 */
package com.lanvilia.myconverter.activity;

import android.text.TextWatcher;

import com.lanvilia.myconverter.UnitConverter;

final class ToFieldTextWatcher implements TextWatcher {
    final Converter converter;

    ToFieldTextWatcher(Converter converter) {
        this.converter = converter;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    
	@Override
	public final void afterTextChanged(android.text.Editable editable) {
		// Writing the right field from FromFieldTextWatcher also fires this watcher; while the
		// left field is focused this return stops it converting back and overwriting what the user
		// typed.
		if (converter.focusedField == 0) {
			return;
		}
		String right = converter.rightInput.getText().toString();
		if ("".equals(right)) {
			// Clearing the right field clears the converted side too.
			converter.leftInput.setText("");
		} else {
			try {
				String convertedLeft = UnitConverter.convert(Double.valueOf(right), 
													converter.getCategory(), 
													converter.rightUnitSpinner.getSelectedItemPosition(),
													converter.leftUnitSpinner.getSelectedItemPosition());
				converter.leftInput.setText(convertedLeft);
			} catch (NumberFormatException e) {
				// "." alone is not a number yet, so the other side stays empty, as for empty input.
				converter.leftInput.setText("");
			}
		}
	}
}
