package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: a list of the app's screens. SCREENS and ACTIVITIES are parallel by index, and a
 * tap on row i opens ACTIVITIES[i].
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	static final String[] SCREENS = { "Contacts", "Call Logs", "Caller Info",
			"STD Codes", "Report Problem", "Recommended Apps" };

	/**
	 * Must stay in the same order and length as SCREENS; ScreensTest.mainListOpensEachScreen
	 * checks each row against its class.
	 */
	static final Class<?>[] ACTIVITIES = { ContactsActivity.class,
			CallLogsActivity.class, CallerInfoActivity.class, StdCodes.class,
			ReportProblem.class, RecommendedAppsActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.text, SCREENS));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A row without a class at the same index throws ArrayIndexOutOfBoundsException here.
		startActivity(new Intent(this, ACTIVITIES[position]));
	}
}
