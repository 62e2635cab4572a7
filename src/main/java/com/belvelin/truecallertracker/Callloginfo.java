/*
 * Detail screen for one call log entry. It reads the caller text, call type, date and duration
 * from the launching Intent. It shows these with an icon for the call type and an operator logo
 * chosen by substring matches on the caller text, and it offers call and SMS buttons built from
 * the text in t1. Ads load as soon as the screen is created: an AdMob banner, a Facebook native ad
 * that requests the banner again on error, and a Facebook interstitial that shows itself on load
 * or falls back to an AdMob interstitial on error. Each button tap and the Back key start another
 * interstitial load.
 */
package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Callloginfo extends Activity implements InterstitialAdListener {
	TextView t1, t2, t3, t4;
	ImageView iv, iv1;
	Button call, mesage;

	Intent iii;
	RelativeLayout layout;
	/**
	 * These fields are static, so one copy is shared by every instance and each onCreate
	 * overwrites it.
	 */
	static String name, calltype, calltime, calldur;
	public static final String nativeFBad = "YOUR_FB_NATIVE_PLACEMENT_ID";
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;

	RelativeLayout nativeAdContainer;
	private com.facebook.ads.InterstitialAd interstitialAd;
	AdRequest adrequest;
	private InterstitialAd interadmob;
	private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calllogs_click);
		t1 = (TextView) findViewById(R.id.tv1);
		t2 = (TextView) findViewById(R.id.tv2);
		t3 = (TextView) findViewById(R.id.tv3);
		t4 = (TextView) findViewById(R.id.tv4);
		iv = (ImageView) findViewById(R.id.icon);
		iv1 = (ImageView) findViewById(R.id.calltype);

		call = (Button) findViewById(R.id.call);
		mesage = (Button) findViewById(R.id.msg);

		// The banner is requested here up front and again by the native ad's onError.
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		loadInterstitialAd();
		showNativeAd();

		// Any extra missing from the Intent comes back as null from getStringExtra.
		iii = getIntent();
		name = iii.getStringExtra("CallerInfo");
		calltype = iii.getStringExtra("Calltype");
		calltime = iii.getStringExtra("CallDate");
		calldur = iii.getStringExtra("CallDur");
		// The try covers only the call-type icon. A missing Calltype extra makes equals throw a
		// NullPointerException, which is caught and printed, and the icon stays as the layout set
		// it. The three values must match exactly, including case.
		try {
			if (calltype.equals("OUTGOING")) {
				iv1.setImageResource(R.drawable.out);
			}
			if (calltype.equals("INCOMING")) {
				iv1.setImageResource(R.drawable.in);
			}
			if (calltype.equals("MISSED")) {
				iv1.setImageResource(R.drawable.miscall);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		t1.setText(calldur);

		// name must be non-null, because the contains checks below run outside any try.
		t2.setText(name);
		t3.setText(calltime);
		/**
		 * Operators Icon
		 * */

		if (name.contains("AIRCEL")) {
			// Each operator check is a separate if rather than an else-if, so every match
			// overwrites the icon and the last match wins; a name with no match leaves iv as the
			// layout set it.
			iv.setImageResource(R.drawable.aircel); // aircel

		}

		if (name.contains("Bharti Airtel")) {
			iv.setImageResource(R.drawable.airtel); // - airtel

		}
		// Any other BSNL name gets the CDMA logo; these two run before the CDMA and GSM checks
		// below, so those specific names keep their own logos.
		if (name.contains("BSNL - CellOne")) {
			iv.setImageResource(R.drawable.bsnlcdma);
			// - bsnlimg

		}
		if (name.contains("BSNL")) {
			iv.setImageResource(R.drawable.bsnlcdma);
			// - bsnlimg

		}

		if (name.contains("BSNL - CellOne CDMA")) {
			iv.setImageResource(R.drawable.bsnlcdma);// - bsnlimg

		}
		// Example: "BSNL - CellOne GSM" matches the CellOne, BSNL and GSM checks in turn and ends
		// on bsnlgsm.
		if (name.contains("BSNL - CellOne GSM")) {
			iv.setImageResource(R.drawable.bsnlgsm);// -bsnlgsm

		}
		if (name.contains("Videocon")) {
			iv.setImageResource(R.drawable.videoconmobile);// 0 Videocon Mobile

		}
		if (name.contains("MTNL \ufffd DOLPHIN")) {
			iv.setImageResource(R.drawable.mtnldolphin);// 0 mtnl
														// dolphin

		}
		if (name.contains("Etisalat India")) {
			iv.setImageResource(R.drawable.etisalatindia);// 0 Etisalat India

		}
		if (name.contains("IDEA")) {
			iv.setImageResource(R.drawable.idea);
			// Idea

		}
		if (name.contains("Loop Mobile")) {
			iv.setImageResource(R.drawable.loopmobile);
			// Loop Mobile

		}
		if (name.contains("PING CDMA (HFCL Infotel Ltd.)")) {
			iv.setImageResource(R.drawable.pingcdma);//
			// Ping CDMA (HFCL Infotel Ltd.)

		}
		// Matching is case-sensitive, so "reliance mobile gsm" in lower case would match none of
		// these checks.
		if (name.contains("Reliance Mobile CDMA")) {
			iv.setImageResource(R.drawable.reliancemobilecdma);
			// Reliance Mobile CDMA

		}

		if (name.contains("Reliance Mobile GSM")) {
			iv.setImageResource(R.drawable.reliancemobilegsm);
			// - Reliance Mobile GSM

		}
		if (name.contains("Spice Communications Limited.")) {
			iv.setImageResource(R.drawable.spicecommunications);
			// - Spice Communications Limited.

		}
		if (name.contains("S Tel")) {
			iv.setImageResource(R.drawable.telenor);
			// - S Tel

		}
		if (name.contains("T24 (BIG BAZAAR)")) {
			iv.setImageResource(R.drawable.ttewntyfour);
			// - T24 (Big Bazaar)

		}

		if (name.contains("TATA DOCOMO")) {
			iv.setImageResource(R.drawable.tatadocomo);
			// - Tata Docomo

		}
		if (name.contains("Tata Indicom")) {
			iv.setImageResource(R.drawable.tataindicom);
			// - Tata Indicom

		}

		if (name.contains("Uninor")) {
			iv.setImageResource(R.drawable.uninor);
			// - Uninor

		}

		if (name.contains("Virgin Mobile India CDMA")) {
			iv.setImageResource(R.drawable.virginmobilecdma);
			// - Virgin Mobile India CDMA

		}
		if (name.contains("Virgin Mobile India GSM")) {
			iv.setImageResource(R.drawable.virginmobilegsm);
			// - Virgin Mobile India GSM

		}

		if (name.contains("Vodafone India")) {
			iv.setImageResource(R.drawable.vodafone);
			// - Vodafone India

		}

		// Starts an interstitial load, then dials the text currently in t1 using ACTION_CALL. Any
		// exception from building or starting the Intent, such as a SecurityException when call
		// permission is not granted, is caught and dropped, so the tap then does nothing visible.
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadInterstitialAd();
				try {
					String num = "tel:"
							+ t1.getText().toString();
					Intent caal = new Intent(Intent.ACTION_CALL,
							Uri.parse(num));
					startActivity(caal);
				} catch (Exception e) {
				}
			}
		});

		// Opens an SMS compose screen through an sms: URI built from t1's text. There is no try
		// here, so the interstitial load after it runs only if startActivity returns normally.
		mesage.setOnClickListener(new View.OnClickListener() { // sms activity
					public void onClick(View v) {
						Intent smss = new Intent(Intent.ACTION_VIEW,
								Uri.fromParts("sms", t1.getText().toString(),
										null));
						startActivity(smss);

						loadInterstitialAd();
					}
				});

	}

	/**
	 * Requests a Facebook native ad that either renders into the fbadd container or, on error,
	 * requests the AdMob banner again.
	 */
	private void showNativeAd() {
		nativeAd = new NativeAd(this, nativeFBad);
		nativeAd.setAdListener(new AdListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onError(Ad ad, AdError error) {
				AdView adView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad in the background.
				adView.loadAd(adRequest);
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores callbacks for any ad other than the one created above.
				if (ad != nativeAd) {
					return;
				}

				nativeAdContainer = (RelativeLayout) findViewById(R.id.fbadd); // native
																				// ad
																				// container

				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());

				// The layout is inflated without attaching and then added once, so it takes the
				// container's layout params.
				LinearLayout adView = (LinearLayout) inflater.inflate(
						R.layout.custom_native, nativeAdContainer, false);
				nativeAdContainer.addView(adView);

				ImageView nativeAdIcon = (ImageView) adView
						.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) adView
						.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = (MediaView) adView
						.findViewById(R.id.native_ad_media);
				Button nativeAdCallToAction = (Button) adView
						.findViewById(R.id.native_ad_call_to_action);

				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				nativeAdTitle.setText(nativeAd.getAdTitle());
				NativeAd.Image adIcon = nativeAd.getAdIcon();
				NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
				nativeAd.getAdCoverImage();
				nativeAdMedia.setNativeAd(nativeAd);

				// The AdChoices view is created only on the first successful load, so a repeated
				// callback does not add a duplicate.
				if (adChoicesView == null) {
					adChoicesView = new AdChoicesView(getApplicationContext(),
							nativeAd);
					LinearLayout ad_coice_view = (LinearLayout) adView
							.findViewById(R.id.ad_choice_view);
					ad_coice_view.addView(adChoicesView);
				}

				// Registers the whole inflated layout, so a tap anywhere on it is handled as an ad
				// click.
				nativeAd.registerViewForInteraction(adView);

			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});

		// Load the Native Ad
		nativeAd.loadAd();
	}

	// Interstital FB
	@SuppressWarnings("deprecation")
	private void loadInterstitialAd() {
		// Each call replaces interstitialAd with a new instance, so repeated taps start
		// independent requests. Their events come back to this activity's onAdLoaded and onError.
		interstitialAd = new com.facebook.ads.InterstitialAd(Callloginfo.this,
				"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	// back key admob
	@SuppressWarnings("deprecation")
	public void onBackPressed() {
		// Loading is asynchronous and super.onBackPressed runs straight after, so the activity is
		// finishing while the AdMob ad loads; it is shown only if the load completes.
		interadmob = new InterstitialAd(this);
		interadmob.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		// create the new request
		adrequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		interadmob.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		interadmob.loadAd(adrequest);
		super.onBackPressed();
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0) {
	}

	@Override
	public void onAdClicked(Ad arg0) {
	}

	/**
	 * Shows the Facebook interstitial as soon as it loads. The cast holds because only
	 * com.facebook.ads.InterstitialAd instances register this activity as their listener.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		((com.facebook.ads.InterstitialAd) ad).show();
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// When the Facebook interstitial fails, an AdMob interstitial is requested in its place
		// and shown by its listener once it loads.
		interadmob = new InterstitialAd(this);
		interadmob.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		adrequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		interadmob.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		interadmob.loadAd(adrequest);

	}

	// display InterstitialAD
	public void displayInterstitial() {
		// isLoaded prevents showing before loading completes; interadmob is always assigned before
		// the listener that calls this is attached.
		if (interadmob.isLoaded()) {
			interadmob.show();
		}
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

}
