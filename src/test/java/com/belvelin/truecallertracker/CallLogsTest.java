/*
 * Drives CallLogsActivity against the call log that PhoneProvider serves and checks each row's
 * text. It then feeds the intent that a row tap starts into Callloginfo and checks its text, its
 * logos and its call and message buttons. The numbers are chosen to hit each prefix rule of the
 * series lookup: ten digits, "+91", a leading zero, a leading 91, and one too short to have a
 * series.
 */
package com.belvelin.truecallertracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The call-log list and the detail of one call that a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class CallLogsTest {

	/**
	 * Robolectric records the resource a drawable was created from, so comparing that id shows
	 * which logo an ImageView holds.
	 */
	static int logo(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void callLogsListTheCallsAndATapOpensTheCallsDetail() {
		PhoneProvider phone = PhoneProvider.install();
		// Dates 1000 and 2000 make the second call the newest. The DESC order therefore puts it in
		// row 0, even though it was added last.
		phone.addCall("9820012345", null, CallLog.Calls.MISSED_TYPE, 1000L, 0L);
		phone.addCall("+919810012345", "Asha", CallLog.Calls.INCOMING_TYPE, 2000L, 65L);
		CallLogsActivity logs = ScreensTest.start(CallLogsActivity.class, null);
		ListView list = logs.findViewById(R.id.log_list);
		assertEquals(2, list.getCount());
		String newest = ScreensTest.text(list.getAdapter().getView(0, null, list));
		String older = ScreensTest.text(list.getAdapter().getView(1, null, list));
		assertTrue(newest, newest.startsWith("+919810012345\nINCOMING\n"));
		// "+919810012345" starts with "+91", so its last ten digits give series 9810, which the
		// table maps to this operator and circle.
		assertTrue(newest, newest.endsWith("\nBharti Airtel\nDelhi"));
		assertTrue(older, older.startsWith("9820012345\nMISSED\n"));
		assertTrue(older, older.endsWith("\nVodafone India\nMumbai"));

		Callloginfo call = ScreensTest.start(Callloginfo.class, ScreensTest.tap(logs, list, 0));
		// The cached name takes the number's place in the caller text, followed by the operator
		// and the circle.
		assertEquals("Asha\nBharti Airtel\nDelhi", ScreensTest.text(call.findViewById(R.id.tv2)));
		assertEquals(R.drawable.in, logo(call.findViewById(R.id.calltype)));
		assertEquals(R.drawable.airtel, logo(call.findViewById(R.id.icon)));
		call.findViewById(R.id.call).performClick();
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// The number, not the call's duration, reaches both the dial intent and the SMS intent.
		assertEquals(Uri.parse("tel:+919810012345"), dial.getData());
		call.findViewById(R.id.msg).performClick();
		Intent sms = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(Uri.fromParts("sms", "+919810012345", null), sms.getData());
	}

	@Test
	public void callLogsShowTheSeriesOfPrefixedNumbersAndNotFoundForAShortOne() {
		PhoneProvider phone = PhoneProvider.install();
		// Dates fall from 3000 to 1000, so the rows keep the order added. "09812012345" has a
		// leading zero and gives 9812, "12345" is under ten digits and gives no series, and
		// "919058012345" starts with 91 and gives 9058.
		phone.addCall("09812012345", null, CallLog.Calls.INCOMING_TYPE, 3000L, 5L);
		phone.addCall("12345", null, CallLog.Calls.INCOMING_TYPE, 2000L, 5L);
		phone.addCall("919058012345", null, CallLog.Calls.OUTGOING_TYPE, 1000L, 5L);
		ListView list = ScreensTest.start(CallLogsActivity.class, null).findViewById(R.id.log_list);
		// A miss shows the operator and the circle with different capitals, "Not found" then "Not
		// Found", as NumberSeries returns them.
		String[] shown = { "IDEA\nHaryana", "Not found\nNot Found", "Uninor\nUttar Pradesh (West)" };
		for (int i = 0; i < shown.length; i++) {
			String row = ScreensTest.text(list.getAdapter().getView(i, null, list));
			assertTrue(row, row.endsWith("\n" + shown[i]));
		}
	}

	@Test
	public void aBsnlGsmCallsDetailShowsTheGsmLogo() {
		PhoneProvider.install().addCall("9412123123", null, CallLog.Calls.INCOMING_TYPE, 1000L, 5L);
		CallLogsActivity logs = ScreensTest.start(CallLogsActivity.class, null);
		ListView list = logs.findViewById(R.id.log_list);
		Callloginfo call = ScreensTest.start(Callloginfo.class, ScreensTest.tap(logs, list, 0));
		// The operator text "BSNL - CellOne GSM" must map to the GSM logo.
		assertEquals(R.drawable.bsnlgsm, logo(call.findViewById(R.id.icon)));
	}
}
