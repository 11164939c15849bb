/*
 * Checkbox listener of the exit dialog that copies the checked state into PreMain.dontShowAgain,
 * for ExitConfirmClickListener to persist.
 */
package com.lanvilia.myconverter.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class ExitCheckListener implements OnCheckedChangeListener {
	final PreMain main;

	ExitCheckListener(PreMain main) {
		super();
		this.main = main;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		main.dontShowAgain = isChecked;
	}
}
