/*
 * Lets the user edit four clock settings and saves each one to the shared preferences store named
 * by ClockActivity.PREFERENCES as soon as it changes: the ringtone, an alarm bit mask, a pre-alarm
 * list position and a time offset in milliseconds. onCreate reads each value with a fallback,
 * fills the views and registers this activity as the listener for every control. The listener
 * callbacks then update the field and write it with apply. For the ringtone and the offset they
 * also refresh the text shown.
 */
package com.torberix.flclock.clock;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torberix.flclock.R;

public class SettingsActivity extends Activity implements View.OnClickListener, 
TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
	
	private Uri ringtone;
	private int alarms;
	private int preAlarm;
	private int offset;
	private SharedPreferences preferences;
	private CheckBox[] alarmBoxes;
	private TextView currentRingtone;
	private TextView luckyZero;
	private Spinner spinner;
	private ArrayAdapter spinnerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and setContentView so that the Holo Light theme applies to the
		// inflated layout.
		setTheme(android.R.style.Theme_Holo_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clock_activity_settings);
		
		preferences = getSharedPreferences(ClockActivity.PREFERENCES, MODE_PRIVATE);
		String str = preferences.getString(ClockActivity.RINGTONE_PREFERENCE, null);
		// With nothing stored, the system default notification sound is used, which matches the
		// type the picker asks for.
		ringtone = str == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(str);
		// The default 7 is tested against each mask in Clock.ALARMS below, so which boxes start
		// checked depends on those masks.
		alarms = preferences.getInt(ClockActivity.ALARMS_PREFERENCE, 7);
		preAlarm = preferences.getInt(ClockActivity.PRE_ALARM_PREFERENCE, 1);
		offset = preferences.getInt(ClockActivity.OFFSET_PREFERENCE, 0);
		
		// The box order must match the index order of Clock.ALARMS, because both the loop below
		// and onCheckedChanged pair them by index.
		alarmBoxes = new CheckBox[] { 
				findViewById(R.id.alarm_st), 
				findViewById(R.id.alarm_rs), 
				findViewById(R.id.alarm_dn) };
		for (int i = 0; i < alarmBoxes.length; ++i) {
			alarmBoxes[i].setChecked((alarms & Clock.ALARMS[i]) != 0);
			alarmBoxes[i].setOnCheckedChangeListener(this);
		}
		
		spinner = findViewById(R.id.spinner);
		spinnerAdapter = new ArrayAdapter<String>(this, R.layout.clock_list_item, R.id.sec, 
				getResources().getStringArray(R.array.pre_alarms));
		spinner.setAdapter(spinnerAdapter);
		// The saved value is a position in the pre_alarms string array, not a duration.
		spinner.setSelection(preAlarm);
		spinner.setOnItemSelectedListener(this);
		
		currentRingtone = findViewById(R.id.currentRingtone);
		currentRingtone.setText(RingtoneManager.getRingtone(this, ringtone).getTitle(this));
		
		luckyZero = findViewById(R.id.luckyZero);
		// The offset is kept in milliseconds, for example 5,400,000 / 60000 = 90 minutes, shown as
		// hour 1, minute 30.
		int minutes = offset / 60000;
		luckyZero.setText(ClockActivity.formatTime(minutes / 60, minutes % 60, 0));
		
		findViewById(R.id.setLuckyZero).setOnClickListener(this);
		findViewById(R.id.changeRingtone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setLuckyZero:
			int minutes = offset / 60000;
			int hour = minutes / 60;
			int minute = minutes % 60;
			// Opens a 24-hour picker set to the saved offset; the chosen time arrives in
			// onTimeSet.
			TimePickerDialog picker = new TimePickerDialog(this, this, hour, minute, true);
			picker.setTitle(R.string.time_picker_title);
			picker.show();
			break;
		case R.id.changeRingtone:
			Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select ringtone for notifications:");
			// The current sound is passed as both the preselected entry and the default entry.
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtone);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, ringtone);
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The silent entry returns no address. The clock has no silent ringtone (the alarm boxes
		// turn the sound off), so the current one stays.
		if (resultCode == Activity.RESULT_OK && data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) != null) {
			ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// Stored as the URI string, which onCreate parses back with Uri.parse.
			preferences.edit().putString(ClockActivity.RINGTONE_PREFERENCE, ringtone.toString()).apply();
			currentRingtone.setText(RingtoneManager.getRingtone(this, ringtone).getTitle(this));
		}
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Reverses the split done in onCreate: 1:30 gives (60 + 30) * 60 * 1000 = 5,400,000 ms.
		offset = (hourOfDay * 60 + minute) * 60 * 1000;
		preferences.edit().putInt(ClockActivity.OFFSET_PREFERENCE, offset).apply();
		int minutes = offset / 60000;
		luckyZero.setText(ClockActivity.formatTime(minutes / 60, minutes % 60, 0));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		alarms = 0;
        // Rebuilds the whole mask from every box instead of toggling only the box that changed, so
        // the stored value always matches all three boxes; multiplying by 1 or 0 adds that box's
        // mask or nothing.
        for (int i = 0; i < alarmBoxes.length; ++i) {
        	alarms |= Clock.ALARMS[i] * (alarmBoxes[i].isChecked() ? 1 : 0);
        }
        preferences.edit().putInt(ClockActivity.ALARMS_PREFERENCE, alarms).apply();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		preAlarm = position;
		preferences.edit().putInt(ClockActivity.PRE_ALARM_PREFERENCE, position).apply();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) { }
}
