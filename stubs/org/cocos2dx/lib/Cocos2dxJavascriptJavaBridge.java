// Stand-in for the Cocos2d-x JavaScript bridge: there is no script engine here, so evalString logs the script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		// Cocos2d-x runs the script in its JavaScript engine; this stub only logs it.
		Log.d("Cocos2dxJavascriptJavaBridge", script);
	}
}
