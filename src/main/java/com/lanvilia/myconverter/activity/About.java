/*
 * Shows the about screen: after the base activity setup it inflates the about layout, then applies
 * the shared ActivityHelper setup to it.
 */
package com.lanvilia.myconverter.activity;

import android.os.Bundle;

import com.lanvilia.myconverter.R;
import com.lanvilia.myconverter.common.ActivityHelper;
import com.lanvilia.myconverter.common.BaseActivity;

public class About extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		ActivityHelper.setup(this);
	}
}
