/*
 * Shows one static help screen in the Holo Light theme: onCreate applies the theme, runs the
 * platform setup, then inflates the clock_activity_using layout.
 */
package com.torberix.flclock.clock;

import android.app.Activity;
import android.os.Bundle;

import com.torberix.flclock.R;

/**
 * Screen that says how to use the clock.
 */
public class ClockUsingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, as in SettingsActivity.
		setTheme(android.R.style.Theme_Holo_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_activity_using);
	}
}
