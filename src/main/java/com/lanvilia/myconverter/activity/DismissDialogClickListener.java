/*
 * Cancel button of the exit dialog: it only closes the dialog, leaving the activity open and
 * storing nothing.
 */
package com.lanvilia.myconverter.activity;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final PreMain main;
	private final AlertDialog dialog;

	DismissDialogClickListener(PreMain main, AlertDialog dialog) {
		super();
		this.main = main;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
		return;
	}
}
