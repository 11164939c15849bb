/*
 * Start screen: a grid of conversion categories, plus the shared state and download entry point
 * that its listener classes use. onCreate builds the grid from UnitConverter's icons and names and
 * passes taps to GridItemClickListener. fetchCurrencyRates shows a progress dialog and runs
 * CurrencyRateThread. That thread's message to DownloadCompleteHandler closes the dialog and opens
 * Converter. Back and home keys go through an exit dialog unless the stored "notshow" flag says to
 * finish straight away.
 */
package com.lanvilia.myconverter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanvilia.myconverter.R;
import com.lanvilia.myconverter.UnitConverter;
import com.lanvilia.myconverter.common.ActivityHelper;
import com.lanvilia.myconverter.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class PreMain extends BaseActivity {
	/**
	 * Starts at 0, the grid position GridItemClickListener treats as currency; the currency paths
	 * pass it to Converter and to CurrencyRateThread.
	 */
	int                       index    = 0;
	/**
	 * Shared by both dialogs: holds the "notshow" choice for the exit dialog or the
	 * "notcurrencyshow" choice for the currency dialog, and is reloaded from preferences before
	 * each dialog shows.
	 */
	public boolean            dontShowAgain;

	private Integer[]         icons;

	/**
	 * Call this on the UI thread: DownloadCompleteHandler is created here and binds to the current
	 * thread's looper, so its dialog dismiss and activity start run there.
	 */
	final void fetchCurrencyRates() {
		ProgressDialog progressDialog = ProgressDialog.show(this,
				getText(R.string.currency_title).toString(), getText(
						R.string.download_content).toString(), true);
		// Cancelling the dialog does not stop the thread, and the handler still opens the
		// converter when the thread finishes.
		progressDialog.setCancelable(true);
		DownloadCompleteHandler handler = new DownloadCompleteHandler(this,
				progressDialog);
		CurrencyRateThread thread = new CurrencyRateThread(this, handler);
		thread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must precede setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.premain);

		com.gfan.a.a.h.a((Context) this);
		com.gfan.a.a.h.a(true);
		AdManager.getInstance(this).init("YOUR_APP_ID", "YOUR_APP_SECRET",
				false);

		// 用布局文件LinearLayout
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// 把广告加入LinearLayout
		adLayout.addView(new AdView(this, AdSize.SIZE_320x50));
		ActivityHelper.setup(this);
		
		this.icons = UnitConverter.getIcons();
		Log.d("CONVERTER", "Width: " + this.getWindowManager().getDefaultDisplay().getWidth()
				+ " Heitht:" 
				+ this.getWindowManager().getDefaultDisplay().getHeight());
		GridView gridView = (GridView) findViewById(R.id.GridView);
		gridView.setVerticalScrollBarEnabled(true);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// Grid position i pairs icon i with unit-name resource i, so a tapped position equals the
		// category index that Converter receives.
		for (int i = 0; i < this.icons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", this.icons[i]);//图像资源的ID
			map.put("ItemText", getString(UnitConverter.getUnitNameRes(i)));//按序号做ItemText
			lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this,
													   lstImageItem,
													   R.layout.meunitem,
													   new String[]{"ItemImage","ItemText"},
													   new int[]{R.id.ItemImage,R.id.ItemText});
		gridView.setAdapter(saImageItems);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听到按下了返回键或者HOME键
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			SharedPreferences share = getSharedPreferences("data", Activity.MODE_PRIVATE);
			dontShowAgain = share.getBoolean("notshow", false);// 读取持久化参数
			// A stored "notshow" of true skips the dialog and closes the activity at once;
			// returning true consumes the key.
			if (dontShowAgain == true) {
				finish();
				return true;
			}
			AlertDialog dialog = new AlertDialog.Builder(PreMain.this).create();
			dialog.setTitle(getString(R.string.exit_content));
			// 自定义Alert Dialog
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.shrew_exit_dialog);
			int width = getWindowManager().getDefaultDisplay().getWidth()
					* 4 / 5;
			// Same sizing as the currency dialog: four fifths of the display width, with height at
			// a 318:220 ratio.
			window.setLayout(width, (int) (width / 318.0 * 220.0));
			TextView title = (TextView) window.findViewById(R.id.title);
			title.setText(getString(R.string.exit_title));
			TextView msg = (TextView) window.findViewById(R.id.text);
			msg.setText(getString(R.string.exit_content));
			CheckBox checkbox = (CheckBox) window.findViewById(R.id.check);
			checkbox.setTextColor(Color.BLACK);
			checkbox.setText(getString(R.string.exit_prove));
			// The checkbox only changes dontShowAgain; the value reaches preferences only if OK is
			// pressed.
			checkbox.setOnCheckedChangeListener(new ExitCheckListener(this));
			Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
			btn_ok.setText(getString(R.string.exit_ok));
			btn_ok.setOnClickListener(new ExitConfirmClickListener(this));
			Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
			btn_cancel.setText(getString(R.string.exit_cancel));
			btn_cancel.setOnClickListener(new DismissDialogClickListener(this,
					dialog));

		} else {
			// Other keys keep the default handling.
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.gfan.a.a.h.a(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.gfan.a.a.h.b(this);
	}
}
