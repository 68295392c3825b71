/*
 * Sets up the parts of the device that ClockActivity needs under Robolectric. prepare registers
 * the default notification sound as playable media and raises the ring volume to its maximum.
 * addSound registers further sounds, draw renders an activity's window to a bitmap, and tick lets
 * the main looper run pending work.
 */
package com.torberix.flclock.clock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's part under Robolectric: a playable default notification sound, the ring volume up,
 * the main looper run and the screen drawn.
 */
final class Phone {
	static final Uri DEFAULT_SOUND = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

	static Context prepare() {
		Context context = RuntimeEnvironment.getApplication();
		addSound(context, DEFAULT_SOUND);
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
		return context;
	}

	static void addSound(Context context, Uri uri) {
		// ShadowMediaPlayer plays only data sources registered with it; MediaInfo(2000, 0) gives a
		// 2000 ms sound with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	/** The activity's window as drawn on the screen. */
	static Bitmap draw(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the activity must have gone through
		// setup first.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Lets ClockActivity's timer post run() and runs what it posted. */
	static void tick() throws InterruptedException {
		// The 60 ms sleep gives a timer on another thread time to post before idle runs the main
		// looper.
		Thread.sleep(60);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
