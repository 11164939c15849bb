// Stand-in for the ad network SDK's AdManager: only the members PreMain calls. It requests
// nothing.
package net.youmi.android;

import android.content.Context;

public final class AdManager {

	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	public void init(String appId, String appSecret, boolean testMode) {
	}
}
