/*
 * Keeps the right field in step with the left one: after each left-field edit it converts the left
 * value into the right-hand unit of the current category and writes the result to the right field.
 */
package com.lanvilia.myconverter.activity;

import android.text.TextWatcher;

import com.lanvilia.myconverter.UnitConverter;

final class FromFieldTextWatcher implements TextWatcher{
    final Converter converter;

    FromFieldTextWatcher(Converter converter) {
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
		// Writing the left field from ToFieldTextWatcher also fires this watcher; while the right
		// field is focused this return stops it converting back and overwriting what the user
		// typed.
		if (converter.focusedField == 1) {
			return;
		}
		String left = converter.leftInput.getText().toString();
		if ("".equals(left)) {
			// Clearing the left field clears the converted side too.
			converter.rightInput.setText("");
		} else {
			try {
				String convertedRight = UnitConverter.convert(Double.valueOf(left), 
													converter.getCategory(), 
													converter.leftUnitSpinner.getSelectedItemPosition(),
													converter.rightUnitSpinner.getSelectedItemPosition());
				converter.rightInput.setText(convertedRight);
			} catch (NumberFormatException e) {
				// "." alone is not a number yet, so the other side stays empty, as for empty input.
				converter.rightInput.setText("");
			}
		}
	}
}
