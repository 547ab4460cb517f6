// Stand-in for the vivo ad SDK's native express view: holds a green placeholder that plays no video (see StandInAd).
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
	VivoNativeExpressView(Context context, final UnifiedVivoNativeExpressAdListener listener) {
		super(context);
		addView(new StandInAd.Placeholder(context, Color.rgb(46, 125, 50), "原生广告", new StandInAd.Events() {
			@Override
			public void onAdClick() {
				listener.onAdClick(VivoNativeExpressView.this);
			}

			@Override
			public void onAdShow() {
				listener.onAdShow(VivoNativeExpressView.this);
			}

			@Override
			public void onAdClose() {
				listener.onAdClose(VivoNativeExpressView.this);
			}
		}));
	}

	public void setMediaListener(MediaListener mediaListener) {
	}

	public void destroy() {
		StandInAd.detach(this);
		removeAllViews();
	}
}
