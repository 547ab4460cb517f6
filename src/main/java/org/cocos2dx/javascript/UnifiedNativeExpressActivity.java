/*
 * Loads native express ads and shows them in a FrameLayout added directly to the window manager,
 * above the game. init builds the hidden container and preloads an ad. openAd records the gravity
 * and loads a fresh ad, which is shown when it is ready. A failed load with the first ID either
 * retries with the second ID or falls back to a view already held; when the second ID also fails
 * on a show request, the banner is shown instead. Closing the ad, or resuming after a click, runs
 * hideNative, which detaches the container, restores the banner and preloads again. All of this
 * state lives in static fields, and init must run first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.javascript.util.UiHelper;

public class UnifiedNativeExpressActivity extends Activity {
	private static String TAG = "test UnifiedNativeExpressActivity：";
	/**
	 * Gravity for the window layout params; openAd stores its argument here and showAdView applies
	 * it, so 0 means no gravity flags.
	 */
	private static int nY;
	/**
	 * Overlay container reused across ads; initView creates it hidden, and it is attached to the
	 * window manager only while an ad is up.
	 */
	private static FrameLayout nativeAdContainer;
	public static ViewManager mWindowManager;
	private static UnifiedVivoNativeExpressAd nativeExpressAd;

	/**
	 * Latest view delivered by onAdReady, whether preloaded or shown. The failure path falls back
	 * to it, and hideNative destroys it and sets it to null.
	 */
	private static VivoNativeExpressView vivoView;
	/**
	 * Builds the container and preloads with the first ID without showing anything;
	 * MainActivity.activity must already be set.
	 */
	public static void init() {
		initView();
		loadAd(0,true);
	}

	private static void initView() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		nativeAdContainer = new FrameLayout(MainActivity.activity);
		nativeAdContainer.setLayoutParams(layoutParams);
		nativeAdContainer.setVisibility(View.GONE);
		mWindowManager = (WindowManager) MainActivity.activity.getSystemService(Context.WINDOW_SERVICE);
	}

	public static void openAd(final int y) {
		// Posted to the UI thread because it touches views; each call builds and loads a new ad
		// object, and onAdReady shows the result.
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nY = y;
				loadAd(0,false);
			}
		});
	}

	private static void loadAd(int num,boolean bInit) {
		// initData must run first because it creates the nativeExpressAd that the next line loads.
		// num 0 selects nativeID and any other value nativeID2, and bInit true preloads without
		// showing.
		initData(num,bInit);
		nativeExpressAd.loadAd();
	}

	/**
	 * The container is added to the window manager on the first show only, and a later show while
	 * it is up replaces its view; hideNative removes it.
	 */
	private static void showAdView(VivoNativeExpressView view) {
		// FLAG_NOT_FOCUSABLE keeps key input with the game activity, and FLAG_FULLSCREEN keeps the
		// status bar hidden while the overlay is up.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
		params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		params.gravity = nY;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
				.FLAG_FULLSCREEN;
		if (nativeAdContainer.getParent() == null) {
			mWindowManager.addView(nativeAdContainer, params);
		}
		nativeAdContainer.setVisibility(View.VISIBLE);
		// Old content is cleared before adding, because a view can have only one parent and the
		// container holds one ad at a time.
		nativeAdContainer.removeAllViews();
		nativeAdContainer.addView(view);
	}
	/**
	 * Video events of the native ad are only logged.
	 */
	private static MediaListener mediaListener = new MediaListener() {
		@Override
		public void onVideoStart() {
			DebugUtil.d(TAG, "onVideoStart................");
		}
		@Override
		public void onVideoPause() {
			DebugUtil.d(TAG, "onVideoPause................");
		}
		@Override
		public void onVideoPlay() {
			DebugUtil.d(TAG, "onVideoPlay................");
		}
		@Override
		public void onVideoError(VivoAdError vivoAdError) {
			DebugUtil.d(TAG, "onVideoError:"+vivoAdError.getCode()+"  "+vivoAdError.toString());
		}
		@Override
		public void onVideoCompletion() {
			DebugUtil.d(TAG, "onVideoCompletion................");
		}
		@Override
		public void onVideoCached() {
			DebugUtil.d(TAG, "onVideoCached................");

		}
	};
	private static void initData(final int num,final boolean bInit) {
		// Empties and hides the container before every load so that an earlier ad does not stay on
		// screen; the new listener captures num and bInit for the retry logic.
		nativeAdContainer.removeAllViews();
		nativeAdContainer.setVisibility(View.GONE);
		AdParams.Builder builder;
		if(num==0){
			builder = new AdParams.Builder(Constants.nativeID);
		}else{
			builder = new AdParams.Builder(Constants.nativeID2);
		}
		//0,实时加载素材
		//1,手动加载上报素材
		//2,wifi下自动加载（默认）
		//3,不自动加载
		builder.setVideoPolicy(2);
		if (UiHelper.isLandscape(MainActivity.activity)) {
			builder.setNativeExpressWidth(500);
		} else {
			builder.setNativeExpressWidth(120);
		}
		nativeExpressAd = new UnifiedVivoNativeExpressAd(MainActivity.activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
			@Override
			public void onAdReady(VivoNativeExpressView view) {
				DebugUtil.d(TAG, "onAdReady................");
				if (view != null) {
					// A preload only keeps the view, while a show request keeps it and also puts
					// it on screen.
					if (bInit) {
						vivoView = view;
						vivoView.setMediaListener(mediaListener);
					} else {
						vivoView = view;
						vivoView.setMediaListener(mediaListener);
						showAdView(vivoView);
					}
				}
			}

			@Override
			public void onAdFailed(VivoAdError vivoAdError) {
				DebugUtil.d(TAG, "onAdFailed................");
				// A first-ID preload that fails retries as a second-ID preload. A first-ID show
				// request that fails retries with the second ID when no view is held, and
				// otherwise shows the held view. For example, init preloads A, the load from
				// openAd fails, and A is shown.
				if (num == 0) {
					if (bInit) {
						DebugUtil.d(TAG, "1 原生预加载失败");
						loadAd(1,true);
					} else {
						DebugUtil.d(TAG, "1 原生加载失败：" + vivoView);
						if (vivoView == null) {
							loadAd(1,false);
						} else {
							showAdView(vivoView);
						}
					}
				} else {
					// A second-ID failure ends the chain: the container is cleared, and for a show
					// request the banner is shown instead.
					nativeAdContainer.removeAllViews();
					nativeAdContainer.setVisibility(View.GONE);
					if (bInit) {
						DebugUtil.d(TAG, "2 原生预加载失败");
					} else {
						DebugUtil.d(TAG, "2 原生加载失败：" + vivoView);
						MainActivity.showBanner();
					}
				}
			}

			@Override
			public void onAdClick(VivoNativeExpressView view) {
				DebugUtil.d(TAG, "onAdClick................");
				// MainActivity.onResume reads this flag and closes the ad when the player returns
				// after this click.
				bClick = true;
			}

			@Override
			public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
				DebugUtil.d(TAG, "onAdShow................");
				// The banner and float icon come down while the native ad is visible; hideNative
				// brings them back.
				MainActivity.destroyBanner();
			}

			@Override
			public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
				DebugUtil.d(TAG, "onAdClose................");
				destroyAd();
			}
		});
	}

	/**
	 * Set by onAdClick and cleared in hideNative.
	 */
	public static boolean bClick;
	public static void destroyAd() {
		// Posted to the UI thread because hideNative removes a view from the window.
		MainActivity.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideNative();
			}
		});
	}

	private static void hideNative() {
		// Expects the container to be attached and vivoView to be set, as they are after
		// showAdView. The steps run in order: detach the container, restore the banner, destroy
		// and drop the view, then preload again.
		nativeAdContainer.removeAllViews();
		nativeAdContainer.setVisibility(View.GONE);
		mWindowManager.removeView(nativeAdContainer);
		MainActivity.showBanner();
		bClick = false;
		vivoView.setVisibility(View.GONE);
		vivoView.destroy();
		vivoView = null;
		// A first-ID preload gives the next failed openAd a view to fall back on.
		loadAd(0,true);
	}
}
