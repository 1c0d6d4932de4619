/*
 * Stand-in for the analytics service's MobclickAgent, which can't be had here: it sends nothing
 * and only writes each event it is given to the Android log.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onEvent(Context context, String event, String label) {
		Log.i("MobclickAgent", event + ": " + label);
	}
}
