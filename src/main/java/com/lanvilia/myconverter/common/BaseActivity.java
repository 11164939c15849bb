package com.lanvilia.myconverter.common;

import android.app.Activity;

/**
 * Base of the app's screens; each one's layout includes the bar that ActivityHelper.setup wires.
 */
public class BaseActivity extends Activity {
}
