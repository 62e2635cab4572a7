// Stand-in for Facebook Audience Network, which is not served here: an empty view, as no ad loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
	public AdChoicesView(Context context, NativeAd ad) {
		super(context);
	}
}
