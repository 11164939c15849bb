/*
 * Cancel button of the currency dialog: opens Converter for main.index without downloading rates,
 * then closes the dialog; the checkbox choice is not saved on this path.
 */
package com.lanvilia.myconverter.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

final class ProceedClickListener implements View.OnClickListener {
	final PreMain main;
	private final AlertDialog dialog;

	ProceedClickListener(PreMain main, AlertDialog dialog) {
		super();
		this.main = main;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
  		Intent intent = new Intent();
		intent.putExtra("index", main.index);
		intent.setClass(main, Converter.class);
	    main.startActivity(intent);
		dialog.cancel();
		return;
	}
}
