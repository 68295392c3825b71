/*
 * Defines two fixed visual presets for the clock, kept in the static themes array at indexes LIGHT
 * and DARK. Each preset is an anonymous subclass whose instance initializer assigns the fields,
 * and the static block builds both when the class is first used. The two presets share the same
 * sizes and differ in colors, background and a few vertical margins.
 */
package com.torberix.flclock.clock;

import android.graphics.Color;

import com.torberix.flclock.R;

public class Theme {
	static final int LIGHT = 0;
	static final int DARK = 1;
	
	/**
	 * Length 2 matches the indexes LIGHT and DARK; a new preset needs its own constant, a larger
	 * array and an entry in the static block.
	 */
	static final Theme[] themes = new Theme[2];
	
	//theme definition
	int androidTheme;
	int backgroundId;
	
	/**
	 * These layout values are below one; the dark preset places the title, clock and text a little
	 * higher than the light one, for example 0.08 against 0.1.
	 */
	float titleTopMargin;
	float clockTopMargin;
	float textTopMargin;
	float textLeftMargin;
	float textRightMargin;
	float buttonWidth;
	
	float baseRadius;
	
	/**
	 * Arrow lengths are ratios: second 10/12 (about 0.833), minute 0.5 and hour 0.25 in both
	 * presets.
	 */
	float secondArrow;
	float minuteArrow;
	float hourArrow;
	float sevensSize;
	
	int secondWidth;
	int minuteWidth;
	int hourWidth;
	int triangleEdgeWidth;
	int trivialTimeWidth;
	
	int secondArrowColor;
	int minuteArrowColor;
	int hourArrowColor;
	
	int secondArcColor;
	int minuteArcColor;
	int hourArcColor;
	
	int triangleColor;
	
	int sevensColor;
	int zeroSevenColor;
	
	int textColor;
	
	int circleBorderWidth;
	int circleBorderColor;
	
	boolean isIndicatorVisible;
	
	int marksColor;
	int numbersColor;
	
	float numbersSize;
	
	int indicatorColor;
	
	static {
		themes[LIGHT] = new Theme() {{
			androidTheme = android.R.style.Theme_Holo_Light;
			
			titleTopMargin = 0.1f;
			clockTopMargin = 0.35f;
			textTopMargin = 0.69f;
			textLeftMargin = textRightMargin = 0.1f;
			buttonWidth = 0.85f;
			
			baseRadius = 0.25f;
			
			secondArrow = 10f/12;
			minuteArrow = 0.5f;
			hourArrow = 0.25f;
			sevensSize = 2.5f;
			
			secondWidth = 2;
			minuteWidth = 5;
			hourWidth = 8;
			triangleEdgeWidth = 5;
			trivialTimeWidth = 4;
			
			// Colors are packed ARGB ints with full alpha 0xff.
			int mBlack = 0xff000000;
			int mRed = 0xffff0000;
			int mBlue = 0xff0000ff;
			
			secondArrowColor = mRed;
			minuteArrowColor = mBlack;
			hourArrowColor = mBlack;
			
			secondArcColor = mRed;
			minuteArcColor = mBlue;
			hourArcColor = mBlack;
			
			triangleColor = mBlack;	
			
			sevensColor = Color.GRAY;
			zeroSevenColor = mBlack;
			
			textColor = mBlack;
			
			isIndicatorVisible = true;
			
			marksColor = mBlack;
			numbersColor = mBlack;
			
			numbersSize = 2.5f;
			
			indicatorColor = mBlack;
			
			circleBorderWidth = 1;
			circleBorderColor = Color.LTGRAY;
									
			backgroundId = R.drawable.brdr_1;
		}};
		
		themes[DARK] = new Theme() {{			
			androidTheme = android.R.style.Theme_Holo;
			
			titleTopMargin = 0.08f;
			clockTopMargin = 0.33f;
			textTopMargin = 0.65f;
			textLeftMargin = textRightMargin = 0.1f;
			buttonWidth = 0.85f;
			
			baseRadius = 0.25f;
			
			secondArrow = 10f/12;
			minuteArrow = 0.5f;
			hourArrow = 0.25f;
			sevensSize = 2.5f;
			
			secondWidth = 2;
			minuteWidth = 5;
			hourWidth = 8;
			triangleEdgeWidth = 5;
			trivialTimeWidth = 4;
			
			int mWhite = 0xffffffff;
			int mRed = 0xffff0000;
			int mBlue = 0xff0000ff;
			int mMagenta = 0xffff00ff;
			
			secondArrowColor = mRed;
			minuteArrowColor = mWhite;
			hourArrowColor = mWhite;
			
			secondArcColor = mBlue;
			minuteArcColor = mMagenta;
			hourArcColor = mWhite;
			
			triangleColor = mWhite;	
			
			sevensColor = Color.GRAY;
			zeroSevenColor = mWhite;
			
			textColor = mWhite;
			
			isIndicatorVisible = true;
			
			marksColor = mWhite;
			numbersColor = mWhite;
			
			numbersSize = 2.5f;
			
			indicatorColor = mWhite;
			
			circleBorderWidth = 1;
			circleBorderColor = Color.LTGRAY;
			
			// Zero is never a valid Android resource id, so the dark preset names no background
			// drawable.
			backgroundId = 0;
		}};
	}
}
