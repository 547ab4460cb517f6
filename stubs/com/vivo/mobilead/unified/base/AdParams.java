// Stand-in for the vivo ad SDK's ad request parameters.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
	private final String positionId;

	private AdParams(String positionId) {
		this.positionId = positionId;
	}

	public String getPositionId() {
		return positionId;
	}

	public static class Builder {
		private final String positionId;

		public Builder(String positionId) {
			this.positionId = positionId;
		}

		// The placeholder ads play no video, stretch to their content and open no links: these are taken and unused.
		public Builder setVideoPolicy(int videoPolicy) {
			return this;
		}

		public Builder setNativeExpressWidth(int width) {
			return this;
		}

		public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
			return this;
		}

		public AdParams build() {
			return new AdParams(positionId);
		}
	}
}
