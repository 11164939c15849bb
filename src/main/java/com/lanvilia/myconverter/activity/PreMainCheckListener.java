/*
 * Checkbox listener of the currency dialog that copies the checked state into
 * PreMain.dontShowAgain, for ConfirmCurrencyClickListener to save.
 */
package com.lanvilia.myconverter.activity;

import android.widget.CompoundButton;

final class PreMainCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PreMain main;
	PreMainCheckListener(PreMain main) {
		super();
		this.main = main;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		main.dontShowAgain = isChecked;
	}
}
