// Stand-in for Facebook Audience Network, which is not served here: no ad is ever loaded.
package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
