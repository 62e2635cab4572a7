/*
 * Opens each screen of the app under Robolectric and checks what it shows and which intent a tap
 * starts. Its helpers start an activity, reach its content view, tap a list row and choose a
 * drop-down entry. CallLogsTest and CallReceiversTest reuse start, tap and text. Contacts come
 * from a PhoneProvider installed per test.
 */
package com.belvelin.truecallertracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The screens that the main list opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling runs whatever the screen posted to the main looper during setup, so its views are
		// filled by the time start returns.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** The view that the screen set as its content. */
	static View content(Activity a) {
		// The content frame holds whatever the screen passed to setContentView as its only child.
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Taps row i of the list and returns the intent that the tap started. */
	static Intent tap(Activity a, ListView list, int i) {
		// Position and id are both i. The row view is built from the adapter because the list is
		// not laid out.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Types the value, waits for the filter and taps the value's row of the drop-down. */
	static void pick(AutoCompleteTextView box, String value) throws InterruptedException {
		box.setText(value);
		// Waits at most 200 rounds of 10 ms, about two seconds, until the first filtered entry
		// contains the typed value.
		for (int i = 0; i < 200 && !box.getAdapter().getItem(0).toString().contains(value); i++) {
			Thread.sleep(10); // the filter runs on its own thread
			shadowOf(Looper.getMainLooper()).idle();
		}
		box.showDropDown();
		ListView drop = (ListView) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView();
		int row = 0;
		// The row must equal the value exactly, while contains was checked only against the first
		// entry.
		while (!drop.getItemAtPosition(row).equals(value))
			row++;
		drop.performItemClick(drop.getAdapter().getView(row, null, drop), row, row);
	}

	@Test
	public void mainListOpensEachScreen() {
		MainActivity main = start(MainActivity.class, null);
		ListView list = (ListView) content(main);
		Class<?>[] opens = { ContactsActivity.class, CallLogsActivity.class,
				CallerInfoActivity.class, StdCodes.class, ReportProblem.class,
				RecommendedAppsActivity.class };
		String[] rows = { "Contacts", "Call Logs", "Caller Info", "STD Codes",
				"Report Problem", "Recommended Apps" };
		assertEquals(rows.length, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], text(list.getAdapter().getView(i, null, list)));
			// MainActivity's SCREENS and ACTIVITIES arrays must stay parallel to these two arrays.
			assertEquals(opens[i].getName(), tap(main, list, i).getComponent().getClassName());
		}
	}

	@Test
	public void contactsListOperatorAndStateAndATapOpensContactInfo() {
		PhoneProvider phone = PhoneProvider.install();
		phone.addContact("Meena", "+919831012345");
		phone.addContact("Ravi", "09812012345");
		// The "+20" number has no "+91", leading zero or leading 91. It therefore shows no series,
		// even though its last ten digits would give one.
		phone.addContact("Omar", "+209810012345");
		// AsyncTasks then run at once on the calling thread, so the contact list is loaded before
		// start returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ContactsActivity contacts = start(ContactsActivity.class, null);
		ListView list = contacts.findViewById(R.id.log_list);
		String shown = "Meena\n+919831012345\nBharti Airtel\nKolkata";
		assertEquals(shown, text(list.getAdapter().getView(0, null, list)));
		// ContactInfo, opened from row 0, must show the same four lines as the row does.
		assertEquals(shown, text(content(start(ContactInfo.class, tap(contacts, list, 0)))));
		assertEquals("Ravi\n09812012345\nIDEA\nHaryana", text(list.getAdapter().getView(1, null, list)));
		assertEquals("Omar\n+209810012345\nNot found\nNot Found", text(list.getAdapter().getView(2, null, list)));
	}

	@Test
	public void stdCodesFindByCityAndByCodeAndAskWithNothingChosen() throws InterruptedException {
		StdCodes std = start(StdCodes.class, null);
		AutoCompleteTextView box = std.findViewById(R.id.autoCompleteTextView1);
		Button find = std.findViewById(R.id.button3);
		// With nothing chosen, Find only raises a toast.
		find.performClick();
		assertEquals("please enter valid details", ShadowToast.getTextOfLatestToast());
		pick(box, "MUMBAI");
		find.performClick();
		assertEquals("022", text(std.findViewById(R.id.textView5)));
		((Button) std.findViewById(R.id.button2)).performClick();
		pick(box, "079");
		find.performClick();
		assertEquals("AHEMDABAD LOCAL", text(std.findViewById(R.id.textView3)));
	}

	@Test
	public void reportProblemSendsAnEmailToSupport() {
		ReportProblem report = start(ReportProblem.class, null);
		report.findViewById(R.id.mail).performClick();
		Intent chooser = shadowOf(report).getNextStartedActivity();
		// The send intent is wrapped in a chooser and sits in the chooser's EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void recommendedAppsOpensTheFirstAppsStoreLink() {
		RecommendedAppsActivity apps = start(RecommendedAppsActivity.class, null);
		Intent store = tap(apps, apps.findViewById(R.id.listView1), 0);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.flashoncalp",
				store.getDataString());
	}
}
