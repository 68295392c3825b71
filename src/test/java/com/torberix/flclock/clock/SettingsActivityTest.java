/*
 * Checks that each SettingsActivity control writes its value into the clock's shared preferences
 * and updates its view. The period boxes clear values from the alarms mask, the pre-alarm spinner
 * stores its position, the lucky-zero picker stores milliseconds of the day, and the ringtone
 * picker stores the chosen URI. Each test builds a fresh activity after Phone.prepare, so the
 * default notification sound is already registered.
 */
package com.torberix.flclock.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.torberix.flclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private Context context;
	private SharedPreferences preferences;
	private SettingsActivity settings;

	@Before
	public void setUp() {
		context = Phone.prepare();
		preferences = context.getSharedPreferences(ClockActivity.PREFERENCES, Context.MODE_PRIVATE);
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	@Test
	public void alarmBoxesStoreTheirMask() {
		settings.findViewById(R.id.alarm_rs).performClick();
		// Mask 5 keeps st (1) and dn (4) with rs (2) cleared, matching ClockActivityTest; clicking
		// st then removes its 1 and leaves 4.
		assertEquals(5, preferences.getInt(ClockActivity.ALARMS_PREFERENCE, -1));
		settings.findViewById(R.id.alarm_st).performClick();
		assertEquals(4, preferences.getInt(ClockActivity.ALARMS_PREFERENCE, -1));
	}

	@Test
	public void preAlarmPickStoresItsPosition() {
		Spinner spinner = settings.findViewById(R.id.spinner);
		// Five pre-alarm choices, at positions 0 to 4.
		assertEquals(5, spinner.getCount());
		spinner.setSelection(3);
		// The spinner's selection reaches its listener through the main looper, so the looper is
		// idled before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, preferences.getInt(ClockActivity.PRE_ALARM_PREFERENCE, -1));
	}

	@Test
	public void luckyZeroIsStoredInMsAndShown() {
		settings.findViewById(R.id.setLuckyZero).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// 7:30 is (7 * 60 + 30) * 60000 = 27000000 ms; the label leaves the hour unpadded and pads
		// the minutes and seconds.
		assertEquals(27000000, preferences.getInt(ClockActivity.OFFSET_PREFERENCE, -1));
		assertEquals("7:30:00", text(R.id.luckyZero));
	}

	@Test
	public void pickedRingtoneIsStoredAndShownAndACancelOrSilentPickChangesNothing() {
		String defaultTitle = text(R.id.currentRingtone);

		settings.findViewById(R.id.changeRingtone).performClick();
		Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, request.getAction());
		shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null);
		// A cancelled pick must neither write the key nor change the shown title.
		assertFalse(preferences.contains(ClockActivity.RINGTONE_PREFERENCE));
		assertEquals(defaultTitle, text(R.id.currentRingtone));

		Uri picked = Uri.parse("content://media/internal/audio/media/7");
		// The picked URI is registered with the shadow player just as the default sound is, before
		// it is handed back as the result.
		Phone.addSound(context, picked);
		settings.findViewById(R.id.changeRingtone).performClick();
		request = shadowOf(settings).getNextStartedActivityForResult().intent;
		shadowOf(settings).receiveResult(request, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
		assertEquals(picked.toString(), preferences.getString(ClockActivity.RINGTONE_PREFERENCE, null));
		assertEquals(RingtoneManager.getRingtone(context, picked).getTitle(context), text(R.id.currentRingtone));
		// The new title must differ from the default one, so the check cannot pass with the label
		// left unchanged.
		assertNotEquals(defaultTitle, text(R.id.currentRingtone));

		// The silent entry comes back as OK with no address.
		settings.findViewById(R.id.changeRingtone).performClick();
		request = shadowOf(settings).getNextStartedActivityForResult().intent;
		shadowOf(settings).receiveResult(request, Activity.RESULT_OK, new Intent());
		// An OK result with no picked URI leaves the stored ringtone as it was.
		assertEquals(picked.toString(), preferences.getString(ClockActivity.RINGTONE_PREFERENCE, null));
	}
}
