/*
 * Touch handler that marks the left field as focused for the text watchers and long-click
 * clearing, and shows the on-screen keypad.
 */
package com.lanvilia.myconverter.activity;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class FromFieldTouchListener implements OnTouchListener {
	final Converter converter;
	FromFieldTouchListener(Converter converter) {
		this.converter = converter;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// TYPE_NULL keeps the system keyboard from opening, so input comes from the keypad.
		converter.leftInput.setInputType(InputType.TYPE_NULL);
		converter.focusedField = 0;
		
		converter.keypad.setVisibility(View.VISIBLE);
		// Returning false lets the field handle the touch as usual.
		return false;
	}
}
