/*
 * OK button of the currency download dialog: it saves the checkbox choice, starts the rate
 * download through PreMain, then closes the dialog.
 */
package com.lanvilia.myconverter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

final class ConfirmCurrencyClickListener implements View.OnClickListener {
	final PreMain main;
	private final AlertDialog dialog;

	ConfirmCurrencyClickListener(PreMain main, AlertDialog dialog) {
		super();
		this.main = main;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences share = main.getSharedPreferences(
				"data", Activity.MODE_PRIVATE);
		Editor share_editor = share.edit();
		// dontShowAgain was set by the dialog's checkbox; when it is stored as true, later
		// currency taps skip this dialog and download at once.
		share_editor.putBoolean("notcurrencyshow", main.dontShowAgain);
		share_editor.commit();// 持久化参数保存完成
		main.fetchCurrencyRates();
		dialog.cancel();
		return;
	}
}
