// Stand-in for Google Mobile Ads, which is not served here: onAdLoaded is never called.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}
}
