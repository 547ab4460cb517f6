// Stand-in for the vivo ad SDK's interstitial ad: showAd puts a purple placeholder (see StandInAd) across the middle of
// the activity's content.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoInterstitialAd extends StandInAd {
	private final UnifiedVivoInterstitialAdListener listener;

	public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
		super(activity, params);
		this.listener = listener;
	}

	@Override
	protected void onLoaded() {
		listener.onAdReady();
	}

	@Override
	protected void onFailed(VivoAdError error) {
		listener.onAdFailed(error);
	}

	public void showAd() {
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(new Placeholder(activity, Color.rgb(106, 27, 154), "插屏广告", listener),
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
