/*
 * Holds an anti-aliased, stroke-style paint and an angle; set replaces the paint on every call,
 * using the given color and integer width.
 */
package com.torberix.flclock.clock;

import android.graphics.Paint;

public class DialElement {
	
	Paint paint;
	float angle;
	
	public void set(int color, int strokeWidth) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
	}
}
