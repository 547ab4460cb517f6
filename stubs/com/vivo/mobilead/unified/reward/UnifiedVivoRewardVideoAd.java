// Stand-in for the vivo ad SDK's rewarded video: a load reports ready and cached, and showAd plays no video but asks
// in a dialog whether it was watched: 看完 reports completion, the reward and close; 关闭 reports close alone.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends StandInAd {
	private final UnifiedVivoRewardVideoAdListener listener;
	private MediaListener mediaListener;

	public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
		super(activity, params);
		this.listener = listener;
	}

	public void setMediaListener(MediaListener mediaListener) {
		this.mediaListener = mediaListener;
	}

	@Override
	protected void onLoaded() {
		listener.onAdReady();
		mediaListener.onVideoCached();
	}

	@Override
	protected void onFailed(VivoAdError error) {
		listener.onAdFailed(error);
	}

	public void showAd(Activity activity) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("激励视频")
				.setMessage("视频广告")
				.setPositiveButton("看完", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mediaListener.onVideoCompletion();
						listener.onRewardVerify();
						listener.onAdClose();
					}
				}).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onAdClose();
					}
				}).setCancelable(false).create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				listener.onAdShow();
			}
		});
		dialog.show();
	}
}
