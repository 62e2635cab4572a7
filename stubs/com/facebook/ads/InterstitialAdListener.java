// Stand-in for Facebook Audience Network, which is not served here: no ad is ever loaded.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
