/*
 * Drives ClockActivity under Robolectric through its stored preferences. Each test writes the
 * alarms mask, pre-alarm index and offset, builds the activity, then lets Phone.tick run what the
 * activity's timer posted before reading the views. The real clock moves between building a
 * reference Clock and reading the screen, so time checks accept the converted time of a Clock made
 * just before or just after the tick. Further tests cover menu and long-press navigation, a new
 * lucky zero being picked up live, the timer stopping after destroy, and when the ringtone plays.
 */
package com.torberix.flclock.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torberix.flclock.R;
import com.torberix.flclock.USDActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockActivityTest {
	private Context context;

	@Before
	public void setUp() {
		context = Phone.prepare();
		// isPlayed is static, so its value survives from one test to the next in the same process;
		// resetting it makes each test start from false.
		ClockActivity.isPlayed = false;
	}

	private void save(int alarms, int preAlarm, int offset) {
		// commit writes synchronously, so the values are stored before the activity is built or
		// ticked.
		context.getSharedPreferences(ClockActivity.PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(ClockActivity.ALARMS_PREFERENCE, alarms)
				.putInt(ClockActivity.PRE_ALARM_PREFERENCE, preAlarm)
				.putInt(ClockActivity.OFFSET_PREFERENCE, offset).commit();
	}

	private ClockActivity start(int alarms, int preAlarm, int offset) throws InterruptedException {
		save(alarms, preAlarm, offset);
		ClockActivity activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
		// One tick lets the timer post its first update and runs it, so the time views hold real
		// values when the test reads them.
		Phone.tick();
		return activity;
	}

	static String text(ClockActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String converted(Clock clock) {
		// Builds the same string the time view shows, such as 3:07:05rs: the formatted time
		// followed by the period name.
		return ClockActivity.formatTime(clock.getConvertedHour(), clock.getConvertedMinute(), clock.getConvertedSecond())
				+ clock.getPeriodName();
	}

	/** The screen shows the converted time of a Clock read just before or just after its tick. */
	static void assertShowsConvertedTime(ClockActivity activity, Clock before, Clock after) {
		String time = text(activity, R.id.time);
		assertTrue(time, time.equals(converted(before)) || time.equals(converted(after)));
	}

	@Test
	public void showsConvertedAndRealTimeAndDrawsTheDial() throws Exception {
		// 5400000 ms is an hour and a half.
		int offset = 5400000;
		Clock before = new Clock(offset);
		ClockActivity activity = start(7, 1, offset);
		Clock after = new Clock(offset);

		String time = text(activity, R.id.time);
		// The pattern allows hours 1 to 7, then two-digit minutes and seconds that start with 0, 1
		// or 2, then one of the periods st, rs or dn.
		assertTrue(time, time.matches("[1-7]:[0-2]\\d:[0-2]\\d(st|rs|dn)"));
		assertShowsConvertedTime(activity, before, after);
		String realTime = text(activity, R.id.realTime);
		assertTrue(realTime, realTime.matches("\\d+:[0-5]\\d:[0-5]\\d(am|pm)"));
		assertEquals(after.getTrivialPeriod(), realTime.substring(realTime.length() - 2));
		// Either reference Clock's 12-hour value is accepted, since the real hour may roll over
		// between the two reads.
		assertTrue(realTime, realTime.startsWith(after.getHour12() + ":") || realTime.startsWith(before.getHour12() + ":"));

		// Drawing the window runs the dial's drawing code; the test only needs this not to throw.
		Phone.draw(activity);
	}

	@Test
	public void menuAndLongPressOpenTheOtherScreens() throws Exception {
		ClockActivity activity = start(7, 1, 0);
		// The long press must be consumed and must start SettingsActivity.
		assertTrue(activity.findViewById(R.id.touch).performLongClick());
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// items and screens are paired by index, and the last started intent is kept so
		// ClockUsingActivity can be built from it.
		int[] items = {R.id.action_clock_settings, R.id.action_FL, R.id.action_using};
		Class<?>[] screens = {SettingsActivity.class, USDActivity.class, ClockUsingActivity.class};
		Intent started = null;
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(activity).clickMenuItem(items[i]));
			started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		ClockUsingActivity using = Robolectric.buildActivity(ClockUsingActivity.class, started).setup().get();
		String usingText = ((TextView) using.findViewById(R.id.using)).getText().toString();
		// The help text must mention 7:07:07, the lucky time that ClockTest also checks.
		assertTrue(usingText, usingText.contains("7:07:07"));
	}

	@Test
	public void followsTheLuckyZeroSetInTheSettingsAtOnce() throws Exception {
		ClockActivity activity = start(7, 1, 0);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Picking 10:00 stores 10 * 3600000 = 36000000 ms, the same offset the reference Clocks
		// use, and the running screen must follow it on the next tick without a restart.
		settings.onTimeSet(null, 10, 0);
		Clock before = new Clock(36000000);
		Phone.tick();
		assertShowsConvertedTime(activity, before, new Clock(36000000));
	}

	@Test
	public void stopsTickingOnceDestroyed() throws Exception {
		ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
		controller.destroy();
		// The first tick drains whatever was already posted; the view is then cleared, and a
		// second tick must leave it empty, so no further updates ran.
		Phone.tick();
		TextView time = controller.get().findViewById(R.id.time);
		time.setText("");
		Phone.tick();
		assertEquals("", time.getText().toString());
	}

	@Test
	public void ringsAtTheLuckyTimeOfCheckedPeriodsOnlyAheadByThePreAlarm() throws Exception {
		// alarms 5 leaves rs unchecked. The lucky offset is set once the screen runs, as its setup
		// may take longer than half a converted second.
		ClockActivity activity = start(5, 0, ClockTest.offsetFor(13, 0, 0));
		// Hour index 13 is the seventh hour of rs, counting from index 7 as ClockTest does, so
		// this offset puts the screen at 7:07:07rs.
		save(5, 0, ClockTest.offsetFor(13, 7, 7));
		Phone.tick();
		assertEquals("7:07:07rs", text(activity, R.id.time));
		// In the alarms mask st is 1, rs is 2 and dn is 4, so 5 leaves rs out and its lucky time
		// passes without a ring.
		assertFalse(activity.ringtonePlay.isPlaying());

		// All checked and pre-alarm index 3, five converted seconds: the clock still shows 7:07:02rs.
		save(7, 3, ClockTest.offsetFor(13, 7, 2));
		Phone.tick();
		assertEquals("7:07:02rs", text(activity, R.id.time));
		// The ring must already be playing while the screen still shows a time short of 7:07:07.
		assertTrue(activity.ringtonePlay.isPlaying());
	}
}
