// Stand-in for the vivo ad SDK's interstitial ad listener.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener extends StandInAd.Events {
	void onAdReady();

	void onAdFailed(VivoAdError vivoAdError);
}
