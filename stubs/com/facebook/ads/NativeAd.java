// Stand-in for Facebook Audience Network, which is not served here: every load answers the
// listener's onError with a no-fill error, so there is never an ad to fill a view with.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
	private AdListener listener;

	public static class Image {
	}

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Answers onError synchronously; the real SDK calls back later.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onError(this, AdError.NO_FILL);
		}
	}

	public String getAdCallToAction() {
		return null;
	}

	public String getAdTitle() {
		return null;
	}

	public Image getAdIcon() {
		return null;
	}

	public Image getAdCoverImage() {
		return null;
	}

	public static void downloadAndDisplayImage(Image image, ImageView view) {
	}

	public void registerViewForInteraction(View view) {
	}
}
