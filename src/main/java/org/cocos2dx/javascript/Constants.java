package org.cocos2dx.javascript;

/**
 * The game's settings; the ad position IDs are placeholders until the store assigns real ones.
 */
public class Constants {
	/**
	 * These are mutable statics. The tests overwrite them and reset them in setUp, so a new
	 * setting read at start-up needs a reset there too.
	 */
	public static boolean adProj = true;
	public static boolean bKg = false;
	public static int nStatus = 0;
	public static boolean bReward = true;
	public static String sChannel = "vivo";
	public static int nAge = 12;
	public static String yinsiurl = "https://example.com/privacy.html";

	public static String bannerID = "banner-position-id";
	public static String floatIconID = "float-icon-position-id";
	public static String interstitialID = "interstitial-position-id";
	public static String nativeID = "native-position-id";
	public static String nativeID2 = "native-position-id-2";
	public static String videoID = "video-position-id";
}
