// Stand-in for the vivo ad SDK's exit float ad listener.
package com.vivo.mobilead.unified.exitFloat;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoExitFloatExtraAdListener {
	void onAdShow();

	void onAdClick(int buttonType);

	void onAdFailed(VivoAdError e);

	void onAdClose();
}
