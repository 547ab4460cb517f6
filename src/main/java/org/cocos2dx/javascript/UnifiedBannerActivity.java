/*
 * Shows at most one banner ad in a full-width container pinned to the bottom of MainActivity's
 * content, and keeps the container and the current ad in static fields. init must run first,
 * because it creates the container that the listener and destroyBannerAd use. openAd and destroyAd
 * do their work on the UI thread and tear down any current banner. openAd then creates and loads a
 * new banner, and the SDK hands its view to onAdReady for the container. A close from the ad
 * itself goes through the same destroy path.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.cocos2dx.javascript.util.DebugUtil;

/**
 * Holds one banner ad at the bottom of MainActivity's content; all state is static.
 */
public class UnifiedBannerActivity {
	private static final String TAG = "test UnifiedBanner：";
	private static FrameLayout bannerContainer;
	private static UnifiedVivoBannerAd vivoBannerAd;

	/**
	 * One listener is shared by every banner this class creates, so its callbacks act on whatever
	 * the static fields hold when they arrive.
	 */
	private static UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
		@Override
		public void onAdReady(View adView) {
			DebugUtil.d(TAG, "onAdReady");
			// Only the newest banner stays in the container.
			if (vivoBannerAd != null) {
				// This runs only while a banner is held, so a view that arrives after destroyAd
				// has cleared the field is not added.
				bannerContainer.removeAllViews();
				bannerContainer.addView(adView);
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
			// Closing posts a UI-thread destroy, which clears the container and releases the ad,
			// so no banner shows until the next openAd.
			destroyAd();
		}
	};

	/**
	 * Must run before openAd or destroyAd, because destroyBannerAd dereferences bannerContainer.
	 * Each call adds another container to the content, and the field keeps only the latest one.
	 */
	public static void init() {
		bannerContainer = new FrameLayout(MainActivity.activity);
		MainActivity.activity.addContentView(bannerContainer, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/**
	 * Replaces the current banner with a newly loaded one.
	 */
	public static void openAd() {
		// The work touches views, so it runs on the UI thread; runOnUiThread runs it at once when
		// already on that thread and posts it otherwise.
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Destroying first takes the old view out of the container before the new ad
				// starts loading.
				destroyBannerAd();
				// bannerID is read at each call, so a changed ID applies from the next openAd.
				vivoBannerAd = new UnifiedVivoBannerAd(MainActivity.activity, new AdParams.Builder(Constants.bannerID).build(), bannerAdListener);
				vivoBannerAd.loadAd();
			}
		});
	}

	public static void destroyAd() {
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				destroyBannerAd();
			}
		});
	}

	private static void destroyBannerAd() {
		bannerContainer.removeAllViews();
		if (vivoBannerAd != null) {
			vivoBannerAd.destroy();
			// null means "no banner", which onAdReady checks before adding a view.
			vivoBannerAd = null;
		}
	}
}
