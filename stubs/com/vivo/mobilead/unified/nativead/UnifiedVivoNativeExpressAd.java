// Stand-in for the vivo ad SDK's native express ad: a load answers with a green placeholder view (see StandInAd).
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd extends StandInAd {
	private final UnifiedVivoNativeExpressAdListener listener;

	public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
		super(activity, params);
		this.listener = listener;
	}

	@Override
	protected void onLoaded() {
		listener.onAdReady(new VivoNativeExpressView(activity, listener));
	}

	@Override
	protected void onFailed(VivoAdError error) {
		listener.onAdFailed(error);
	}
}
