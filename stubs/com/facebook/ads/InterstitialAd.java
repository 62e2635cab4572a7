// Stand-in for Facebook Audience Network, which is not served here: every load answers the
// listener's onError with a no-fill error, so there is never an ad to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Fails synchronously, unlike the real asynchronous load.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onError(this, AdError.NO_FILL);
		}
	}

	public boolean show() {
		return false;
	}
}
