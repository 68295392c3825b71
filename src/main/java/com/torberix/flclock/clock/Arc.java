/*
 * Ring segment centered at the origin; baseAngle is the sweep in degrees per unit of time.
 */
package com.torberix.flclock.clock;

import android.graphics.RectF;

public class Arc extends DialElement {
	RectF rect;
	float baseAngle;

	public Arc() {
		rect = new RectF();
	}

	public void setArc(int radius, float baseAngle) {
		this.rect = new RectF(-radius, -radius, radius, radius);
		this.baseAngle = baseAngle;
	}


}
