/*
 * Robolectric tests that drive MainActivity through its static entry points against the stubbed
 * vivo ads, which appear as coloured placeholder views with a word on them. setUp resets the
 * static state in Constants, MainActivity and UnifiedNativeExpressActivity before each test,
 * because those statics outlive each test's activity. Ads are found by scanning every window's
 * view tree for a shown TextView with the placeholder's word, after running pending main-looper
 * tasks. Stub loads answer on that looper, so counts only settle after idling. Calls into the game
 * script are checked through the messages logged under the Cocos2dxJavascriptJavaBridge tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Copies of the starting IDs, taken at class load, so setUp can restore them after a test
	 * blanks one; the stubs fail a load for an empty position ID.
	 */
	private static final String[] IDS = {Constants.nativeID, Constants.nativeID2, Constants.videoID};
	/**
	 * The words drawn on the banner, float icon and native placeholders, which shown() searches
	 * for.
	 */
	private static final String BANNER = "横幅广告", ICON = "图标广告", NATIVE = "原生广告";

	@Before
	public void setUp() throws Exception {
		Constants.adProj = true;
		Constants.bKg = false;
		Constants.nStatus = 0;
		Constants.nativeID = IDS[0];
		Constants.nativeID2 = IDS[1];
		Constants.videoID = IDS[2];
		MainActivity.sceneNum = 0;
		UnifiedNativeExpressActivity.bClick = false;
		// vivoView is a private static field, so it is cleared by reflection; otherwise a native
		// view from an earlier test would carry over.
		java.lang.reflect.Field view = UnifiedNativeExpressActivity.class.getDeclaredField("vivoView");
		view.setAccessible(true);
		view.set(null, null);
	}

	private static MainActivity start() {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are attached to a window that shown() can scan.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The shown views, in every window, whose text is the given word. */
	private static List<View> shown(String word) {
		// Runs posted tasks first, because stub loads answer on the main looper; without this, an
		// ad requested just before would not be found yet.
		ShadowLooper.idleMainLooper();
		List<View> found = new ArrayList<>();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			collect(root, word, found);
		}
		return found;
	}

	private static void collect(View view, String word, List<View> found) {
		// isShown is false for a view that is detached or has a hidden ancestor, so removed or
		// hidden ads are not counted.
		if (view instanceof TextView && word.contentEquals(((TextView) view).getText()) && view.isShown()) {
			found.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), word, found);
			}
		}
	}

	/**
	 * In a Placeholder, the word's TextView is child 0 and the 关闭 button is child 1, so clicking
	 * the parent's second child closes the ad.
	 */
	private static void closeAd(String word) {
		((ViewGroup) shown(word).get(0).getParent()).getChildAt(1).performClick();
	}

	private static List<String> logs(String tag) {
		// Idles first so that messages from posted callbacks are included.
		ShadowLooper.idleMainLooper();
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static List<String> bridge() {
		return logs("Cocos2dxJavascriptJavaBridge");
	}

	private static void click(int button) {
		ShadowLooper.idleMainLooper();
		// Acts on the most recently created dialog, so each click must follow the call that opened
		// that dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
	}

	@Test
	public void launcherStartsFullscreenWithStartUpAds() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dc.yzsndr.vivo");
		// Checks that the manifest's launcher entry resolves to MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
		assertEquals(1, shown("插屏广告").size());
		// The start-up sequence is expected to show the interstitial placeholder and to log a
		// native ready report.
		assertTrue(logs("test UnifiedNativeExpressActivity：").contains("onAdReady................"));
	}

	@Test
	public void scenesShowBannerOrNativeAndZeroKeepsTheScene() {
		start();
		// Scene 1 is expected to bring up both the banner and the icon, and scene 4 to replace
		// them with the native overlay.
		MainActivity.changeState(1);
		assertEquals(1, shown(BANNER).size());
		assertEquals(1, shown(ICON).size());
		MainActivity.changeState(3);
		MainActivity.changeState(4);
		assertEquals(1, shown(NATIVE).size());
		assertEquals(0, shown(BANNER).size() + shown(ICON).size());
		MainActivity.changeState(0);
		assertEquals(4, MainActivity.sceneNum);
	}

	@Test
	public void bKgWithStatusZeroShowsNoAds() {
		// bKg true with nStatus 0 is expected to suppress every ad and the reward.
		Constants.bKg = true;
		start();
		MainActivity.changeState(1);
		MainActivity.showNative();
		MainActivity.showBanner();
		assertEquals(0, shown(BANNER).size() + shown(NATIVE).size());
		assertFalse(MainActivity.getReward());
	}

	@Test
	public void showNativeShowsTheOverlay() {
		start();
		MainActivity.showNative();
		assertEquals(1, shown(NATIVE).size());
	}

	@Test
	public void nativeFailureOnFirstIdUsesTheSecond() {
		// The empty first ID makes the stub fail that load, so a shown native ad proves the
		// fallback to nativeID2.
		Constants.nativeID = "";
		start();
		MainActivity.showNative();
		assertEquals(1, shown(NATIVE).size());
	}

	@Test
	public void nativeFailureOnBothIdsBringsTheBannerBack() {
		Constants.nativeID = "";
		Constants.nativeID2 = "";
		start();
		MainActivity.showNative();
		assertEquals(0, shown(NATIVE).size());
		assertEquals(1, shown(BANNER).size());
	}

	@Test
	public void nativeCloseBringsBannerBackAndPreloads() {
		start();
		MainActivity.showNative();
		closeAd(NATIVE);
		assertEquals(0, shown(NATIVE).size());
		assertEquals(1, shown(BANNER).size());
		// Counts ready reports over the whole test, start-up included, so any change in how often
		// natives load alters the expected 3.
		assertEquals(3, Collections.frequency(logs("test UnifiedNativeExpressActivity："), "onAdReady................"));
	}

	@Test
	public void nativeClickThenResumeRemovesTheOverlay() {
		org.robolectric.android.controller.ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity.showNative();
		shown(NATIVE).get(0).performClick();
		// Pausing and resuming after a click is the path expected to drop the overlay and restore
		// the banner.
		controller.pause().resume();
		assertEquals(0, shown(NATIVE).size());
		assertEquals(1, shown(BANNER).size());
	}

	@Test
	public void bannerShowsReplacesAndIsDestroyed() {
		start();
		MainActivity.openBanner();
		// openBanner alone is expected to show nothing, and two showBanner calls still leave
		// exactly one banner.
		assertEquals(0, shown(BANNER).size());
		MainActivity.showBanner();
		MainActivity.showBanner();
		assertEquals(1, shown(BANNER).size());
		assertEquals(1, shown(ICON).size());
		MainActivity.destroyBanner();
		assertEquals(0, shown(BANNER).size() + shown(ICON).size());
	}

	@Test
	public void statusOneRefreshesTheBannerEvery15Seconds() {
		Constants.nStatus = 1;
		start();
		// One second lets the first banner load. Fifteen more seconds should bring one refresh, so
		// onAdShow, which the stub logs each time a placeholder is attached, appears twice while
		// only one banner is on screen.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, shown(BANNER).size());
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertEquals(1, shown(BANNER).size());
		assertEquals(2, Collections.frequency(logs("test UnifiedBanner："), "onAdShow"));
	}

	@Test
	public void videoWithoutAdsRewardsAtOnce() {
		Constants.adProj = false;
		start();
		MainActivity.openVideo();
		// With adProj false, the success call is expected at once, without any dialog.
		assertEquals("[window[\"adSuccess\"]();]", bridge().toString());
	}

	@Test
	public void videoWatchedRewardsAndClosedEarlyFails() {
		start();
		MainActivity.openVideo();
		// In the stub dialog, positive is 看完, which reports completion and the reward; negative is
		// 关闭, which reports only the close.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[window[\"adSuccess\"]();]", bridge().toString());
		assertEquals("成功下发奖励！", ShadowToast.getTextOfLatestToast());
		MainActivity.openVideo();
		click(DialogInterface.BUTTON_NEGATIVE);
		// Index 1 is the second bridge call in this test, after the earlier success.
		assertEquals("window[\"adFail\"]();", bridge().get(1));
	}

	@Test
	public void videoLoadFailureToastsAndFails() {
		Constants.videoID = "";
		start();
		MainActivity.openVideo();
		assertEquals("[window[\"adFail\"]();]", bridge().toString());
		assertEquals("广告加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoConfirmDialogCancelFails() {
		// With bKg true, a confirmation dialog is expected before any video, and cancelling it
		// should report a failure.
		Constants.bKg = true;
		start();
		MainActivity.openVideo();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("[window[\"adFail\"]();]", bridge().toString());
	}

	@Test
	public void rewardAndConfigQueries() {
		// There is no start() here: getReward and the config getters are called without an
		// activity.
		assertTrue(MainActivity.getReward());
		Constants.bKg = true;
		Constants.nStatus = 1;
		assertTrue(MainActivity.getReward());
		assertEquals(Constants.sChannel, MainActivity.getChannel());
		assertEquals(Constants.nAge, MainActivity.getAge());
	}

	/** Only cancel is taken: confirm ends the process, which would end the test JVM. */
	@Test
	public void backKeyAndExitAskAndCancelStays() {
		MainActivity activity = start();
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		click(DialogInterface.BUTTON_NEGATIVE);
		// exit() is expected to open a second dialog, and cancelling it keeps the activity from
		// finishing.
		MainActivity.exit();
		AlertDialog exitDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exitDialog.isShowing());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void clickYSOpensThePrivacyPage() {
		MainActivity activity = start();
		MainActivity.clickYS();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(Constants.yinsiurl), intent.getData());
	}

	@Test
	public void showTipToasts() {
		start();
		MainActivity.showTip("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialogConfirmCallsBackAndCancelDoesNot() {
		start();
		MainActivity.openDialog("t", "c");
		click(DialogInterface.BUTTON_NEGATIVE);
		MainActivity.openDialog("t", "c");
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("[window.dialogCallback();]", bridge().toString());
	}

	@Test
	public void fastClickWithinASecond() throws InterruptedException {
		assertFalse(MainActivity.isFastClick());
		assertTrue(MainActivity.isFastClick());
		// Sleeps 1000 ms so the third call falls outside the one-second window that the second
		// call hit.
		Thread.sleep(1000);
		assertFalse(MainActivity.isFastClick());
	}
}
