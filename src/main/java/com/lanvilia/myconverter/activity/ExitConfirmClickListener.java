/*
 * OK button of the exit dialog: saves the checkbox state under "notshow", then closes PreMain.
 */
package com.lanvilia.myconverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

final class ExitConfirmClickListener implements View.OnClickListener {
	final PreMain main;

	ExitConfirmClickListener(PreMain main) {
		super();
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		SharedPreferences share = main.getSharedPreferences(
				"data", Activity.MODE_PRIVATE);
		Editor share_editor = share.edit();
		// When true, the next back press in onKeyDown finishes at once without showing the dialog.
		share_editor.putBoolean("notshow", main.dontShowAgain);
		share_editor.commit();// 持久化参数保存完成
		main.finish();// 退出程序
		return;
	}
}
