/*
 * Shows a problem-report screen with an AdMob banner, a Facebook native ad and interstitial ads,
 * and its mail button opens an email chooser with the recipient and subject already filled in.
 * When the native ad loads, its title, icon, media and call-to-action are drawn into the fbadd
 * container; if it fails, the banner is requested again. Each Facebook interstitial is shown as
 * soon as it loads, and a failed one falls back to an AdMob interstitial. Pressing back also
 * starts an AdMob interstitial, and displayInterstitial shows whichever one interadmob holds once
 * it has loaded.
 */
package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.Intent;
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

public class ReportProblem extends Activity implements InterstitialAdListener{
	
	private static final String AD_UNIT_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";						
	
	Button mail;
	
	private com.facebook.ads.InterstitialAd interstitialAd;
	private com.google.android.gms.ads.InterstitialAd interadmob;
	AdRequest adRequest;
	/**
	 * Kept in a field so the listener's onAdLoaded can check that the ad it receives is the one
	 * held here before drawing it.
	 */
	private NativeAd nativeAd;
	public static final String nativeFBad="YOUR_FB_NATIVE_PLACEMENT_ID";
	RelativeLayout nativeAdContainer;
	/**
	 * Starts as null and is created once, so the AdChoices view is added to the layout only on the
	 * first successful load.
	 */
	private AdChoicesView adChoicesView;
	RelativeLayout layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_report);
		mail=(Button)findViewById(R.id.mail);
		AdView adView1 = (AdView) findViewById(R.id.adView);
		// A local request for the banner only, separate from the adRequest field that the
		// interstitial paths rebuild.
		com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder().build();		
		adView1.loadAd(adRequest);
		loadInterstitialAd();
		// Starts the native ad load; the listener set inside showNativeAd draws the result or
		// reloads the banner.
		showNativeAd();
		
		mail.setOnClickListener(new View.OnClickListener() {
			@Override
			
			public void onClick(View v) {
				// Every tap starts a new interstitial request before the email chooser opens.
				loadInterstitialAd();
			// Any exception while building or starting the chooser is caught and dropped, so the
			// screen stays as it is with no message.
			try{
			Intent emailIntent = new Intent();
            emailIntent.setAction(Intent.ACTION_SEND);
            // EXTRA_EMAIL takes an array of recipient addresses, and the body is left empty for
            // the user to write.
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mobile Caller Tracker Problem");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT ,"");
            // With the plain text type, the chooser can list any app that accepts a plain text
            // send.
            emailIntent.setType("text/plain");
            startActivity(Intent.createChooser(emailIntent, "Send Via"));
            
			
			}catch(Exception e){
				
			}
			}
		});
	}
	
	
	
	
	private void showNativeAd()
	{
		    	  // The listener is attached before loadAd is called at the end, so it is in place
		    	  // when results arrive.
		    	  nativeAd = new NativeAd(ReportProblem.this, nativeFBad);
          nativeAd.setAdListener(new AdListener() {
              @Override
              public void onError(Ad ad, AdError adError) {
                  // Fall back to the AdMob banner when the native ad fails
                  AdView adView1 = (AdView) findViewById(R.id.adView);
        		// Requests the same banner that onCreate already loaded, using a fresh request.
        		com.google.android.gms.ads.AdRequest adRequest1 = new AdRequest.Builder().build();		
        		adView1.loadAd(adRequest1);
              }
              @Override
              public void onAdLoaded(Ad ad) {
                 
            
                  
                  // Only the instance held in nativeAd is drawn, and any other ad passed in
                  // returns here without changing the layout.
                  if (ad != nativeAd) {
                      return;
                  }
                    nativeAdContainer = (RelativeLayout) findViewById(R.id.fbadd); 
                  LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                  // Inflated with the container as parent but not attached, so the container's
                  // layout params apply; the next line adds the view.
                  LinearLayout adView = (LinearLayout)inflater.inflate(R.layout.custom_native, nativeAdContainer, false);
                  nativeAdContainer.addView(adView);
                
                  ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
                  TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                  MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                  Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                  // Setting the Text.
                  nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                  nativeAdTitle.setText(nativeAd.getAdTitle());

                  // Downloading and setting the ad icon.
                  NativeAd.Image adIcon = nativeAd.getAdIcon();
                  // The icon is downloaded and set on the ImageView by the SDK helper, not loaded
                  // here.
                  NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                  nativeAd.getAdCoverImage();
                  // The MediaView takes the native ad and draws its media content itself.
                  nativeAdMedia.setNativeAd(nativeAd);
                  
                    
                    if(adChoicesView == null)
  		    	  {
  		    		  adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);  
  		    		  LinearLayout ad_coice_view = (LinearLayout) adView.findViewById(R.id.ad_choice_view);  
  		    		  ad_coice_view.addView(adChoicesView);
  		    		  
  		    	  }	    	 
  		    	  
  		    	  // Registers the inflated layout with the SDK so that interactions on it are
  		    	  // handled as clicks on the ad.
  		    	  nativeAd.registerViewForInteraction(adView);
       		    
              }

              @Override
              public void onAdClicked(Ad ad) {
            	
              }
          });
          nativeAd.loadAd();	
		
	}
	
	
	private void loadInterstitialAd() {
		// Each call replaces interstitialAd with a new instance and loads it, and onAdLoaded shows
		// whichever one loads.
		interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");		
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}
	
	
	
	@Override
	public void onBackPressed() {		
		// Builds a new AdMob interstitial on each back press and shows it through
		// displayInterstitial once it has loaded.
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
		
		// Back is handled right after the request starts, so the activity does not wait for the
		// ad.
		super.onBackPressed();
	}
	
	
	@Override
	public void onAdClicked(Ad arg0) {
		
	}
	@Override
	public void onAdLoaded(Ad arg0) {
    	// This shows the Facebook interstitial that has loaded, not a newer one still loading.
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
		// Uses the adRequest field rebuilt just above, and the listener shows the ad once it has
		// loaded.
		interadmob.loadAd(adRequest);
	}
	
	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	}
	@Override
	public void onInterstitialDismissed(Ad arg0) {
		
	}
	
	
	/**
	 * Reads interadmob at call time, so if a newer request has replaced it, the ad checked and
	 * shown is the newer one.
	 */
	public void displayInterstitial(){    
    	if(interadmob.isLoaded())
     	{    		
     		interadmob.show();
     	
     	}
    }

	
}
