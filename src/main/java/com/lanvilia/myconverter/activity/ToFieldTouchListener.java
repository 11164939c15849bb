/*
 * Touch handler that marks the right field as focused for the text watchers and long-click
 * clearing, and shows the on-screen keypad.
 */
package com.lanvilia.myconverter.activity;

import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ToFieldTouchListener implements OnTouchListener {
	final Converter converter;
	ToFieldTouchListener(Converter converter) {
		super();
		this.converter = converter;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		// TYPE_NULL keeps the system keyboard closed, leaving input to the keypad; returning false
		// below lets the field still handle the touch as usual.
		converter.rightInput.setInputType(InputType.TYPE_NULL);
		converter.focusedField = 1;
		converter.keypad.setVisibility(View.VISIBLE);
		
		Log.d("CONVERTER", "Ad Invisible");
		return false;
	}
}
