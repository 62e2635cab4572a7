package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Lists the phone's call log, newest first, with each number's operator and state; a row tap opens
 * Callloginfo for that call.
 */
public class CallLogsActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * One User1 per call, in the cursor's newest-first order; CallAda shows this list itself and
	 * onItemClick indexes it by row position, so it must not be reordered apart from names.
	 */
	ArrayList<User1> data = new ArrayList<>();
	// The caller's cached name, else the number, parallel to data.
	ArrayList<String> names = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_contacts);
		// Runs before the adapter is built, so CallAda starts with every call; rows added to data
		// later would need notifyDataSetChanged.
		fetchCalls();
		ListView list = (ListView) findViewById(R.id.log_list);
		list.setAdapter(new CallAda());
		list.setOnItemClickListener(this);
	}

	/** Reads the call log into data, working out each number's series as ContactsActivity does. */
	void fetchCalls() {
		String[] columns = { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
				CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION };
		Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI, columns,
				null, null, CallLog.Calls.DATE + " DESC");
		while (c.moveToNext()) {
			String number = c.getString(0);
			int type = c.getInt(2);
			User1 u = new User1(number,
					type == CallLog.Calls.OUTGOING_TYPE ? "OUTGOING"
							: type == CallLog.Calls.MISSED_TYPE ? "MISSED" : "INCOMING",
					new Date(c.getLong(3)), c.getString(4));
			// No series, as for a short or a foreign number, shows "Not found".
			String series = "";
			// Longer numbers take the four digits before the last six only with a "+91", "0" or
			// "91" lead: "+919810012345" gives "9810", "09812012345" gives "9812", "919058012345"
			// gives "9058"; any other lead keeps the empty series.
			if (number.length() > 10) {
				String prefixnum = number.substring(0, 3).trim();
				if (prefixnum.equals("+91") || prefixnum.startsWith("0")
						|| number.substring(0, 2).equals("91")) {
					series = number.substring(number.length() - 10, number.length() - 6);
				}
			} else if (number.length() == 10) {
				// A plain ten-digit number starts with its series: "9820012345" gives "9820".
				series = number.substring(0, 4);
			}
			u.states = NumberSeries.operator(series) + "\n" + NumberSeries.circle(series);
			data.add(u);
			// Column 1 is CACHED_NAME; a null or empty name falls back to the number.
			names.add(TextUtils.isEmpty(c.getString(1)) ? number : c.getString(1));
		}
		c.close();
	}

	static CharSequence when(User1 u) {
		// hh is the 12-hour clock, so the a (AM/PM) marker is needed to tell morning from evening.
		return DateFormat.format("dd-MM-yyyy hh:mm a", u.getCallDayTime());
	}

	/** Shows one call a row: number, type, date and time, then operator and state. */
	class CallAda extends ArrayAdapter<User1> {

		CallAda() {
			super(CallLogsActivity.this, R.layout.text, data);
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// super.getView inflates or reuses R.layout.text; the cast holds only while that
			// layout is a single TextView.
			TextView row = (TextView) super.getView(position, v, parent);
			User1 u = data.get(position);
			row.setText(u.getNumber() + "\n" + u.getCalltype() + "\n" + when(u) + "\n"
					+ u.getState());
			return row;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User1 u = data.get(position);
		Intent ii = new Intent(getApplicationContext(), Callloginfo.class);
		ii.putExtra("Calltype", u.getCalltype());
		// Same text as the row shows, so the list and the detail agree.
		ii.putExtra("CallDate", when(u).toString());
		// Callloginfo matches the operator in this text for its logo.
		ii.putExtra("CallerInfo", names.get(position) + "\n" + u.getState());
		// Callloginfo shows this in t1 and dials or texts it.
		ii.putExtra("CallDur", u.getNumber());
		startActivity(ii);
	}
}
