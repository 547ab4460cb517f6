/*
 * Loads one float icon ad and shows it at a given position over MainActivity, keeping the request
 * params, the current ad and the position in static fields. init builds the params once from
 * floatIconID, so it must run before openAd, and a later change to the ID takes effect only if
 * init runs again. openAd stores x and y, replaces any current icon and starts a load. The
 * listener's onAdReady then shows the icon at the stored position, and a close from the icon
 * destroys it.
 */
package org.cocos2dx.javascript;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import org.cocos2dx.javascript.util.DebugUtil;

/**
 * Holds one float icon ad over MainActivity's content; all state is static.
 */
public class UnifiedFloatIconActivity {
	private static final String TAG = "test UnifiedFloatIcon：";
	private static AdParams adParams;
	private static UnifiedVivoFloatIconAd vivoFloatIconAd;
	/**
	 * Saved by openAd for onAdReady, which runs later and has no other source for the position.
	 */
	private static int nX;
	private static int nY;

	private static UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
		@Override
		public void onAdReady() {
			DebugUtil.d(TAG, "onAdReady");
			// Skips the show when the icon was destroyed before its load finished.
			if (vivoFloatIconAd != null) {
				vivoFloatIconAd.showAd(MainActivity.activity, nX, nY);
			}
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			DebugUtil.d(TAG, "onAdFailed: " + vivoAdError.toString());
		}

		@Override
		public void onAdClick() {
			DebugUtil.d(TAG, "onAdClick");
		}

		@Override
		public void onAdShow() {
			DebugUtil.d(TAG, "onAdShow");
		}

		@Override
		public void onAdClose() {
			DebugUtil.d(TAG, "onAdClose");
			destroyAd();
		}
	};

	public static void init() {
		adParams = new AdParams.Builder(Constants.floatIconID).build();
	}

	/**
	 * Replaces the current icon with a newly loaded one shown at x, y.
	 */
	public static void openAd(boolean b, final int x, final int y) {
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Removes the previous icon before the new one loads.
				destroyFloatIconAd();
				// Set before loadAd on the same thread, so the coming onAdReady reads the new
				// position.
				nX = x;
				nY = y;
				// Uses the params built by init, not the current floatIconID.
				vivoFloatIconAd = new UnifiedVivoFloatIconAd(MainActivity.activity, adParams, floatIconAdListener);
				vivoFloatIconAd.loadAd();
			}
		});
	}

	public static void destroyAd() {
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				destroyFloatIconAd();
			}
		});
	}

	private static void destroyFloatIconAd() {
		if (vivoFloatIconAd != null) {
			vivoFloatIconAd.destroy();
			// null lets onAdReady tell that the icon was destroyed.
			vivoFloatIconAd = null;
		}
	}
}
