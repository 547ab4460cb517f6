// Stand-in for the vivo ad SDK's exit float ad: there is no ad server here, so no exit ad is ever preloaded and a show
// fails.
package com.vivo.mobilead.unified.exitFloat;

import android.app.Activity;

import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoExitFloadAdHelper {
	public static final int NO_AD = 404;

	public static boolean hasAd() {
		return false;
	}

	public static void showAd(Activity activity, final UnifiedVivoExitFloatExtraAdListener listener) {
		StandInAd.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdFailed(new VivoAdError(NO_AD, "no exit ad loaded"));
			}
		});
	}
}
