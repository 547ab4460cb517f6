/*
 * Runs the rewarded video flow and reports the outcome to the game script as adSuccess or adFail
 * on the GL thread. init builds the ad params once. openAd, after a confirm dialog in one case,
 * creates a new ad object, and the video is shown from onVideoCached. onRewardVerify sets
 * playOver, and onAdClose turns that flag into success or fail and then clears it. A load failure
 * reports fail at once.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class UnifiedRewardVideoActivity {
	private static final String TAG = "test UnifiedReward：";
	/**
	 * Shared by every ad object that loadAd creates, so all of them drive the single static
	 * playOver flag.
	 */
	private static UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

		@Override
		public void onAdReady() {
			DebugUtil.d(TAG, "onAdReady");
		}

		@Override
		public void onAdFailed(VivoAdError vivoAdError) {
			DebugUtil.d(TAG, "onAdFailed: " + vivoAdError.toString());
			DebugUtil.toast(MainActivity.activity,"广告加载失败，请稍后重试");
			fail();
		}

		@Override
		public void onAdClick() {
			DebugUtil.d(TAG, "onAdClick");
		}

		@Override
		public void onAdShow() {
			DebugUtil.d(TAG, "onAdShow");
		}

		@Override
		public void onAdClose() {
			DebugUtil.d(TAG, "onAdClose");
			// The reward is given only if onRewardVerify fired before the close, so closing early
			// yields adFail; the flag is then reset so the next video starts unverified.
			if (playOver) {
				success();
			} else {
				fail();
			}
			playOver = false;
		}

		@Override
		public void onRewardVerify() {
			DebugUtil.d(TAG, "onRewardVerify");
			playOver = true;
		}
	};

	private static MediaListener mediaListener = new MediaListener() {
		@Override
		public void onVideoStart() {
			DebugUtil.d(TAG, "onVideoStart");
		}

		@Override
		public void onVideoPause() {
			DebugUtil.d(TAG, "onVideoPause");
		}

		@Override
		public void onVideoPlay() {
			DebugUtil.d(TAG, "onVideoPlay");
		}

		@Override
		public void onVideoError(VivoAdError vivoAdError) {
			DebugUtil.d(TAG, "onVideoError: " + vivoAdError.toString());
			// Video errors only show a toast, and unlike onAdFailed the script is not told.
			DebugUtil.toast(MainActivity.activity,"广告加载失败，请稍后重试");
		}

		@Override
		public void onVideoCompletion() {
			DebugUtil.d(TAG, "onVideoCompletion");
		}

		@Override
		public void onVideoCached() {
			DebugUtil.d(TAG, "onVideoCached");
			// The ad is shown only once its video is cached; onAdReady just logs.
			showAd();
		}
	};

	private static UnifiedVivoRewardVideoAd vivoRewardVideoAd;
	private static AdParams adParams;
	/**
	 * True between onRewardVerify and the following onAdClose.
	 */
	private static boolean playOver;

	/**
	 * Must run before openAd, because loadAd passes the adParams built here to each new ad.
	 */
	public static void init() {
		AdParams.Builder builder = new AdParams.Builder(Constants.videoID);
		BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
		builder.setBackUrlInfo(backUrlInfo);
		adParams = builder.build();
	}

	public static void openAd() {
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When bKg is set and nStatus is 0, the player must confirm first; cancel reports
				// adFail, and the dialog cannot be dismissed any other way. In all other cases the
				// video loads straight away.
				if(Constants.bKg && Constants.nStatus == 0){

					new AlertDialog.Builder(MainActivity.activity).setTitle("观看视频领取奖励")
							.setMessage("立即解锁?")
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, final int which) {
									fail();
								}
							}).setPositiveButton("观看视频", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							loadAd();
						}
					}).setCancelable(false).show();

				}else{
					loadAd();
				}

			}
		});

	}

	private static void loadAd() {
		// A new ad object is built on each call and replaces the previous one, so every openAd
		// loads fresh.
		vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(MainActivity.activity, adParams, rewardVideoAdListener);
		vivoRewardVideoAd.setMediaListener(mediaListener);
		vivoRewardVideoAd.loadAd();
	}

	private static void showAd() {
		// vivoRewardVideoAd is null only if loadAd has never run.
		if (vivoRewardVideoAd != null) {
			vivoRewardVideoAd.showAd(MainActivity.activity);
		} else {
			DebugUtil.toast(MainActivity.activity,"广告加载失败，请稍后重试");
		}
	}

	public static void success() {
		// Calls window.adSuccess in script on the GL thread and then shows a toast;
		// MainActivity.openVideo also calls this directly when ads are off.
		MainActivity.activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window[\"adSuccess\"]();");
			}
		});
		DebugUtil.toast(MainActivity.activity,"成功下发奖励！");
	}

	public static void fail() {
		// Calls window.adFail on the GL thread; it is reached on a load failure, a dialog cancel
		// or an early close.
		MainActivity.activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window[\"adFail\"]();");
			}
		});

	}
}
