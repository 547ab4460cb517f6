// Stand-in for the vivo ad SDK's banner ad: a load answers with a blue placeholder view (see StandInAd).
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd extends StandInAd {
	private final UnifiedVivoBannerAdListener listener;
	private View adView;

	public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
		super(activity, params);
		this.listener = listener;
	}

	@Override
	protected void onLoaded() {
		adView = new Placeholder(activity, Color.rgb(21, 101, 192), "横幅广告", listener);
		listener.onAdReady(adView);
	}

	@Override
	protected void onFailed(VivoAdError error) {
		listener.onAdFailed(error);
	}

	public void destroy() {
		if (adView != null) {
			detach(adView);
		}
	}
}
