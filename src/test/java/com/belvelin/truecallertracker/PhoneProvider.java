/*
 * One provider serves both the contacts authority and the call-log authority. It keeps contacts
 * and calls in two in-memory lists, which tests fill before starting a screen. query picks its
 * answer by the URI's first path segment, and the write methods change nothing.
 */
package com.belvelin.truecallertracker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/** The phone's contacts and call log for the tests, answering the queries that the app makes. */
public class PhoneProvider extends ContentProvider {

	final List<String[]> contacts = new ArrayList<>();
	final List<Object[]> calls = new ArrayList<>();

	/**
	 * The same instance is registered under both authorities, so a test's addContact and addCall
	 * calls reach the one object that the app queries.
	 */
	static PhoneProvider install() {
		PhoneProvider phone = Robolectric.setupContentProvider(PhoneProvider.class,
				ContactsContract.AUTHORITY);
		ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, phone);
		return phone;
	}

	void addContact(String name, String number) {
		// Ids are 1-based strings taken from the list size, so the third contact gets "3". The
		// "data" branch matches these ids in its selection.
		contacts.add(new String[] { "" + (contacts.size() + 1), name, number });
	}

	void addCall(String number, String name, int type, long date, long duration) {
		// Values are stored in the order NUMBER, CACHED_NAME, TYPE, DATE, DURATION, which is the
		// projection CallLogsActivity asks for. The default branch adds them by position, so this
		// order must match that projection.
		calls.add(new Object[] { number, name, type, date, duration });
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		List<String> path = uri.getPathSegments();
		MatrixCursor c;
		switch (path.get(0)) {
		case "contacts": // the contact list; a contact's photo has no row
			c = new MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
			for (String[] p : contacts)
				if (path.size() == 1)
					c.addRow(new Object[] { p[0], p[1], 1 });
			return c;
		case "data": // phones, selected by "contact_id=<id>"
			c = new MatrixCursor(new String[] { "data1" });
			for (String[] p : contacts)
				if (selection.equals("contact_id=" + p[0]))
					c.addRow(new Object[] { p[2] });
			return c;
		case "phone_lookup": // matches on the last ten digits, as the phone does
			c = new MatrixCursor(new String[] { "display_name", "_id" });
			for (String[] p : contacts)
				if (last10(p[2]).equals(last10(path.get(1))))
					c.addRow(new Object[] { p[1], p[0] });
			return c;
		default: // calls, in the order asked for
			c = new MatrixCursor(projection);
			List<Object[]> rows = new ArrayList<>(calls);
			if (order != null && order.endsWith("DESC"))
				rows.sort((a, b) -> Long.compare((Long) b[3], (Long) a[3]));
			for (Object[] r : rows)
				c.addRow(r);
			return c;
		}
	}

	static String last10(String number) {
		// Keeps at most the last ten characters: "+919810012345" gives "9810012345", while "12345"
		// stays whole.
		return number.substring(Math.max(0, number.length() - 10));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
