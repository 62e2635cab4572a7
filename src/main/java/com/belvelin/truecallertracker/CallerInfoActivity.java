/*
 * Settings screen that switches the app's incoming and outgoing call receivers on or off, and
 * fills itself with ads. The ON/OFF toggle is the only trigger. When it turns on, each receiver
 * component is enabled or disabled to match its checkbox; when it turns off, both are disabled. A
 * Facebook native ad is inflated into the fbadd container, and an AdMob banner is loaded instead
 * if that ad errors. A Facebook interstitial is requested at start, and its successful load starts
 * an AdMob interstitial that shows itself once loaded; pressing Back starts one more AdMob
 * interstitial load.
 */
package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CallerInfoActivity extends Activity implements InterstitialAdListener {
	Spinner sp;
	String[] mapItems = { "TOP", "CENTER", "BOTTOM" };
	public static final String nativeFBad = "YOUR_FB_NATIVE_PLACEMENT_ID";
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	public static int info_pos;
	public static String c1state;
	public static String c2state;
	RelativeLayout layout;
	CheckBox incoming, outgoing;
	ToggleButton buttonToggleDetect;
	TextView textViewDetectState;
	RelativeLayout nativeAdContainer;

	private InterstitialAd interstitialAd_fb;
	AdRequest adrequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_callerinfo);
		incoming = (CheckBox) findViewById(R.id.incoming);
		outgoing = (CheckBox) findViewById(R.id.outgoing);
		buttonToggleDetect = (ToggleButton) findViewById(R.id.togglebtn);
		// The toggle is set before the listener below is attached, so opening the screen shows ON
		// without touching any receiver's enabled state; receivers change only when the user flips
		// the toggle.
		buttonToggleDetect.setChecked(true);
		textViewDetectState = (TextView) findViewById(R.id.textViewDetectState);
		loadInterstitialAd();
		showNativeAd();
		buttonToggleDetect
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@SuppressWarnings("unused")
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// setComponentEnabledSetting is a PackageManager call, so the enabled or
						// disabled state of each receiver is kept by the system after this screen
						// closes.
						PackageManager pm = getApplicationContext()
								.getPackageManager();

						if (isChecked == true) {
							buttonToggleDetect.setText("ON");
							textViewDetectState
									.setText("To disable the Caller Information during Incoming or Outgoing Call. Please click on ON Button.");
							// Checkbox state is read only at the moment the toggle turns on, so
							// ticking a checkbox later has no effect until the toggle is flipped
							// again. Example: incoming ticked and outgoing not gives
							// IncomigReeciver enabled and OutgoingCallReceiver disabled.
							if (incoming.isChecked()) {
								ComponentName rc = new ComponentName(
										getApplicationContext(),
										IncomigReeciver.class);
								// DONT_KILL_APP asks the system to keep the app's process running
								// while the component state changes.
								pm.setComponentEnabledSetting(rc,
										PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
										PackageManager.DONT_KILL_APP);
							} else {
								ComponentName rc = new ComponentName(
										getApplicationContext(),
										IncomigReeciver.class);
								pm.setComponentEnabledSetting(rc,
										PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
										PackageManager.DONT_KILL_APP);

							}
							if (outgoing.isChecked()) {
								ComponentName rc = new ComponentName(
										getApplicationContext(),
										OutgoingCallReceiver.class);
								pm.setComponentEnabledSetting(rc,
										PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
										PackageManager.DONT_KILL_APP);
							} else {
								ComponentName rc = new ComponentName(
										getApplicationContext(),
										OutgoingCallReceiver.class);
								pm.setComponentEnabledSetting(rc,
										PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
										PackageManager.DONT_KILL_APP);

							}
						} else {
							// Turning off ignores both checkboxes and disables both receivers.
							buttonToggleDetect.setText("OFF");
							textViewDetectState
									.setText("To enable the Caller Information during Incoming or Outgoing Call. Please click on OFF Button.");

							ComponentName rc = new ComponentName(
									getApplicationContext(),
									IncomigReeciver.class);
							ComponentName rc1 = new ComponentName(
									getApplicationContext(),
									OutgoingCallReceiver.class);
							pm.setComponentEnabledSetting(rc1,
									PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
									PackageManager.DONT_KILL_APP);
							pm.setComponentEnabledSetting(rc,
									PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
									PackageManager.DONT_KILL_APP);

						}
					}
				});

	}

	/**
	 * Requests a Facebook native ad whose listener either renders it into the fbadd container or,
	 * on error, loads the AdMob banner instead.
	 */
	private void showNativeAd() {
		nativeAd = new NativeAd(this, nativeFBad);
		nativeAd.setAdListener(new AdListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onError(Ad ad, AdError error) {
				// On this screen the banner in R.id.adView is loaded only here, so it appears only
				// after the native ad fails.
				AdView adView = (AdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();

				// Start loading the ad in the background.
				adView.loadAd(adRequest);
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onAdLoaded(Ad ad) {
				// Ignores callbacks for any ad other than the one this screen created.
				if (ad != nativeAd) {
					return;
				}
				nativeAdContainer = (RelativeLayout) findViewById(R.id.fbadd); // native
																				// ad
																				// container
				LayoutInflater inflater = LayoutInflater
						.from(getApplicationContext());
				// The layout is inflated with attachToRoot false and then added explicitly, so it
				// takes the container's layout params and is added exactly once.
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
				// onAdLoaded does not add a second one.
				if (adChoicesView == null) {
					adChoicesView = new AdChoicesView(
							getApplicationContext(), nativeAd);
					LinearLayout ad_coice_view = (LinearLayout) adView
							.findViewById(R.id.ad_choice_view);
					ad_coice_view.addView(adChoicesView);

				}
				// Registers the whole inflated layout, so a tap anywhere on it is handled by the
				// SDK as an ad click.
				nativeAd.registerViewForInteraction(adView);
			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		// Load the Native Ad
		nativeAd.loadAd();
	}

	private InterstitialAd interstitialAd;
	private com.google.android.gms.ads.InterstitialAd interadmob;
	private static final String AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
	private InterstitialAd interAdmob;

	// load interstitial ads
	@SuppressWarnings("deprecation")
	private void loadInterstitialAd() {
		// Passing this activity as listener routes the ad's events to the activity's own
		// onAdLoaded, onError and onAdClicked methods.
		interstitialAd = new InterstitialAd(CallerInfoActivity.this,
				"YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// On Resume
	@Override
	protected void onResume() {
		super.onResume();
	}

	// load InterstitialAD on back Press
	@SuppressWarnings("deprecation")
	public void onBackPressed() {
		// Loading is asynchronous and super.onBackPressed runs straight after, so the activity is
		// already finishing while the ad loads; displayInterstitial runs only if the load
		// completes.
		interadmob = new com.google.android.gms.ads.InterstitialAd(this);
		interadmob.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		adrequest = new com.google.android.gms.ads.AdRequest.Builder()
				.build();
		interadmob
				.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdLoaded() {
						displayInterstitial();
					}
				});
		interadmob.loadAd(adrequest);
		super.onBackPressed();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onAdClicked(Ad ad) {
		// A click event on the Facebook interstitial shows that same interstitial.
		interstitialAd.show();
	}

	// load InterstitialAD
	@Override
	public void onAdLoaded(Ad ad) {
		// A loaded Facebook interstitial is not shown here. Instead its load triggers an AdMob
		// interstitial request, and that request's listener shows the result through
		// displayInterstitial.
		interadmob = new com.google.android.gms.ads.InterstitialAd(this);
		interadmob.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		adrequest = new com.google.android.gms.ads.AdRequest.Builder()
				.build();
		interadmob
				.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdLoaded() {
						displayInterstitial();
					}
				});
		interadmob.loadAd(adrequest);

	}

	// display InterstitialAD
	public void displayInterstitial() {
		// isLoaded prevents showing before loading completes; interadmob is assigned by
		// onBackPressed or onAdLoaded before any listener can call this.
		if (interadmob.isLoaded()) {
			interadmob.show();
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

}
