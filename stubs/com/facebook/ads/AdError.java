// Stand-in for Facebook Audience Network, which is not served here: the no-fill error that every
// load answers.
package com.facebook.ads;

public class AdError {
	public static final AdError NO_FILL = new AdError();
}
