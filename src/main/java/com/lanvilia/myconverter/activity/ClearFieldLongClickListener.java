/*
 * Long-click handler that empties whichever converter field was last touched, chosen by
 * focusedField (0 means left, any other value means right).
 */
package com.lanvilia.myconverter.activity;

import android.text.Editable;
import android.view.View;
import android.view.View.OnLongClickListener;

final class ClearFieldLongClickListener implements OnLongClickListener {
	final Converter converter;
	ClearFieldLongClickListener(Converter converter) {
		this.converter = converter;
	}

	@Override
	public final boolean onLongClick(View view) {
		Editable editable;
		if (converter.focusedField == 0)
			editable = converter.leftInput.getText();
		else
			editable = converter.rightInput.getText();
		editable.clear();
		// Returning false leaves the long click unconsumed, so other long-click handling on the
		// view still runs.
		return false;
	}
}
