/*
 * Shows caller details when the phone rings. On a ringing broadcast it takes the incoming number,
 * cuts a four-digit series from it, asks NumberSeries for the operator and circle, looks up the
 * contact name, and shows a centered custom toast with the name, operator, circle and an operator
 * logo. The steps pass results through the class's static fields: CheckState fills telecomcircle
 * and statename, getContactName fills Name, and the toast code reads them, so both must run before
 * the toast text is set. Numbers longer than ten characters go further only with an Indian prefix,
 * ten-character numbers are read as bare digits, and shorter ones get a fixed message.
 */
package com.belvelin.truecallertracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * The static fields keep the values of the last call handled in the process, and a later call
 * overwrites them.
 */
public class IncomigReeciver extends BroadcastReceiver {
	/**
	 * Written by getContactName and read when the toast text is set.
	 */
	public static String Name;
	/**
	 * Holds the first two characters of a long number, so a number written as "91" plus ten
	 * digits, with no plus sign, still counts as Indian.
	 */
	public static String phNum = null;
	public static String prefixnum = null;
	public static String countryname = null;
	/**
	 * Four-digit series passed to CheckState, for example "9812".
	 */
	public static String prefixstate = null;
	public static String statename = null;
	public static String telecomcircle = null;

	/**
	 * Sets telecomcircle and statename from the number series table; a series that is not in it
	 * sets them to "Not found" and "Not Found".
	 */
	static void CheckState(String series) {
		telecomcircle = NumberSeries.operator(series);
		statename = NumberSeries.circle(series);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Log.i("IncomingCallReceiver", bundle.toString());
			// Only the ringing state is handled below; any other state value, such as off-hook or
			// idle, leads to no action.
			String state = bundle.getString(TelephonyManager.EXTRA_STATE);
			Log.i("IncomingCallReceiver", "State: " + state);

			if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {

				String phonenumber = bundle
						.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
				Log.i("IncomingCallReceiver", "Incomng Number: " +

				phonenumber);
				// A withheld number, or a system that does not hand the number on, gives null:
				// there is nothing to look up or show.
				if (phonenumber == null)
					return;

				// This plain toast shows the raw number before any lookup, for every length,
				// including numbers the branches below reject.
				Toast.makeText(context, "" + phonenumber, Toast.LENGTH_SHORT).show();

				// For "+919812345678" the length is 13, so this branch runs; for "9812345678" it
				// is exactly 10 and the next branch runs.
				if (phonenumber.length() > 10) {

					// For "+919812345678" this gives "+91". For "919812345678" it gives "919",
					// which fails the "+91" test, so the phNum test catches it.
					prefixnum = phonenumber.substring(0, 3).trim();
					Log.v("preficx:", "" + prefixnum);
					phNum = phonenumber.substring(0, 2);
					// The "0" test accepts a number that starts with a zero, so "091..." and
					// "0981..." both pass, and "+20..." does not.
					if (prefixnum.equals("+91") || prefixnum.startsWith("0")
							|| phNum.equals("91")) {
						// Takes the first four of the last ten digits as the state prefix; for
						// "+919812345678", "09812345678" and "919812345678" this gives "9812".
						prefixstate = phonenumber.substring(phonenumber.length() - 10, phonenumber.length() - 6).trim();

						Log.v("stateprefix:", "" + prefixstate);

						// Set only here, on the Indian-prefix path; a long number that fails the
						// prefix test, such as "+447...", gets no lookup and no custom toast.
						countryname = "india";
						Log.v("countrynmae:", "" + countryname);

						// Any exception here is swallowed, so the lookup can fail silently and the
						// toast below still runs, with the number as Name.
						try {

							CheckState(prefixstate);

							getContactName(context, ""
									+ phonenumber);

						} catch (Exception e) {
						}

						Log.v("outgoing" + phonenumber, phonenumber + "\n"
								+ telecomcircle + "\n" + statename);

						// The custom layout is inflated anew for each call; imageView1 takes the
						// logo and textView1 takes the three-line text.
						LayoutInflater inflater = LayoutInflater
								.from(context);
						View layout = inflater.inflate(
								R.layout.toast_custom_layout, null);
						ImageView im = (ImageView) layout
								.findViewById(R.id.imageView1);
						TextView tv = (TextView) layout
								.findViewById(R.id.textView1);
						// An exception anywhere in this block is swallowed and no toast is shown.
						try {
								// Each test is a separate if, not else-if. An operator name that
								// matches none of them leaves the image view as the layout defines
								// it.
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
								if (telecomcircle
										.contains("PING CDMA (HFCL Infotel Ltd.)")) {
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
								if (telecomcircle
										.equals("Spice Communications Limited.")) {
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
								// These two set only the image, not the visibility, so the logo
								// appears only if the layout already shows the image view.
								if (telecomcircle.equals("BSNL - CellOne")) {
									im.setImageResource(R.drawable.bsnlcdma);
								}
								if (telecomcircle.equals("BSNL")) {
									im.setImageResource(R.drawable.bsnlcdma);
								}
								// Name is the contact's name, or the number when no contact
								// matched.
								tv.setText(Name + "\n" + telecomcircle + "\n" + statename);
								// A toast with a custom view must be built with new Toast and
								// setView, not makeText; it is centered and shown for the long
								// duration.
								Toast toast = new Toast(context);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.setDuration(Toast.LENGTH_LONG);
								toast.setView(layout);
								toast.show();

						} catch (Exception e) {
						}

					}

				} else if (phonenumber.length() == 10) {

					// A bare ten-digit number starts with its series, so "9812345678" gives
					// "9812".
					prefixstate = phonenumber.substring(0, 4).trim();
					// Unlike the longer-number branch, nothing here is wrapped in try, so an
					// exception from the contact lookup leaves onReceive.
					CheckState(prefixstate);

					Log.v("outgoing" + phonenumber, phonenumber + "\n"
							+ telecomcircle + "\n" + statename);

					getContactName(context, ""
							+ phonenumber);

					LayoutInflater inflater = LayoutInflater.from(context);
					View layout = inflater.inflate(R.layout.toast_custom_layout,
							null);
					ImageView im = (ImageView) layout
							.findViewById(R.id.imageView1);
					TextView tv = (TextView) layout.findViewById(R.id.textView1);

					// This chain matches the longer-number branch except that "BSNL - CellOne" and
					// "BSNL" get no logo here.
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
					if (telecomcircle
							.contains("PING CDMA (HFCL Infotel Ltd.)")) {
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
					if (telecomcircle
							.equals("Spice Communications Limited.")) {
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

					tv.setText(Name + "\n" + telecomcircle + "\n" + statename);
					Toast toast = new Toast(context);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					toast.show();

				} else if (phonenumber.length() < 10) {

					// Takes the first three characters as the series. No operator or circle lookup
					// follows in this branch.
					prefixstate = phonenumber.substring(0, 3).trim();

						// The name is looked up and stored in Name, but the toast text below is
						// fixed, so neither the name nor the number is shown in it.
						getContactName(context, ""
								+ phonenumber);
						LayoutInflater inflater = LayoutInflater
								.from(context);
						View layout = inflater.inflate(
								R.layout.toast_custom_layout, null);
						TextView tv = (TextView) layout
								.findViewById(R.id.textView1);
						tv.setText("Number Not Found");
						Toast toast = new Toast(context);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.setDuration(Toast.LENGTH_LONG);
						toast.setView(layout);
						toast.show();

				}

			}
		}
	}

	/**
	 * Looks up a contact by phone number, stores the display name in the static Name field and
	 * returns that field. Until a contact is found, Name holds the number.
	 */
	private String getContactName(Context context, String phoneNumber) {
		// Resetting Name first keeps a name from an earlier call out of this result, whatever path
		// the lookup takes.
		Name = phoneNumber;
		// PhoneLookup matches the number as dialled against stored numbers, so "+919812345678" and
		// "9812345678" can both match one contact.
		String[] projection = new String[] {
				ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup._ID };

		// encode the phone number and build the filter URI
		Uri contactUri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));

		// query time
		Cursor c = context.getContentResolver().query(contactUri,
				projection, null, null, null);

		// If the query returns no cursor, Name keeps the number.
		if (c != null) {

			// Only the first matching row is read; when several contacts share a number, the first
			// one the provider returns wins.
			if (c.moveToFirst()) {

				String name = c.getString(c
						.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
				// The row's _ID serves as the contact id for building the contact URI and opening
				// its photo.
				String contact_id = c
						.getString(c
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

				Uri my_contact_Uri = Uri.withAppendedPath(
						ContactsContract.Contacts.CONTENT_URI, String.valueOf(contact_id));
				InputStream photo_stream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), my_contact_Uri);
				BufferedInputStream buf = new BufferedInputStream(photo_stream);
				// A failure while decoding or closing the photo stream is printed and ignored, so
				// the name is still stored.
				try {
				   Bitmap my_btmp = BitmapFactory.decodeStream(buf);
				   buf.close();
				} catch (Exception e) {
				  e.printStackTrace();
				}


				Log.v("outgoing number", "Started uploadcontactphoto: Contact Found @ "
						+ phoneNumber);
				Log.v("name",
						"Started uploadcontactphoto: Contact name  = " + name);
				// Concatenating with "" turns a null display name into the text "null" rather than
				// leaving Name null.
				Name = "" + name;



			} else {
				Log.v("outgoing number", "Contact Not Found @ " + phoneNumber);
				Name = phoneNumber;
			}
			// Reached on both the found and not-found paths, so the cursor is closed in each case.
			c.close();
		}
		// The callers in onReceive ignore this return value and read the static Name field
		// instead.
		return Name;

	}
}
