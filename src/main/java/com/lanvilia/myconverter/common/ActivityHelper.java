/*
 * Gives every screen the same handling for the Settings and About buttons of its bar.
 */
package com.lanvilia.myconverter.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvilia.myconverter.R;
import com.lanvilia.myconverter.activity.About;
import com.lanvilia.myconverter.activity.Settings;

public final class ActivityHelper {

	/**
	 * Wires the bar's Settings and About buttons to open those screens; call it after
	 * setContentView.
	 */
	public static void setup(final Activity activity) {
		View.OnClickListener open = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// One listener serves both buttons and picks the screen by the clicked view's id;
				// any id other than bar_settings opens About.
				Class<?> screen = view.getId() == R.id.bar_settings ? Settings.class : About.class;
				activity.startActivity(new Intent(activity, screen));
			}
		};
		activity.findViewById(R.id.bar_settings).setOnClickListener(open);
		activity.findViewById(R.id.bar_about).setOnClickListener(open);
	}
}
