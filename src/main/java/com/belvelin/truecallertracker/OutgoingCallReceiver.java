/*
 * Shows a toast for each outgoing call whose number has ten or more characters, naming the
 * callee's contact (or the number), the operator and the state. onReceive takes a four-digit
 * series from the dialled number and passes it to CheckState, which asks NumberSeries for the
 * operator and circle. It then calls getContactName, inflates the custom toast layout, picks a
 * logo drawable by matching the operator string, and shows the toast. The steps share results
 * through static fields rather than return values, so CheckState and getContactName must run
 * before the toast text is built.
 */
package com.belvelin.truecallertracker;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;

// Handles outgoing call events: reads the dialled number, looks up the contact name and shows a
// toast with the matching telecom circle logo and state.
public class OutgoingCallReceiver extends BroadcastReceiver {

	/**
	 * These fields are static, so they keep their values between broadcasts. Each step of
	 * onReceive overwrites the fields it sets, and the toast text reads Name, telecomcircle and
	 * statename afterwards.
	 */
	public static String Name, phNum = null, prefixnum = null, countryname = null, prefixstate = null, statename = null,
			telecomcircle = null;

	/**
	 * Sets telecomcircle and statename from the number series table; a series that is not in it
	 * sets them to "Not found" and "Not Found".
	 */
	static void CheckState(String series) {
		// Both results come from NumberSeries, keyed by the same series string, and onReceive
		// reads them from these fields after this call returns.
		telecomcircle = NumberSeries.operator(series);
		statename = NumberSeries.circle(series);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without extras is dropped before the number extra is read.
		Bundle extras = intent.getExtras();
		if (extras == null)
			return;

		// ///// OutGoing Call ///////////
		String phonenumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
		// Only numbers of ten characters or more go on to a lookup. Shorter numbers produce no
		// log and no toast.
		if (phonenumber.length() >= 10) {

			// The first three characters separate the "+91" and leading-'0' forms. For example,
			// "+919876543210" gives "+91" and "09876543210" gives "098".
			prefixnum = phonenumber.substring(0, 3).trim();
			Log.v("preficx:", "" + prefixnum);

			// The first two characters catch a country code written without '+'. For example,
			// "919876543210" gives "91".
			phNum = phonenumber.substring(0, 2);

			// This branch is for a plain ten-digit number, and for longer numbers with no Indian
			// country code and no leading '0', which show nothing. Anything else goes to the else
			// branch, which takes the national number from the last ten digits.
			if (phonenumber.length() == 10 || !prefixnum.equals("+91") && !prefixnum.startsWith("0") && !phNum.equals("91")) {

				// Only an exact ten-character number gets past here, so longer numbers sent to
				// this branch by the condition above produce no toast. A ten-character number
				// starting with '0' also lands here, because the length test comes first.
				if (phonenumber.length() == 10) {
					// The series is the first four characters. For example, "9876543210" gives
					// "9876".
					prefixstate = phonenumber.substring(0, 4).trim();
					CheckState(prefixstate);
					Log.v("outgoing" + phonenumber, phonenumber + "\n" + telecomcircle + "\n" + statename);

					// The returned string is not used. The toast reads the static Name field that
					// this call sets.
					getContactName(context, "" + phonenumber);

					LayoutInflater inflater = LayoutInflater.from(context);
					// Inflating with a null parent makes the layout's root the toast's whole view.
					View layout = inflater.inflate(R.layout.toast_custom_layout, null);

					// A matching operator below makes the image visible. If no string matches, the
					// image keeps whatever visibility and source the layout declares.
					ImageView im = (ImageView) layout.findViewById(R.id.imageView1);

					TextView tv = (TextView) layout.findViewById(R.id.textView1);

					// Each test is a separate if rather than else-if, so every comparison runs and
					// a later match would replace an earlier image. The comparisons are exact and
					// case-sensitive.
					if (telecomcircle.equals("AIRCEL")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.aircel);
					}

					if (telecomcircle.equals("Bharti Airtel")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.airtel);
					}

					if (telecomcircle.equals("BSNL - CellOne CDMA")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.bsnlcdma);
					}

					if (telecomcircle.equals("BSNL - CellOne GSM")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.bsnlgsm);
					}

