// Stand-in for the vivo account SDK: there is no sign-in service here, so login reports a cancel and the real-name
// query a failure; exit asks with a plain confirm / cancel dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class VivoUnionSDK {
	private static VivoAccountCallback accountCallback;

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onGetRealNameInfoFailed();
			}
		});
	}

	public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
		accountCallback = callback;
	}

	public static void login(Activity activity) {
		post(new Runnable() {
			@Override
			public void run() {
				// The real SDK shows its sign-in flow; this stub always reports a cancel.
				accountCallback.onVivoAccountLoginCancel();
			}
		});
	}

	public static void exit(Activity activity, final VivoExitCallback callback) {
		new AlertDialog.Builder(activity).setTitle("退出游戏")
				.setMessage("确定要退出游戏吗？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitCancel();
					}
				}).setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onExitConfirm();
					}
				}).setCancelable(false).show();
	}
}
