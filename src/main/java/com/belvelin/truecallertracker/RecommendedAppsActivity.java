/*
 * Shows a fixed list of recommended apps and opens a store page for the row the user taps,
 * building each row from the entries at the same index in APPS and APPICONS. On creation and when
 * the exit button is pressed, it starts a Facebook interstitial with this activity as its
 * listener. onAdLoaded shows that interstitial, and onError switches to an AdMob interstitial.
 * Pressing back starts an AdMob interstitial directly. onBackPressed and onError both assign
 * interadmob, and displayInterstitial reads it when an AdMob load completes.
 */
package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class RecommendedAppsActivity extends Activity implements AdapterView.OnItemClickListener,InterstitialAdListener{
	
	private static final String AD_UNIT_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";							

	/**
	 * Index i here must match APPICONS[i] and case i in onItemClick, so a new app goes into all
	 * three at the same position.
	 */
	static final String[] APPS = new String[] {
		"Flash On Claps"
		,"Panorama Camera"	
		,"My Name Ringtone Maker"
		,"Transparent Wallpaper"
		,"Funny Bubble Shooter"
		,"Fingure Blood Pressure Prank"
		,"X-Ray Scanner Prank"			
    };
	
	/**
	 * getView reads this array with the same position as APPS, so it needs at least as many
	 * entries as APPS.
	 */
	static final int[] APPICONS = {
		R.drawable.appicon_flash
		,R.drawable.camera_appicon	
		,R.drawable.ring_appicon
		,R.drawable.lancher1	
		,R.drawable.lancher2
		,R.drawable.appicon
		,R.drawable.xrayappicon
	};
	/**
	 * Replaced on every loadInterstitialAd call, so only the latest request is held here.
	 */
	private com.facebook.ads.InterstitialAd interstitialAd;
	/**
	 * Assigned by onBackPressed and onError just before loading, then read by displayInterstitial
	 * when a load finishes.
	 */
	private com.google.android.gms.ads.InterstitialAd interadmob;
	AdRequest adRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommended_apps);
		// The interstitial request starts before the list is set up, and onAdLoaded shows the ad
		// over the list as soon as it arrives.
		loadInterstitialAd();
		ListView list=(ListView)findViewById(R.id.listView1);
		CustomAdapter ca=new CustomAdapter();
		list.setAdapter(ca);
		list.setOnItemClickListener(this);
		Button exitButton=(Button)findViewById(R.id.exitButton);
		exitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request starts before finish, so its result comes back through this
				// activity's listener methods while the screen is closing.
				loadInterstitialAd();
				finish();
			}
		});
		
	}
	
	/**
	 * Each call replaces the previous Facebook interstitial and reloads it. onAdLoaded shows each
	 * one as soon as it arrives, with no further user action.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");		
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}
	
	class CustomAdapter extends BaseAdapter
	{
		@Override
		public int getCount() {
			// The row count comes from APPS alone, for example 7 rows for the 7 names, and each
			// row then reads APPICONS at the same position.
			return APPS.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View v, ViewGroup arg2) {
			// Each call inflates a new row from the custom layout and fills its text and icon for
			// the given position.
			View view = getLayoutInflater().inflate(R.layout.custom, null);
			
			TextView t2 = (TextView)view.findViewById(R.id.textView2);
		    ImageView imageView = (ImageView)view.findViewById(R.id.imageView_rec);
			
			t2.setText(APPS[position]);
			imageView.setImageResource(APPICONS[position]);
			return view;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// Maps the tapped position straight to a store link: rows 0 and 1 use https store URLs,
		// rows 2 to 6 use market: links that need a store app to resolve them, and any other
		// position does nothing.
		switch(position)
		{
		case 0:
			Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.flashoncalp"));
			startActivity(intent2);
			break;
		case 1:
			Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.anglecamera"));
			startActivity(intent3);
			break;
		case 2:
			Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.nameringtone"));
			startActivity(intent4);
			break;
		case 3:
			Intent intent5 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.mirrorwallpaper"));
			startActivity(intent5);
			break;
		case 4:
			Intent intent6 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bubbleshooter"));
			startActivity(intent6);
			break;
		case 5:
			Intent intent7 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.bpscannerprank"));
			startActivity(intent7);
			break;
		case 6:
			Intent intent8 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.xrayscannerprank"));
			startActivity(intent8);
			break;
		}
		
	}
	
	
	@Override
	public void onBackPressed() {		
		// Builds a new AdMob interstitial on each back press, and its listener shows the ad
		// through displayInterstitial once it has loaded.
		interadmob=new InterstitialAd(this);
		interadmob.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		adRequest = new AdRequest.Builder().build();
		interadmob.setAdListener(new com.google.android.gms.ads.AdListener()
		{
			 public void onAdLoaded()
			 {
				 displayInterstitial();
			 }
		});
		interadmob.loadAd(adRequest);
		
		// Back is handled right after the request starts, so the load does not delay the activity
		// from finishing.
		super.onBackPressed();
	}
	
	
	@Override
	public void onAdClicked(Ad arg0) {
		
	}
	@Override
	public void onAdLoaded(Ad arg0) {
    	// This shows the ad passed in, the one that has loaded, not a newer one still loading.
    	((com.facebook.ads.InterstitialAd) arg0).show();
	}
	@Override
	public void onError(Ad arg0, AdError arg1) {
		// Fall back to an AdMob interstitial when the Facebook one fails
		interadmob=new InterstitialAd(this);
		interadmob.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		adRequest = new AdRequest.Builder().build();
		
		interadmob.setAdListener(new com.google.android.gms.ads.AdListener()
		{
			 public void onAdLoaded()
			 {
				 displayInterstitial();
			 }
		});
		// Uses the adRequest field just rebuilt above, and the listener set on the line before
		// shows the ad once it has loaded.
		interadmob.loadAd(adRequest);
	}
	
	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	}
	@Override
	public void onInterstitialDismissed(Ad arg0) {
		
	}
	
	
	/**
	 * Checks and shows whatever interadmob holds when the call runs, not the ad that fired the
	 * callback, so if a newer request has replaced the field, that one is the ad checked.
	 */
	public void displayInterstitial(){    
    	if(interadmob.isLoaded())
     	{    		
     		interadmob.show();
     	
     	}
    }

	
}
