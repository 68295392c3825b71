/*
 * Runs the clock screen for about five seconds under Robolectric, prints both time views after
 * each tick, then renders the window to a PNG file.
 */
package com.torberix.flclock.clock;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.torberix.flclock.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the clock screen in Robolectric, which stands in for the phone: prints the converted and
 * the real time for a few seconds and writes the screen to target/clock.png. Run it with
 * mvn test -Dtest=ClockExample.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockExample {

	@Test
	public void run() throws Exception {
		Phone.prepare();
		ClockActivity activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
		TextView time = activity.findViewById(R.id.time);
		TextView realTime = activity.findViewById(R.id.realTime);
		for (int i = 0; i < 5; i++) {
			Phone.tick();
			System.out.println(time.getText() + "   " + realTime.getText());
			// The one-second pause lets both times visibly advance between the printed lines.
			Thread.sleep(1000);
		}
		// setup has already laid out the decor view, so Phone.draw gets a nonzero size for the
		// bitmap.
		Bitmap bitmap = Phone.draw(activity);
		File png = new File("target/clock.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}
}
