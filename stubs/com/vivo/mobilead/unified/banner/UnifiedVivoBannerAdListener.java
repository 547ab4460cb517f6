// Stand-in for the vivo ad SDK's banner ad listener.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener extends StandInAd.Events {
	void onAdReady(View adView);

	void onAdFailed(VivoAdError vivoAdError);
}
