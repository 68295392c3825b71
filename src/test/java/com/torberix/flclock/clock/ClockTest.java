/*
 * Tests how Clock turns real time into a period, hour, minute and second, its lucky-time and
 * next-lucky-period logic, and ClockActivity.formatTime. offsetFor places a Clock at a chosen
 * converted second relative to the moment it is called.
 */
package com.torberix.flclock.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class ClockTest {

	/**
	 * The offset that puts a Clock at the middle of the chosen converted second now; hourOfDay is
	 * 0..20 as counted inside Clock.
	 */
	static int offsetFor(int hourOfDay, int minute, int second) {
		Calendar now = Calendar.getInstance();
		// Milliseconds since local midnight, read from the current time.
		int ms = ((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) * 60 + now.get(Calendar.SECOND)) * 1000
				+ now.get(Calendar.MILLISECOND);
		int target = hourOfDay * Clock.MS_IN_HOUR + minute * Clock.MS_IN_MINUTE + second * Clock.MS_IN_SECOND
				+ Clock.MS_IN_SECOND / 2;
		// The result is the current milliseconds of the day, less one MS_IN_HOUR, less the target.
		// Aiming at the middle of the second leaves half a converted second of slack on each side
		// before the test reads the clock.
		return ms - Clock.MS_IN_HOUR - target;
	}

	@Test
	public void convertsToPeriodHourMinuteAndSecond() {
		// Hour index 9 is the third hour of rs.
		Clock clock = new Clock(offsetFor(9, 14, 10));
		assertEquals(3, clock.getConvertedHour());
		assertEquals(14, clock.getConvertedMinute());
		assertEquals(10, clock.getConvertedSecond());
		assertEquals(1, clock.getPeriod());
		assertEquals("rs", clock.getPeriodName());
		// getConvertedHourOfDay is one more than the index counted inside Clock, so index 9 gives
		// 10.
		assertEquals(10, clock.getConvertedHourOfDay());
	}

	@Test
	public void timeBeforeTheDayStartWrapsToTheEndOfDn() {
		// Five real seconds before the converted day starts.
		Clock clock = new Clock(offsetFor(0, 0, 0) + Clock.MS_IN_SECOND / 2 + 5000);
		assertEquals("dn", clock.getPeriodName());
		assertEquals(7, clock.getConvertedHour());
		assertEquals(21, clock.getConvertedHourOfDay());
		assertEquals(20, clock.getConvertedMinute());
		assertEquals(20, clock.getConvertedSecond());
	}

	@Test
	public void luckyTimeAndNextLuckyPeriod() {
		Clock clock = new Clock(offsetFor(13, 7, 6));
		assertFalse(clock.isLuckyTime());
		assertEquals(1, clock.getNextLuckyAlarmPeriod());

		clock.setOffset(offsetFor(13, 7, 7));
		assertTrue(clock.isLuckyTime());
		assertEquals(1, clock.getNextLuckyAlarmPeriod());

		clock.setOffset(offsetFor(13, 7, 8));
		assertFalse(clock.isLuckyTime());
		// Once 7:07:07 of rs has passed, the next lucky alarm period moves to 2, which is dn.
		assertEquals(2, clock.getNextLuckyAlarmPeriod());

		// Past 7:07 of dn, the next lucky time is in st.
		clock.setOffset(offsetFor(20, 8, 0));
		assertEquals(0, clock.getNextLuckyAlarmPeriod());

		// Before hour 7 the lucky time is still ahead in the same period.
		clock.setOffset(offsetFor(12, 10, 10));
		assertEquals(1, clock.getNextLuckyAlarmPeriod());
	}

	@Test
	public void formatTimePadsMinutesAndSecondsOnly() {
		assertEquals("3:07:05", ClockActivity.formatTime(3, 7, 5));
		assertEquals("12:30:45", ClockActivity.formatTime(12, 30, 45));
	}
}
