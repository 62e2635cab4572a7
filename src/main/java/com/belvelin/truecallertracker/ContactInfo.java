package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the contact that ContactsActivity opens it with: "number" holds the name and number,
 * "data" the operator and "state" the state.
 */
public class ContactInfo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// Built in code with no layout; a missing extra shows as the text "null" through string
		// concatenation.
		TextView info = new TextView(this);
		info.setPadding(20, 20, 20, 20);
		info.setText(i.getStringExtra("number") + "\n" + i.getStringExtra("data")
				+ "\n" + i.getStringExtra("state"));
		setContentView(info);
	}
}
