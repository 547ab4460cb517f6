/*
 * Thin logging and toast helpers; toast posts its work to a main-looper Handler, so any thread may
 * call it and the toast appears later.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class DebugUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void toast(final Context context, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
