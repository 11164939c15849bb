/*
 * Tap handler for the settings list: toggles the row's checkbox, records the new state by position
 * in CheckboxListAdapter.checkStates, and persists row 0 as "realCurrency" and row 1 as "Vibrator"
 * through Settings.saveSetting.
 */
package com.lanvilia.myconverter.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanvilia.myconverter.CheckboxListAdapter;
import com.lanvilia.myconverter.ViewHolder;

final class SettingsItemClickListener implements OnItemClickListener {
	final Settings settings;
	SettingsItemClickListener(Settings settings) {
		super();
		this.settings = settings;
	}
	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Relies on the adapter having set a ViewHolder as each row view's tag.
		ViewHolder vh =(ViewHolder)view.getTag();
		vh.check.toggle();
		CheckboxListAdapter.checkStates.put(i, vh.check.isChecked());  
		// Other positions only update checkStates and save nothing.
		if(1 == i){		
			if(CheckboxListAdapter.isChecked(i)){
				settings.saveSetting("Vibrator", true);
			}else
				settings.saveSetting("Vibrator", false);
		}else if(i == 0){		
			if(CheckboxListAdapter.isChecked(i)){
				settings.saveSetting("realCurrency", true);
				Log.d("CONVERTER", "Settings："+"Currency："+"true");
			}else{
				settings.saveSetting("realCurrency", false);
				Log.d("CONVERTER", "Settings："+"Currency："+"false");
			}
		}
	}
}
