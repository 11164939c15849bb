// Stand-in for the app store's analytics SDK that PreMain calls: a(Context) on create and resume,
// a(boolean) to switch it on, b(Context) on pause. It sends nothing.
package com.gfan.a.a;

import android.content.Context;

public final class h {

	public static void a(Context context) {
	}

	public static void a(boolean enabled) {
	}

	public static void b(Context context) {
	}
}
