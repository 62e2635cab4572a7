/*
 * Lists the device's contacts that have a phone number, each with an operator and a state looked
 * up from the number's series, and opens ContactInfo when a row is tapped. onCreate starts
 * CallData, whose background step runs fetchContacts to fill data while a progress dialog that
 * can't be cancelled is showing. Only then does onPostExecute hand data to DisplayAda, so the list
 * shows rows only after data is filled. fetchContacts and CheckState pass values through static
 * fields, which are reset for each contact and each number so no value carries over.
 */
package com.belvelin.truecallertracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ContactsActivity extends Activity implements
		InterstitialAdListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_contacts);
		contactList = (ListView) findViewById(R.id.log_list);
		        AdView mAdView = (AdView) findViewById(R.id.adView);
		        AdRequest adRequest = new AdRequest.Builder().build();
		        mAdView.loadAd(adRequest);
		        // Reads the contacts off the main thread; the adapter is set only when the read
		        // finishes, so the list stays empty until then.
		        new CallData().execute();
	        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					Intent ii = new Intent(getApplicationContext(),
							ContactInfo.class);
					// arg2 is the row position, which matches the index in data because DisplayAda
					// is backed by the same list.
					User u = data.get(arg2);
					// The extras are keyed as they stand: getName goes under number and getNumber
					// under data; the + "" turns a null into the text null.
					ii.putExtra("number", u.getName() + "");
					ii.putExtra("data", u.getNumber() + "");
					ii.putExtra("state", u.getState() + "");
					startActivity(ii);

				}
			});

	}
	
	class CallData extends AsyncTask<Void, Void, Void> {
		ProgressDialog pd;
	@Override
		protected void onPreExecute() {
			super.onPreExecute();
			 pd = new ProgressDialog(ContactsActivity.this);
			 // It can't be cancelled, so it stays up while data is still being filled.
			 pd.setCancelable(false);
			pd.setMessage("Loading.. Please wait...");
			pd.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			fetchContacts();

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The adapter is created on the main thread, after the background step has finished
			// adding to data.
			contactList.setAdapter(new DisplayAda());
		}
		

	}
	
	public static String gett;
	public static String id;
	public static String name;
	public static String nm;
	public static String number;
	public static String phonenumbers;
	/**
	 * These are working values shared by fetchContacts and CheckState; each holds only the contact
	 * or number being processed at that moment.
	 */
	public static String phNum = null;
	public static String prefixnum = null;
	public static String countryname = null;
	public static String prefixstate = null;
	public static String statename = null;
	public static String telecomcircle = null;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	AdRequest adrequest;
	private InterstitialAd interadmob;
	private com.facebook.ads.InterstitialAd interstitialAd;
	public ListView contactList;
	ArrayList<User> data = new ArrayList<>();

	/**
	 * Sets telecomcircle and statename from the number series table; a series that is not in it
	 * sets them to "Not found" and "Not Found".
	 */
	static void CheckState(String series) {
		telecomcircle = NumberSeries.operator(series);
		statename = NumberSeries.circle(series);
	}

	/** Shows one contact a row: its name and number, then its operator and state. */
	class DisplayAda extends ArrayAdapter<User> {

		DisplayAda() {
			super(ContactsActivity.this, R.layout.text, data);
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// The superclass inflates or reuses R.layout.text, and the cast needs that layout to
			// be a single TextView; its text is then replaced with the three lines.
			TextView row = (TextView) super.getView(position, v, parent);
			User u = data.get(position);
			row.setText(u.getName() + "\n" + u.getNumber() + "\n" + u.getState());
			return row;
		}
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	public void fetchContacts() {
		
		ContentResolver con = getContentResolver();
		Cursor c = con.query(ContactsContract.Contacts.CONTENT_URI, null, null,
				null, null);

		// moveToFirst places the cursor on the first row so the do-while reads it before moving
		// on; the count check skips the loop when there are no contacts.
		c.moveToFirst();

		int phoneCount;
		if (c.getCount() > 0) {
			do {
				id = c.getString(c
						.getColumnIndex(ContactsContract.Contacts._ID));
				name = c
						.getString(c
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				nm = name;
				// These are reset for each contact so that a contact with no number read doesn't
				// keep the previous contact's values.
				phonenumbers = null;
				telecomcircle = "Not found";
				statename = "Not Found";
				phoneCount = c.getInt(c
						.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

				// Only contacts whose HAS_PHONE_NUMBER is 1 get a row; all others are skipped.
				if (phoneCount ==1) {

					// The id is joined into the selection, so this query returns only this
					// contact's numbers.
					Cursor phc = con
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ "=" + id, null, null);
					while (phc.moveToNext()) {

						phonenumbers = phc
								.getString(phc
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						number = phonenumbers;
						// These are reset for each number, so a number that matches no branch
						// below leaves Not found.
						telecomcircle = "Not found";
						statename = "Not Found";
						Log.v("phionr:", "" + phNum);
						// Numbers longer than ten characters are checked for a country or trunk
						// prefix; numbers of exactly ten are looked up directly; shorter ones keep
						// Not found.
						if (number.length() > 10) {
							prefixnum = number.substring(0, 3).trim();

							Log.v("preficx:", "" + prefixnum);
							phNum = number.substring(0, 2);
							// Only Indian numbers are looked up by their state prefix
							if (prefixnum.equals("+91")
									|| prefixnum.startsWith("0")
									|| phNum.equals("91")) {
								// Takes the four characters that open the last ten; for example,
								// +919812345678 has 13 characters, which gives substring(3, 7) =
								// 9812.
								prefixstate = number.substring(number.length() - 10, number.length() - 6).trim();
								Log.v("stateprefix:", "" + prefixstate);
								countryname = "india";
								Log.v("countrynmae:", "" + countryname);
								CheckState(prefixstate);
							}
						} else if (number.length() == 10) {
							// For a ten-character number the series is its first four characters;
							// for example, 9812345678 gives 9812.
							prefixstate = number.substring(0, 4).trim();
							CheckState(prefixstate);
						}
					}
					phc.close();
					// One User per contact, built after the phone loop, so it holds only the last
					// number read and the circle and state worked out for it; with no number read,
					// null and Not found.
					User u = new User(name+"\n"+phonenumbers, telecomcircle,
							statename);
					data.add(u);
					Log.v("data",data.size()+ statename);

				}
			} while (c.moveToNext());
		}
		// Closes the contacts cursor; each phone cursor is already closed inside the loop.
		c.close();

	}

}
