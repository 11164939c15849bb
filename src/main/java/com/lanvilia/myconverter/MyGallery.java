/*
 * Ignores fling gestures: onFling never calls the Gallery implementation and reports the fling as
 * unhandled, so the Gallery's own fling handling is skipped.
 */
package com.lanvilia.myconverter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
