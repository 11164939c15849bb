package com.lanvilia.myconverter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanvilia.myconverter.UnitConverter;

/**
 * Receives the finish signal from CurrencyRateThread on the thread that created it, closes the
 * progress dialog, reloads the stored rates and opens Converter for main.index.
 */
final class DownloadCompleteHandler extends Handler {
	private final ProgressDialog progressDialog;
	final PreMain main;

	DownloadCompleteHandler(PreMain main, ProgressDialog progressdialog) {
		this.main = main;
		progressDialog = progressdialog;
	}

	@Override
	public final void handleMessage(Message message) {
		// The message content is ignored, so success and failure of the download both end here.
		progressDialog.dismiss();
		UnitConverter.loadCurrencyRates(main);

		Intent intent = new Intent();
		intent.putExtra("index", main.index);
		intent.setClass(main, Converter.class);
		main.startActivity(intent);
	}
}
