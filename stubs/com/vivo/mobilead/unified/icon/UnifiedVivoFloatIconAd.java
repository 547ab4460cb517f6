// Stand-in for the vivo ad SDK's float icon ad: showAd puts an orange placeholder (see StandInAd) on the activity's
// content at x, y.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd extends StandInAd {
	private final UnifiedVivoFloatIconAdListener listener;
	private final View iconView;

	public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
		super(activity, params);
		this.listener = listener;
		iconView = new Placeholder(activity, Color.rgb(239, 108, 0), "图标广告", listener);
	}

	@Override
	protected void onLoaded() {
		listener.onAdReady();
	}

	@Override
	protected void onFailed(VivoAdError error) {
		listener.onAdFailed(error);
	}

	public void showAd(Activity activity, int x, int y) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		detach(iconView);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(iconView, lp);
	}

	public void destroy() {
		detach(iconView);
	}
}
