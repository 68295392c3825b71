package com.torberix.flclock.clock;

import java.util.Calendar;

/**
 * Converts local time into a 21-hour day of three seven-hour periods, each hour 21 minutes of 21
 * seconds. The constructor calls update through setOffset, so fields are valid at once.
 */
public class Clock {
	/**
	 * Each unit is a truncated 21st of the next: 86400000/21 → 4114285, /21 → 195918, /21 → 9329.
	 * So 21 hours end 15 ms before MS_IN_DAY.
	 */
	public static final int MS_IN_SECOND = 9329;

	public static final int MS_IN_MINUTE = 195918;

	public static final int MS_IN_HOUR = 4114285;

	public static final int MS_IN_DAY = 86400000;

	public static final int PERIOD = 21;

	public static final int HOUR_PERIOD = 7;

	/**
	 * Значения будильников
	 */
	public static final int[] ALARMS = new int[] {1, 2, 4};

	/**
	 * Названия периодов дня
	 */
	public static final String[] PERIODS = new String[] {"st", "rs", "dn"};

	/**
	 * обычное время
	 */
	public static final String[] TRIVIAL_PERIODS = new String[] {"am", "pm"};

	private int hour;

	private int hour12;

	/**
	 * Минута реального времени
	 */
	private int minute;

	/**
	 * Секунда реального времени
	 */
	private int second;

	/**
	 * Часы [1..7]
	 */
	private int convertedHour;

	/**
	 * минуты [0..20]
	 */
	private int convertedMinute;

	/**
	 * секунды [0..20]
	 */
	private int convertedSecond;

	private int period;

	private int offset;

	private int convertedMS;

	private int ms;

	private int trivialPeriod;

	public Clock(int offset) {
		setOffset(offset);
	}

	public void update() {
		Calendar calendar = Calendar.getInstance();

		ms = calendar.get(Calendar.MILLISECOND);
		second = calendar.get(Calendar.SECOND);
		minute = calendar.get(Calendar.MINUTE);
		hour = calendar.get(Calendar.HOUR_OF_DAY);

		trivialPeriod =calendar.get(Calendar.AM_PM);
		hour12=calendar.get(Calendar.HOUR);

		// Milliseconds since local midnight, at most 86399999, which fits an int.
		int time = (((hour * 60 + minute) * 60 + second) * 1000 + ms);
		
		// внутренние сутки сдвинуты на один внутренний час и на смещение
		time -= offset + MS_IN_HOUR;
		// A larger offset moves converted time back. Example: local midnight with offset 0 gives
		// 82285715, i.e. 7:00:00 dn. Values above MS_IN_DAY are left as is; the period modulo
		// wraps them.
		if (time < 0) {
			time = MS_IN_DAY + time % MS_IN_DAY;
		}

		convertedHour = time / MS_IN_HOUR;
		time %= MS_IN_HOUR;

		// 21 minutes end 7 ms before the hour and 21 seconds 9 ms before the minute: that rest stays
		// in minute or second 20.
		convertedMinute = Math.min(time / MS_IN_MINUTE, PERIOD - 1);
		time -= convertedMinute * MS_IN_MINUTE;

		convertedSecond = Math.min(time / MS_IN_SECOND, PERIOD - 1);
		convertedMS = time - convertedSecond * MS_IN_SECOND;

		// остаток суток после 21-го часа относится к началу следующих
		period= convertedHour / HOUR_PERIOD % PERIODS.length;
		// Example: the last 15 ms of the day give convertedHour 21, then period 3 % 3 = 0 and hour
		// 1.
		convertedHour%= HOUR_PERIOD;
		convertedHour++;
	}

	public void setOffset(int offset) {
		this.offset= offset;
		update();
	}

	public  String getTrivialPeriod(){
		return TRIVIAL_PERIODS[trivialPeriod];
	}

	public int getHour(){
		return hour;
	}

	public int getHour12(){
		return hour12;
	}

	public int getMinute(){
		return minute;
	}

	public int getSecond(){
		return second;
	}

	public int getMs(){
		return ms;
	}

	/**
	 * Возвращаем часы, преобразованные во внутренее время в число от 1 до 7
	 */
	public int getConvertedHour() {
		return convertedHour;
	}

	/**
	 * Возвращает часы приведенные к 21 часовому циклу дня. т.е от 1 до 21
	 */
	public int getConvertedHourOfDay() {
		// Example: hour 3 in period rs (1) gives 10.
		return convertedHour + period * HOUR_PERIOD;
	}

	/**
	 * Счастливое время
	 */
	public boolean isLuckyTime(){
		// PERIOD / 3 is 7, so lucky time is 7:07:07 of each period and lasts one internal second,
		// 9329 ms.
		return (convertedHour == PERIOD / 3) && (convertedMinute == PERIOD / 3) && (convertedSecond == PERIOD / 3);
	}


	/**
	 * Возвращает следубщий период
	 */
	public int getNextLuckyAlarmPeriod(){
		// Once 7:07:07 has passed within hour 7, the next lucky time is in the following period;
		// until then it is in the current one.
		return (convertedHour == PERIOD / 3) && ((convertedMinute > PERIOD / 3) || ((convertedMinute == PERIOD / 3) && (convertedSecond > PERIOD / 3)))
				? (period + 1) % PERIODS.length: period;
	}

	/**
	 * Возвращаем минуту, преобразованную к 21 часу
	 */
	public  int getConvertedMinute(){
		return convertedMinute;
	}

	/**
	 * Возвращаем секунду, преобразованную к 21 часу
	 */
	public  int getConvertedSecond(){
		return convertedSecond;
	}

	/**
	 * Возвращаем число периода текущего времени
	 */
	public int getPeriod() {
		return period;
	}

	public int getConvertedMS() {
		return convertedMS;
	}

	/**
	 * Возвращает строку текущего периода (st, rs, dn)
	 */
	public String getPeriodName(){
		return PERIODS[period];
	}

	public int getOffset() {
		return offset;
	}
}
