/*
 * Handles taps on PreMain's category grid. Position 0 is the currency category and goes through
 * gotoCurrency; every other position opens Converter with that position as its index. gotoCurrency
 * reads the "realCurrency" setting: when it is off, it loads the stored rates and opens the
 * converter. When it is on, it downloads at once if "notcurrencyshow" is set; otherwise it shows a
 * dialog whose OK downloads and whose cancel opens the converter without downloading.
 */
package com.lanvilia.myconverter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvilia.myconverter.R;
import com.lanvilia.myconverter.UnitConverter;

final class GridItemClickListener implements OnItemClickListener {
	final PreMain main;
	GridItemClickListener(PreMain main) {
		super();
		this.main = main;
	}
	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		if(i==0){
			gotoCurrency();
        }else{
        	Intent intent=new Intent();
        	intent.putExtra("index", i);
        	intent.setClass(main, Converter.class);
    		main.startActivity(intent);
        }
	}
	
	private void gotoCurrency() {
		
		boolean realCurrency = false;
		
		SharedPreferences share = main.getSharedPreferences("data", Activity.MODE_PRIVATE);
		// Settings stores the flag as the text "true" or "false"; a missing value defaults to
		// "true", so downloading stays on until the user turns it off.
		realCurrency = Boolean.valueOf(share.getString("realCurrency", "true"));
		if (realCurrency == false) {//不下载汇率
			UnitConverter.loadCurrencyRates(main);
			Intent intent=new Intent();
	    	intent.putExtra("index", main.index);
	    	intent.setClass(main, Converter.class);
			main.startActivity(intent);
		} else {//下载汇率
			// In the dialog branch this value is false, so pressing OK without touching the
			// checkbox stores false again.
			main.dontShowAgain = share.getBoolean("notcurrencyshow", false);
			if (main.dontShowAgain == true) {
				main.fetchCurrencyRates();
			} else {
				AlertDialog dialog = new AlertDialog.Builder(main).create();
				dialog.setTitle(main.getString(R.string.exit_content));
				// show() comes before setContentView because AlertDialog installs its own content
				// when first shown, which would replace a custom layout set earlier.
				dialog.show();
				Window window = dialog.getWindow();
				window.setContentView(R.layout.shrew_exit_dialog);
				int width = main.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
				// Width is four fifths of the display and height keeps a 318:220 ratio; an
				// 800-pixel-wide display gives 640 by 442.
				window.setLayout(width, (int) (width / 318.0 * 220.0));
				window.setBackgroundDrawableResource(R.drawable.exitbg);
				TextView title = (TextView) window.findViewById(R.id.title);
				title.setText(main.getString(R.string.currency_title));
				TextView msg = (TextView) window.findViewById(R.id.text);
				msg.setText(main.getString(R.string.currency_content));
				msg.setTextSize(15);
				CheckBox checkbox = (CheckBox) window.findViewById(R.id.check);
				checkbox.setText(main.getString(R.string.exit_prove));
				checkbox.setOnCheckedChangeListener(new PreMainCheckListener(main));
				Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
				btn_ok.setText(main.getString(R.string.exit_ok));
				btn_ok.setOnClickListener(new ConfirmCurrencyClickListener(main, dialog));
				Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
				btn_cancel.setText(main.getString(R.string.exit_cancel));
				btn_cancel.setOnClickListener(new ProceedClickListener(main, dialog));

			}
		}
	}
}
