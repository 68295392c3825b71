/*
 * Checks under Robolectric that the clock screen's action_FL menu item starts USDActivity with its
 * title shown. It also checks that each of that screen's twelve views starts an ACTION_VIEW intent
 * for its own numbered address.
 */
package com.torberix.flclock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torberix.flclock.clock.ClockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class USDActivityTest {

	@Test
	public void opensFromTheMenuAndEachViewOpensItsOwnAddress() {
		ClockActivity clock = Robolectric.buildActivity(ClockActivity.class).setup().get();
		shadowOf(clock).clickMenuItem(R.id.action_FL);
		// The intent captured from the clock screen is handed to the new activity, so it starts
		// exactly as the menu started it.
		USDActivity usd = Robolectric.buildActivity(USDActivity.class, shadowOf(clock).getNextStartedActivity()).setup().get();
		assertEquals("Fortune and Luck", ((TextView) usd.findViewById(R.id.usd_title)).getText().toString());

		int[] views = {R.id.usd_1, R.id.usd_2, R.id.usd_3, R.id.usd_4, R.id.usd_5, R.id.usd_6,
				R.id.usd_7, R.id.usd_8, R.id.usd_9, R.id.usd_10, R.id.usd_11, R.id.usd_12};
		for (int i = 0; i < views.length; i++) {
			usd.findViewById(views[i]).performClick();
			Intent opened = shadowOf(usd).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			// Index i in views pairs with address suffix i + 1, so usd_1 must open fl1 and usd_12
			// must open fl12.
			assertEquals("https://example.com/fl" + (i + 1), opened.getDataString());
		}
	}
}
