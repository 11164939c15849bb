/*
 * Caches a row's TextView and CheckBox; the row view stores it as its tag.
 */
package com.lanvilia.myconverter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ViewHolder {
	public TextView text;  
	public CheckBox check;
}
