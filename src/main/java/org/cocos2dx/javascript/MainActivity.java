/*
 * Acts as the game's main Android activity and as the static bridge that script code calls for
 * ads, exit, links, toasts and dialogs. onCreate stores the instance in the static activity field
 * and switches to fullscreen. It then starts the union SDK real-name query and login, and, when
 * Constants.adProj is set, initialises the interstitial, banner, float icon, native express and
 * reward video helpers. The static methods read shared flags from Constants plus sceneNum and
 * route to those helpers. The ad methods do nothing when adProj is false, except openVideo, which
 * reports success directly. Every static method that uses activity needs onCreate to have run
 * first.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdHelper;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloatExtraAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MainActivity extends AppActivity {
	private static final long CLICK_INTERVAL = 1000;//单位ms
	private static final String TAG = "test MainActivity:";
	/**
	 * Set in onCreate and read by the static methods here and by the ad helpers; it points at the
	 * most recently created instance.
	 */
	public static MainActivity activity;
	/**
	 * Scene number recorded by changeState, which never stores zero, so a zero call keeps the
	 * previous scene; openInsert and openBanner branch on it.
	 */
	public static int sceneNum;

	/**
	 * Time in ms of the last call that isFastClick let through; it is shared by all callers.
	 */
	private static long mLastClickTime;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		activity = this;
		// The fullscreen flags and cutout mode are applied only from API 28, where
		// layoutInDisplayCutoutMode exists; SHORT_EDGES lets the game draw into the cutout area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			Window window = getWindow();
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode =
					WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			window.setAttributes(lp);
		}
		// Both real-name callbacks are empty, so the result of this query is not used.
		VivoUnionSDK.getRealNameInfo(this, new VivoRealNameInfoCallback() {
			@Override
			public void onGetRealNameInfoSucc(boolean b, int i) {

			}

			@Override
			public void onGetRealNameInfoFailed() {

			}
		});
		// The account callback is registered before login is requested, and all three of its
		// handlers are empty.
		VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {

			@Override public void onVivoAccountLogin(String authtoken, String username, String openid) {
			}
			@Override public void onVivoAccountLogout(int op) {
			}
			@Override public void onVivoAccountLoginCancel()
			{
			}
		});
		VivoUnionSDK.login(activity);
		if (Constants.adProj){
			// UnifiedNativeExpressActivity.init builds its container on MainActivity.activity, so
			// these calls must come after the assignment at the top of onCreate.
			UnifiedInterstitialActivity.init(0);
			UnifiedBannerActivity.init();
			UnifiedFloatIconActivity.init();
			UnifiedNativeExpressActivity.init();
			UnifiedRewardVideoActivity.init();
			// When nStatus is 1, the banner is shown after one second and then every 15 seconds,
			// because the runnable reposts itself on the main-thread handler and is never removed.
			if (Constants.nStatus == 1) {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showBanner();
						handler.postDelayed(this, 15000);
					}
				}, 1000);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// bClick is set when the native express ad was clicked, so returning to the activity after
		// that click closes the ad; closing it also preloads the next one.
		if (UnifiedNativeExpressActivity.bClick) {
			UnifiedNativeExpressActivity.destroyAd();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public static boolean getReward() {
		// Returns false when bKg is set and nStatus is 0, and bReward otherwise. For example, bKg
		// true with nStatus 0 gives false even if bReward is true, while bKg false gives bReward.
		return (Constants.bKg && Constants.nStatus == 0) ? false : Constants.bReward;
	}

	public static boolean getOrder() {
		return false;
	}

	public static int getPlan() {
		return 0;
	}

	public static int getStatus() {
		return 0;
	}

	public static String getChannel() {
		return Constants.sChannel;
	}

	public static int getAge() {
		return Constants.nAge;
	}

	/**
	 * Records a non-zero scene and then shows an ad for it through openInsert; changeState(0)
	 * keeps the old scene but still triggers the ad.
	 */
	public static void changeState(int scene) {
		DebugUtil.d(TAG, "changeState:" + scene);
		if (scene != 0) {
			MainActivity.sceneNum = scene;
		}
		if(Constants.adProj){
			openInsert();
		}
	}

	public static void openInsert() {
		if (!Constants.adProj) {
			return;
		}
		// The check reduces to bKg being off or nStatus equal to 1. Scenes 1 and 2 get the banner
		// and float icon, and any other scene, including 0, opens the native express ad.
		if (!Constants.bKg || (Constants.bKg && Constants.nStatus == 1)) {
			if (sceneNum == 1 || sceneNum == 2) {
				openBanner();
			} else {
				UnifiedNativeExpressActivity.openAd(0);
			}
		}
	}


	public static void showNative() {
		if (!Constants.adProj) {
			return;
		}
		// Uses the same gate as openInsert but always opens the native express ad, with gravity 0.
		if (!Constants.bKg || (Constants.bKg && Constants.nStatus == 1)) {
			UnifiedNativeExpressActivity.openAd(0);
		}
	}

	public static void showBanner() {
		if (!Constants.adProj) {
			return;
		}
		if (!Constants.bKg || (Constants.bKg && Constants.nStatus == 1)) {
			// Reached from the onCreate timer and after a native ad closes or fails for good, so
			// each call reopens both the banner and the float icon.
			UnifiedBannerActivity.openAd();
			if (Constants.bKg) {
				UnifiedFloatIconActivity.openAd(false, 0, 120);
			} else {
				UnifiedFloatIconActivity.openAd(false, 0, 120);
			}
		}
	}

	public static void openBanner() {
		if (!Constants.adProj) {
			return;
		}
		// Unlike showBanner, this skips the bKg and nStatus gate and instead requires that a scene
		// has been set by changeState.
		if (sceneNum != 0) {
			UnifiedBannerActivity.openAd();
			if (Constants.bKg) {
				UnifiedFloatIconActivity.openAd(false, 0, 120);
			} else {
				UnifiedFloatIconActivity.openAd(false, 0, 120);
			}
		}
	}

	public static void destroyBanner() {
		if (!Constants.adProj) {
			return;
		}
		// The native ad's onAdShow calls this, so both the banner and the float icon are taken
		// down while the native ad is visible.
		UnifiedBannerActivity.destroyAd();
		UnifiedFloatIconActivity.destroyAd();
	}
	public static void openVideo() {
		// With ads off, success() fires adSuccess in script at once; otherwise the reward video is
		// loaded and shown, and its callbacks report the result.
		if (!Constants.adProj) {
			UnifiedRewardVideoActivity.success();
		}else{
			UnifiedRewardVideoActivity.openAd();
		}
	}
	public static void wuchu(){
		if (!Constants.adProj) {
			return;
		}
	}
	public static void openNativeIcon() {
		if (!Constants.adProj) {
			return;
		}
	}

	public static void closeNativeIcon() {
		if (!Constants.adProj) {
			return;
		}
	}
	public static void exit() {
		// Posted to the UI thread because both the exit float ad and the exit dialog show views;
		// the back key reaches here through isCosumenBackKey.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tuichu();
			}
		});
	}

	public static void tuichu() {
		// When an exit float ad is ready, it is shown first and the SDK exit dialog follows only
		// if that ad fails; with no ad, the dialog opens directly.
		if (UnifiedVivoExitFloadAdHelper.hasAd()) {
			UnifiedVivoExitFloadAdHelper.showAd(activity, new UnifiedVivoExitFloatExtraAdListener() {

				@Override
				public void onAdShow() {
					DebugUtil.d(TAG, "onAdShow");
				}

				@Override
				public void onAdClick(int buttonType) {
					DebugUtil.d(TAG, "onAdClick");
				}

				@Override
				public void onAdFailed(VivoAdError e) {
					DebugUtil.d(TAG, "onAdFailed: " + e.getMsg());
					vivoExit();
				}

				@Override
				public void onAdClose() {
					DebugUtil.d(TAG, "onAdClose");
				}
			});
		} else {
			vivoExit();
		}
	}

	private static void vivoExit() {
		// Confirming finishes the activity and then ends the process with System.exit(0);
		// cancelling leaves the game running.
		VivoUnionSDK.exit(activity, new VivoExitCallback() {
			@Override
			public void onExitConfirm() {
				activity.finish();
				System.exit(0);
			}

			@Override
			public void onExitCancel() {

			}
		});
	}

	public static void clickYS() {
		// Opens Constants.yinsiurl through an ACTION_VIEW intent, started on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent action = new Intent();
				action.setAction("android.intent.action.VIEW");
				action.setData(Uri.parse(Constants.yinsiurl));
				activity.startActivity(action);
			}
		});
	}

	/**
	 * Only the back key is handled; it always starts the exit flow and reports the event as
	 * consumed, while other keys return false.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret=false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				ret= this.isCosumenBackKey();
				break;
		}

		return ret;
	}

	private boolean isCosumenBackKey() {
		exit();
		return true;
	}

	public static void showTip(final String str) {
		// Posted to the UI thread so that callers on any thread can show the toast.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
			}
		});
	}
	public static void openDialog(final String title,final String content) {
		// The dialog cannot be dismissed by the back key or an outside touch. Only the confirm
		// button calls window.dialogCallback(), and it does so on the GL thread where the script
		// engine runs; cancel just closes the dialog.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title)
						.setMessage(content)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int which) {

					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("window.dialogCallback();");
							}
						});

					}
				}).setCancelable(false).show();
			}
		});
	}

	/**
	 * Returns true for a call made within CLICK_INTERVAL of the last accepted call, and only
	 * accepted calls move mLastClickTime. For example, after a call accepted at 5000 ms, a call at
	 * 5600 returns true, and a call at 6000 returns false and becomes the new reference.
	 */
	protected static boolean isFastClick() {
		if ((System.currentTimeMillis() - mLastClickTime) < CLICK_INTERVAL) {
			return true;
		}
		mLastClickTime = System.currentTimeMillis();
		return false;
	}
}
