// Stand-in for the vivo ad SDK's float icon ad listener.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener extends StandInAd.Events {
	void onAdReady();

	void onAdFailed(VivoAdError vivoAdError);
}
