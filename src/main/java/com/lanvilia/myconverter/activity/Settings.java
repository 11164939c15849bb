/*
 * Settings screen: a checkbox list built from the settings string array. Taps on the list go to
 * SettingsItemClickListener, which saves each choice through saveSetting. onCreate seeds the
 * shared static check state of row 0 from the stored "realCurrency" flag, so the list shows the
 * saved value.
 */
package com.lanvilia.myconverter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lanvilia.myconverter.CheckboxListAdapter;
import com.lanvilia.myconverter.R;
import com.lanvilia.myconverter.common.ActivityHelper;
import com.lanvilia.myconverter.common.BaseActivity;

public class Settings extends BaseActivity{
	String[] settingNames;
	ListView settingList;
	/**
	 * Stores the flag as the text "true" or "false" in the "data" preferences; readers parse it
	 * back with Boolean.valueOf.
	 */
	final void saveSetting(String label, boolean b) {
		SharedPreferences share = getSharedPreferences("data", Activity.MODE_PRIVATE);
		Editor share_editor = share.edit();
		share_editor.putString(label, String.valueOf(b));
		share_editor.commit();
	}

    /**
     * Created with this activity during field initialisation, before onCreate runs.
     */
    private OnItemClickListener itemClickListener = new SettingsItemClickListener(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        ActivityHelper.setup(this);
        settingNames = getResources().getStringArray(R.array.settings);
        settingList = (ListView)findViewById(R.id.setting_list);
        CheckboxListAdapter adapter = new CheckboxListAdapter(Settings.this, settingNames.length, settingNames);
        settingList.setAdapter(adapter);
        settingList.setOnItemClickListener(itemClickListener);
        SharedPreferences share = getSharedPreferences("data",
				Activity.MODE_PRIVATE);
        boolean realCurrency = false;
        String setting = "realCurrency";
        if ("realCurrency".equals(setting)) {
			// A missing value reads as "true", the same default GridItemClickListener uses.
			realCurrency = Boolean.valueOf(share.getString("realCurrency", "true"));
		} else {
			realCurrency = Boolean.valueOf(share.getString("realCurrency", "0"));
		}
        // checkStates is a static map keyed by row position; row 0 is the real-currency row.
        CheckboxListAdapter.checkStates.put(0, realCurrency);
    }
}
