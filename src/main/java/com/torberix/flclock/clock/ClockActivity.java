/*
 * Main clock screen. onCreate sizes the views, creates a main Clock and a second one shifted ahead
 * for the early alarm, and wires the analog dial. It then starts a Timer whose task posts run to
 * the UI thread every 20 ms. Each run refreshes both clocks, rings once when the shifted clock
 * reaches lucky time in an enabled period, and redraws the text and dial. Any preference change
 * reloads ringtone, alarms, early-alarm delay and offset through updateFromPreferences.
 */
package com.torberix.flclock.clock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Rect;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import com.torberix.flclock.R;
import com.torberix.flclock.USDActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ClockActivity extends Activity implements Runnable, OnLongClickListener, OnSharedPreferenceChangeListener {
	public static final String PREFERENCES = "Clock";

	public static final String ALARMS_PREFERENCE = "alarms";

	public static final String PRE_ALARM_PREFERENCE = "preAlarm";

	public static final String RINGTONE_PREFERENCE = "ringtone";

	public static final String OFFSET_PREFERENCE = "offset";

	/**
	 * задержки предварительного сигнала будильника, в секундах внутреннего времени
	 */
	private static final int[] PRE_ALARMS = new int[] {0, 1, 2, 5, 10};

	/**
	 * Значение следующего будильника
	 */
	private int nextPeriod;

	/**
	 * Включенные будильники
	 */
	private int alarms;

	/**
	 * индекс задержки предварительного сигнала в PRE_ALARMS
	 */
	private int preAlarm;

	/**
	 * Аналоговые часы
	 */
	private AnalogClock analogClock;

	/**
	 * Основные часы
	 */
	private Clock clock;

	/**
	 * часы со сдвигом для предварительного сигнала будильника
	 */
	private Clock preAlarmClock;

	private Uri ringtoneUri;

	private int offset;

	private SharedPreferences preferences;


	private TextView time;

	private TextView realTime;

	private Theme theme = Theme.themes[Theme.LIGHT];

	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setTheme(theme.androidTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock);

		Rect visibleFrame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
		Log.d("activity", visibleFrame.toShortString()+getStatusBarHeight());

		time= findViewById(R.id.time);

		realTime= findViewById(R.id.realTime);

		analogClock=findViewById(R.id.analog);
		findViewById(R.id.touch).setOnLongClickListener(this);

		// updateViews touches time and realTime, so it has to run after they are found.
		updateViews(visibleFrame.width(),visibleFrame.height()-getStatusBarHeight());

		preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(this);

		clock = new Clock(0);
		preAlarmClock = new Clock(0);

		analogClock.setTheme(theme,visibleFrame.width());
		analogClock.setClock(clock);

		// таймер, уведомляющий активность каждые 20 мс
		timer = new Timer();
		// The first run cannot happen before onCreate ends. The task posts to the UI thread, which
		// is busy here, so updateFromPreferences below has already created ringtonePlay.
		timer.schedule(new Task(), 0, 20);

		// This call must follow the creation of both clocks and setClock, since it sets their
		// offsets and rotates the dial.
		updateFromPreferences();
	}

	@Override
	protected void onDestroy() {
		// A finished or recreated screen stops ticking and no longer follows the settings.
		timer.cancel();
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_clock, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_FL:
				startActivity(new Intent(this, USDActivity.class));
				return true;
			case R.id.action_clock_settings:
				startActivity(new Intent(this, SettingsActivity.class));
				return true;
			case R.id.action_using:
				startActivity(new Intent(this, ClockUsingActivity.class));
				return true;
			default:
				return false;
		}
	}

	/**
	 * Запускается таймером каждые 20 мс и перерисовывает представление
	 */
	@Override
	public void run() {
		clock.update();
		preAlarmClock.update();

		// isPlayed latches so that a lucky second rings only once. It clears as soon as the
		// shifted clock leaves lucky time, which means hour, minute and second are all equal to 7.
		// With alarms set to 5 (bits 1 and 4), only periods 0 and 2 ring.
		if (preAlarmClock.isLuckyTime()) {
			// Only the periods whose box is checked in the settings ring.
			if (!isPlayed && (alarms & Clock.ALARMS[preAlarmClock.getPeriod()]) != 0) {
				playAlarmSound();
				isPlayed = true;
			}

		} else {
			isPlayed = false;
		}

		// The converted line uses the 1 to 7 hour plus a period name; the real line uses the
		// 12-hour clock with am or pm.
		time.setText(formatTime(clock.getConvertedHour(), clock.getConvertedMinute(), clock.getConvertedSecond()) + clock.getPeriodName());
		realTime.setText(formatTime(clock.getHour12(), clock.getMinute(), clock.getSecond())+ clock.getTrivialPeriod());
		time.invalidate();
		realTime.invalidate();
		analogClock.invalidate();
	}

	public static String formatTime(int h, int m, int s) {
			// Only minutes and seconds are zero-padded, so (3, 7, 5) gives 3:07:05.
			return h + ":"+ (m < 10 ? "0" + m: m) + ":" + (s < 10? "0" + s: s);
	}

	Ringtone ringtonePlay;
	static  boolean isPlayed=false;

	private void playAlarmSound(){

		// Skips restarting a ringtone that is still sounding.
		if(!ringtonePlay.isPlaying()){
			ringtonePlay.play();
		}
	}

	private void updateViews(int width, int height) {
		int baseRadius=(int) (width * theme.baseRadius);
		MarginLayoutParams layoutParams = (MarginLayoutParams) analogClock.getLayoutParams();
		// The dial draws its center a little more than baseRadius below its top, so subtracting
		// baseRadius puts the center near clockTopMargin of the height.
		layoutParams.topMargin= (int) (height*theme.clockTopMargin-baseRadius);

		layoutParams = (MarginLayoutParams) findViewById(R.id.text).getLayoutParams();
		layoutParams.topMargin=(int) (height * theme.textTopMargin);
		layoutParams.leftMargin=(int) (height * theme.textLeftMargin);
		layoutParams.rightMargin=(int) (height * theme.textRightMargin);

		findViewById(R.id.layout).setBackgroundResource(theme.backgroundId);

		TextView title= findViewById(R.id.title);

		title.setText(Html.fromHtml("<b>L<font color=\"#cf0707\">u</font>cky Cl<font color=\"#cf0707\">o</font>ck</b>"));
		layoutParams = (MarginLayoutParams) title.getLayoutParams();
		layoutParams.topMargin=(int) (height * theme.titleTopMargin);

		time.setTextColor(theme.textColor);
		realTime.setTextColor(theme.textColor);
	}

	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimension, and the height then
		// stays 0.
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@Override
	public boolean onLongClick(View v) {
		startActivity(new Intent(this, SettingsActivity.class));
		return true;
	}

	/**
	 * обновить значения из настроек
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.d("activity", key);
		// Every key change reloads all settings, not just the changed one.
		updateFromPreferences();
	}

	private void updateFromPreferences() {
		String string = preferences.getString(RINGTONE_PREFERENCE, null);
		// With no stored ringtone, the default notification sound is used.
		ringtoneUri = null == string ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(string);

		// Defaults: 7 sets all three alarm bits, index 1 means a one-second early alarm, and the
		// offset is 0.
		alarms = preferences.getInt(ALARMS_PREFERENCE, 7);
		preAlarm = preferences.getInt(PRE_ALARM_PREFERENCE, 1);
		offset = preferences.getInt(OFFSET_PREFERENCE, 0);

		// The Ringtone is rebuilt on each reload so playAlarmSound uses the current choice.
		ringtonePlay=RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);

		clock.setOffset(offset);

		// Clock.update subtracts the offset, so a smaller offset runs the clock ahead. Index 3
		// makes it 5 internal seconds early, so it reaches lucky time that much before the main
		// clock.
		preAlarmClock.setOffset(offset - PRE_ALARMS[preAlarm] * Clock.MS_IN_SECOND);
		nextPeriod = preAlarmClock.getNextLuckyAlarmPeriod();

		// The dial reads the main clock's new offset to rotate the triangle.
		analogClock.updateOffset();
	}

	private class Task extends TimerTask {
		@Override
		public void run() {
			// TimerTask runs on the Timer's background thread, and views may only be touched on
			// the UI thread, hence the hand-off.
			runOnUiThread(ClockActivity.this);
		}
	}


}
