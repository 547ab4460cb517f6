// The vivo ad SDK stand-in's own base, not an SDK class: there is no ad server here, so a load is answered on the main
// looper, failing for an empty position ID, and a shown ad is a Placeholder: one solid colour per ad kind with a word
// on it, reporting show when it appears, click when tapped and close from its 关闭 button, which removes it.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class StandInAd {
	public static final int EMPTY_POSITION_ID = 402;
	protected final Activity activity;
	protected final AdParams params;

	protected StandInAd(Activity activity, AdParams params) {
		this.activity = activity;
		this.params = params;
	}

	public void loadAd() {
		post(new Runnable() {
			@Override
			public void run() {
				if (params.getPositionId().isEmpty()) {
					onFailed(new VivoAdError(EMPTY_POSITION_ID, "empty position id"));
				} else {
					onLoaded();
				}
			}
		});
	}

	protected abstract void onLoaded();

	protected abstract void onFailed(VivoAdError error);

	public static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void detach(View view) {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/** What a placeholder reports; the banner, float icon and interstitial listeners are these. */
	public interface Events {
		void onAdClick();

		void onAdShow();

		void onAdClose();
	}

	public static class Placeholder extends FrameLayout {
		public Placeholder(Context context, int colour, String word, final Events events) {
			super(context);
			TextView text = new TextView(context);
			text.setText(word);
			text.setTextColor(Color.WHITE);
			text.setTextSize(20);
			text.setGravity(Gravity.CENTER);
			text.setBackgroundColor(colour);
			text.setPadding(60, 60, 60, 60);
			text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					events.onAdClick();
				}
			});
			addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			Button close = new Button(context);
			close.setText("关闭");
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					detach(Placeholder.this);
					events.onAdClose();
				}
			});
			addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					events.onAdShow();
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
				}
			});
		}
	}
}
