/*
 * Broadcasts phone-state and outgoing-call intents the way the system does and checks the toast
 * that the app's receivers raise. The toast gives the caller's name when a contact lookup on the
 * last ten digits matches, else the number, then the operator and circle. It shows the operator's
 * logo, or hides the logo on a miss. The tests also check the static results of
 * ContactsActivity.CheckState, and that CallerInfoActivity's toggle enables or disables each
 * receiver as its check box says. Each test gets a fresh PhoneProvider from setUp, so contacts
 * never carry over between tests.
 */
package com.belvelin.truecallertracker;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The caller-information toast on incoming and outgoing calls, and the switch that turns it on. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiversTest {

	Application phone;
	PhoneProvider contacts;

	@Before
	public void setUp() {
		phone = RuntimeEnvironment.getApplication();
		contacts = PhoneProvider.install();
	}

	void ring(String number) {
		phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
	}

	/**
	 * Broadcast delivery is queued on the main looper. Idling the looper makes the receiver run
	 * before this method returns, so the assertions see its toast.
	 */
	void phoneState(String state, String number) {
		Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		call.putExtra(TelephonyManager.EXTRA_STATE, state);
		call.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
		phone.sendBroadcast(call);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void dial(String number) {
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL);
		call.putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		phone.sendBroadcast(call);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Asserts the toast's text and returns its logo's view. */
	static ImageView toast(String text) {
		// Only the latest toast is read, so earlier toasts in a test do not affect the check.
		View toast = ShadowToast.getLatestToast().getView();
		assertEquals(text, ((TextView) toast.findViewById(R.id.textView1)).getText().toString());
		return toast.findViewById(R.id.imageView1);
	}

	/** Asserts the toast's text and that it shows the operator's logo. */
	static void assertToast(String text, int logo) {
		ImageView im = toast(text);
		assertEquals(View.VISIBLE, im.getVisibility());
		assertEquals(logo, shadowOf(im.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void ringingCallFromSavedContactToastsNameOperatorAndState() {
		contacts.addContact("Asha", "+919810012345");
		// An idle state and a ringing broadcast with no number must both pass without raising a
		// toast.
		phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+919810012345");
		ring(null);
		assertEquals(0, ShadowToast.shownToastCount());
		ring("+919810012345");
		assertToast("Asha\nBharti Airtel\nDelhi", R.drawable.airtel);
	}

	@Test
	public void ringingCallFromTenDigitNumberToastsItsOperatorAndState() {
		ring("9835012345");
		assertToast("9835012345\nReliance Mobile GSM\nBihar", R.drawable.reliancemobilegsm);
	}

	@Test
	public void outgoingCallWithCountryCodeToastsNameOperatorAndState() {
		contacts.addContact("Ravi", "9845012345");
		// The contact is saved without "+91" yet still names the caller, because the lookup
		// compares only the last ten digits.
		dial("+919845012345");
		assertToast("Ravi\nBharti Airtel\nKarnataka", R.drawable.airtel);
	}

	@Test
	public void outgoingCallToATenDigitNumberToastsNameOperatorAndState() {
		// Numbers with a "+44" or "+20" prefix raise no toast when dialled, even when their last
		// ten digits hold a known series.
		dial("+4412345678");
		dial("+209810012345");
		assertEquals(0, ShadowToast.shownToastCount());
		contacts.addContact("Kiran", "+919832012345");
		dial("9832012345");
		assertToast("Kiran\nReliance Mobile GSM\nWest Bengal", R.drawable.reliancemobilegsm);
	}

	@Test
	public void callsWithAZeroOrNinetyOnePrefixToastTheSeriesOfTheirLastTenDigits() {
		ring("09812012345");
		assertToast("09812012345\nIDEA\nHaryana", R.drawable.idea);
		dial("919058012345");
		assertToast("919058012345\nUninor\nUttar Pradesh (West)", R.drawable.uninor);
	}

	@Test
	public void callsFromASeriesNotInTheTableToastNotFoundWithNoLogo() {
		// The first ring has a known series. The check reads the toast for "1234567890", which
		// fits the ten-digit rule but whose series 1234 is not in the table.
		ring("+919810012345");
		ring("1234567890");
		assertEquals(View.GONE, toast("1234567890\nNot found\nNot Found").getVisibility());
		dial("+919810012345");
		dial("+911234567890");
		assertEquals(View.GONE, toast("+911234567890\nNot found\nNot Found").getVisibility());
	}

	@Test
	public void ringingCallFromAShortNumberToastsNumberNotFound() {
		ring("+919810012345");
		ring("12345");
		// For a number under ten digits, the ringing toast says only "Number Not Found", with no
		// operator line.
		toast("Number Not Found");
	}

	@Test
	public void checkStateSetsOperatorAndStateOnAHitAndNotFoundOnAMiss() {
		// CheckState takes a four-digit series and sets the static fields: telecomcircle to the
		// operator and statename to the circle.
		ContactsActivity.CheckState("9832");
		assertEquals("Reliance Mobile GSM", ContactsActivity.telecomcircle);
		assertEquals("West Bengal", ContactsActivity.statename);
		ContactsActivity.CheckState("0000");
		assertEquals("Not found", ContactsActivity.telecomcircle);
		assertEquals("Not Found", ContactsActivity.statename);
	}

	@Test
	public void callerInfoToggleSetsTheReceiversAsTheCheckBoxesSay() {
		CallerInfoActivity screen = Robolectric.buildActivity(CallerInfoActivity.class).setup().get();
		ToggleButton toggle = screen.findViewById(R.id.togglebtn);
		((CheckBox) screen.findViewById(R.id.outgoing)).setChecked(false);
		// The first click turns the toggle off, which disables both receivers whatever the check
		// boxes say.
		toggle.performClick();
		assertEquals("OFF", toggle.getText().toString());
		assertEquals(COMPONENT_ENABLED_STATE_DISABLED, stateOf(IncomigReeciver.class));
		assertEquals(COMPONENT_ENABLED_STATE_DISABLED, stateOf(OutgoingCallReceiver.class));
		// With outgoing unchecked, turning the toggle back on enables only the incoming receiver.
		toggle.performClick();
		assertEquals(COMPONENT_ENABLED_STATE_ENABLED, stateOf(IncomigReeciver.class));
		assertEquals(COMPONENT_ENABLED_STATE_DISABLED, stateOf(OutgoingCallReceiver.class));
	}

	/**
	 * Reads the receiver's enabled setting from the package manager, where the toggle records it.
	 */
	int stateOf(Class<?> receiver) {
		PackageManager pm = phone.getPackageManager();
		return pm.getComponentEnabledSetting(new ComponentName(phone, receiver));
	}
}
