// Stand-in for the vivo ad SDK's return-link info: the placeholder ads open no links, so its values are not kept.
package com.vivo.mobilead.model;

public class BackUrlInfo {
	public BackUrlInfo(String backUrl, String btnName) {
	}
}
