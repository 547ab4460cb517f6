/*
 * Creates and loads an interstitial each time init is called, and its listener shows the ad as
 * soon as the SDK reports it ready. Nothing here hides or destroys an interstitial; a failed load
 * is only logged, so nothing appears and no retry is made.
 */
package org.cocos2dx.javascript;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.cocos2dx.javascript.util.DebugUtil;

/**
 * The start-up interstitial: loaded once and shown as soon as it is ready.
 */
public class UnifiedInterstitialActivity {
	private static final String TAG = "test UnifiedInterstitial：";
	/**
	 * Holds the ad from the latest init; each call replaces it.
	 */
	private static UnifiedVivoInterstitialAd vivoInterstitialAd;

	private static UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
		@Override
		public void onAdReady() {
			DebugUtil.d(TAG, "onAdReady");
			// Shows whatever ad the field holds when this callback runs, which is the one from the
			// latest init.
			vivoInterstitialAd.showAd();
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
		}
	};

	public static void init(int type) {
		// interstitialID is read at call time.
		vivoInterstitialAd = new UnifiedVivoInterstitialAd(MainActivity.activity, new AdParams.Builder(Constants.interstitialID).build(), interstitialAdListener);
		vivoInterstitialAd.loadAd();
	}
}
