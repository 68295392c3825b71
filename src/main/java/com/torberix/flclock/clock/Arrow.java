/*
 * Clock hand; length is in canvas pixels from the center.
 */
package com.torberix.flclock.clock;

public class Arrow extends DialElement {
	int length;
}
