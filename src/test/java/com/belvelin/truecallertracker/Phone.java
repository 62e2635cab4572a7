/*
 * Launches whichever activity the package's launcher intent names and runs it to the resumed
 * state. It then prints the screen's title, followed by the text of every visible TextView under
 * the content root in depth-first order.
 */
package com.belvelin.truecallertracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's part in the README's start command: opens the app from its launcher entry, as the
 * home screen would, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	@Test
	public void start() throws Exception {
		Context phone = RuntimeEnvironment.getApplication();
		Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity app = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("== " + app.getTitle() + " ==");
		print(app.findViewById(android.R.id.content));
	}

	/**
	 * A hidden view ends the walk for its whole subtree. AdapterView is tested before ViewGroup
	 * because a list's children are only its laid-out rows, while the adapter gives a view for
	 * every item. Buttons print too, since they are TextViews.
	 */
	static void print(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getCount(); i++)
				print(list.getAdapter().getView(i, null, list));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
		} else if (v instanceof TextView) {
			System.out.println(((TextView) v).getText());
		}
	}
}
