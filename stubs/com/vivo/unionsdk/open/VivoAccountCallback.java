// Stand-in for the vivo account SDK's login callback.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
	void onVivoAccountLogin(String authtoken, String username, String openid);

	void onVivoAccountLogout(int op);

	void onVivoAccountLoginCancel();
}