					if (telecomcircle.equals("Videocon")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.videoconmobile);
					}

					if (telecomcircle.equals("MTNL \ufffd DOLPHIN")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.mtnldolphin);
					}

					if (telecomcircle.equals("Etisalat India")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.etisalatindia);
					}

					if (telecomcircle.equals("IDEA")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.idea);
					}

					if (telecomcircle.equals("Loop Mobile")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.loopmobile);
					}

					// Unlike the other tests, this one uses contains, so any operator string that
					// includes this text selects the same logo.
					if (telecomcircle.contains("PING CDMA (HFCL Infotel Ltd.)")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.pingcdma);
					}

					if (telecomcircle.equals("Reliance Mobile CDMA")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.reliancemobilecdma);
					}

					if (telecomcircle.equals("Reliance Mobile GSM")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.reliancemobilegsm);
					}

					if (telecomcircle.equals("Spice Communications Limited.")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.spicecommunications);
					}

					if (telecomcircle.equals("S Tel")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.telenor);
					}

					if (telecomcircle.equals("T24 (BIG BAZAAR)")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.ttewntyfour);

					}

					if (telecomcircle.equals("TATA DOCOMO")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.tatadocomo);
					}

					if (telecomcircle.equals("Tata Indicom")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.tataindicom);
					}

					if (telecomcircle.equals("Uninor")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.uninor);
					}

					if (telecomcircle.equals("Virgin Mobile India CDMA")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.virginmobilecdma);
					}

					if (telecomcircle.equals("Virgin Mobile India GSM")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.virginmobilegsm);
					}

					if (telecomcircle.equals("Vodafone India")) {
						im.setVisibility(View.VISIBLE);
						im.setImageResource(R.drawable.vodafone);
					}
					// The three lines are the contact name (or the dialled number), the operator
					// and the state.
					tv.setText( Name + "\n" + telecomcircle + "\n" + statename);

					// The toast is built with a custom view instead of makeText, centred with no
					// offset and shown for the long duration.
					Toast toast = new Toast(context);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);//setting the view of custom toast layout
					toast.show();
				}

			} else {
				// This takes the first four of the last ten digits, the national number, as the
				// state prefix. For example, "+919876543210" and "09876543210" give "9876".
				prefixstate = phonenumber.substring(phonenumber.length() - 10, phonenumber.length() - 6).trim();
				Log.v("stateprefix:", "" + prefixstate);

				// Every number reaching this branch is labelled as Indian: "+91", "91" or a leading
				// '0'.
				countryname = "india";
				Log.v("countrynmae:", "" + countryname);
				// Failures in the state or contact lookup are swallowed, so the toast is still
				// attempted, with the number as Name.
				try {
					// CheckState runs before getContactName inside one try, so an exception from
					// CheckState also skips the contact lookup. Name and the operator fields then
					// keep their earlier values.
					CheckState(prefixstate);
					getContactName(context, "" + phonenumber);
				} catch (Exception e) {

				}
				// This logs the values that the toast is about to show.
				Log.v("outgoing" + phonenumber, phonenumber + "\n" + telecomcircle + "\n" + statename);

				 LayoutInflater inflater = LayoutInflater.from(context);
				   View layout = inflater.inflate(R.layout.toast_custom_layout, null);

				   ImageView im=(ImageView)layout.findViewById(R.id.imageView1);
				   
				   TextView tv=(TextView)layout.findViewById(R.id.textView1);
				   
					// Any exception while matching logos or showing the toast is caught and
					// ignored, and no toast appears.
					try {

						if (telecomcircle.equals("AIRCEL")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.aircel);
						}

						if (telecomcircle.equals("Bharti Airtel")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.airtel);
						}

						if (telecomcircle.equals("BSNL - CellOne CDMA")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.bsnlcdma);
						}

						if (telecomcircle.equals("BSNL - CellOne GSM")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.bsnlgsm);
						}

						if (telecomcircle.equals("Videocon")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.videoconmobile);
						}

						if (telecomcircle.equals("MTNL \ufffd DOLPHIN")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.mtnldolphin);
						}

						if (telecomcircle.equals("Etisalat India")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.etisalatindia);
						}

						if (telecomcircle.equals("IDEA")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.idea);
						}

						if (telecomcircle.equals("Loop Mobile")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.loopmobile);
						}

						if (telecomcircle.contains("PING CDMA (HFCL Infotel Ltd.)")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.pingcdma);
						}

						if (telecomcircle.equals("Reliance Mobile CDMA")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.reliancemobilecdma);
						}

						if (telecomcircle.equals("Reliance Mobile GSM")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.reliancemobilegsm);
						}

						if (telecomcircle.equals("Spice Communications Limited.")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.spicecommunications);
						}

						if (telecomcircle.equals("S Tel")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.telenor);
						}

						if (telecomcircle.equals("T24 (BIG BAZAAR)")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.ttewntyfour);

						}

						if (telecomcircle.equals("TATA DOCOMO")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.tatadocomo);
						}

						if (telecomcircle.equals("Tata Indicom")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.tataindicom);
						}

						if (telecomcircle.equals("Uninor")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.uninor);
						}

						if (telecomcircle.equals("Virgin Mobile India CDMA")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.virginmobilecdma);
						}

						if (telecomcircle.equals("Virgin Mobile India GSM")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.virginmobilegsm);
						}

						if (telecomcircle.equals("Vodafone India")) {
							im.setVisibility(View.VISIBLE);
							im.setImageResource(R.drawable.vodafone);
						}

						// These two operator strings are matched only in this branch. They set the
						// CDMA logo without setting visibility, so the layout's default visibility
						// decides whether the logo shows.
						if (telecomcircle.equals("BSNL - CellOne")) {
							im.setImageResource(R.drawable.bsnlcdma);
						}

						if (telecomcircle.equals("BSNL")) {
							im.setImageResource(R.drawable.bsnlcdma);
						}
						
						// Same three-line text as the ten-digit branch: name or number, operator,
						// state.
						tv.setText( Name + "\n" + telecomcircle + "\n" + statename);

						Toast toast = new Toast(context);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.setView(layout);//setting the view of custom toast layout
						toast.show();
						}catch (Exception e){
						}
			}
		}
	}

	
	/**
	 * Looks up the contact whose number matches phoneNumber and stores the display name in the
	 * static Name field. Until a contact is found, the number itself is stored. The same value
	 * is returned.
	 */
	private String getContactName(Context context,String phoneNumber) {
		 // Name is set to the number before the query, so a null cursor or an empty result still
		 // leaves a displayable value in the shared field.
		 Name = "" + phoneNumber;
		 ContentResolver cr = context.getContentResolver();
		 String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID };
		 // PhoneLookup's filter URI takes the number as a path segment, so it is URL-encoded to
		 // keep characters such as '+' intact. The provider matches phone numbers by number
		 // comparison, not only by exact string equality.
		 Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		 Cursor contactLookup = cr.query(uri, projection, null, null, null);
		 if (contactLookup != null) {
		 // Only the first matching row is read, so with several matching contacts the provider's
		 // first row decides the name.
		 if (contactLookup.moveToFirst()) {
		 String name = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
		 String contactId = contactLookup.getString(contactLookup.getColumnIndex(ContactsContract.PhoneLookup._ID));

		  // The contact URI is rebuilt from the _ID column so the contact's photo can be opened.
		  Uri my_contact_Uri =  Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contactId));  //get contact uri by 'id'
		  InputStream photo_stream =  ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), my_contact_Uri);
		  BufferedInputStream buf = new BufferedInputStream(photo_stream);
		  try {
		    // The decoded bitmap is not stored. An exception from decoding or closing is printed,
		    // and the method still goes on to set Name from the contact.
		    BitmapFactory.decodeStream(buf);
		    buf.close();
		  }
		  catch(Exception e) {
		  e.printStackTrace();
		  }
		  
			 Log.v("outgoing number", "Started uploadcontactphoto: Contact Found @ " + phoneNumber);
		 Log.v("name", "Started uploadcontactphoto: Contact name  = " + name);
		 // The contact's display name replaces the number in the shared field, so the toast shows
		 // the name.
		 Name = "" + name;

		 } else {
		 Log.v("outgoing number",
		 "Contact Not Found @ " + phoneNumber);
		 Name = "" + phoneNumber;
		 }
		 // The cursor is closed after either outcome of moveToFirst, on the path where the query
		 // returned a cursor.
		 contactLookup.close();
		 }
		 // If the query returned a null cursor, Name keeps the number.
		 return Name;
		}
}
