/*
 * Draws two dials around one center: a triangle whose three hands follow a Clock's 21-step
 * converted time, and three concentric rings for ordinary hours, minutes and seconds, plus an
 * optional bar for the converted hour. setTheme sizes everything from the view width and must run
 * before the first draw. setClock supplies the clock, and updateOffset turns its offset into a
 * rotation of the triangle and hands. Drawing only reads the clock's last update, so the owner
 * updates the clock and invalidates this view each tick.
 */
package com.torberix.flclock.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class AnalogClock extends View {

	private static final String SEVEN = "7";

	private Clock clock;

	private Theme theme;

	private int baseRadius;

	/**
	 * Hands and rings are indexed by HOUR, MINUTE and SECOND, and the draw loops follow that
	 * order, so seconds are drawn last and on top.
	 */
	private Arrow[] arrows = new Arrow[] {
			new Arrow(), new Arrow(), new Arrow()};

	private Arc[] arcs = new Arc[] {
			new Arc(), new Arc(), new Arc()};

	/**
	 * Labels for the hour bar. Index 0 is the left end where the bar starts, so eight labels mark
	 * seven equal steps.
	 */
	private String[] numbers = new String[] {
			SEVEN, "1", "2", "3" , "4" , "5" , "6" , "7" };

	private static final int HOUR = 0;

	private static final int MINUTE = 1;

	private static final int SECOND = 2;

	private PointF[] triangle;

	private Paint dial = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Paint text;

	private Paint gray;

	private Paint border;

	private int sevenRadius;

	private Paint indicator;

	private Paint indicatorMarks;

	private Paint indicatorText;

	private float baseAngle;

	private Rect textBounds;

	private Rect indicatorBounds;

	private float defaultTextSize;

	public AnalogClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		dial.setStyle(Style.STROKE);
		text= new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setStyle(Style.FILL);

		gray = new Paint(Paint.ANTI_ALIAS_FLAG);
		gray.setColor(Color.LTGRAY);

		border = new Paint(Paint.ANTI_ALIAS_FLAG);
		border.setStyle(Style.STROKE);

		indicator = new Paint();

		indicatorMarks= new Paint();

		indicatorText=new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setStyle(Style.FILL);

		baseAngle=(float) (2 * Math.PI / Clock.PERIOD);

		textBounds = new Rect();

		indicatorBounds = new Rect();

		// Captures the paint's stock size before any theme scaling, so a later setTheme call
		// scales from the same base instead of compounding.
		defaultTextSize=text.getTextSize();
	}

	public void setTheme(Theme theme,int width) {
		this.theme = theme;

		baseRadius=(int) (width * theme.baseRadius);

		arrows[HOUR].length = (int) (baseRadius * theme.hourArrow);
		arrows[MINUTE].length = (int) (baseRadius * theme.minuteArrow);
		arrows[SECOND].length = (int) (baseRadius * theme.secondArrow);

		arrows[HOUR].set(theme.hourArrowColor,theme.hourWidth);
		arrows[MINUTE].set(theme.minuteArrowColor,theme.minuteWidth);
		arrows[SECOND].set(theme.secondArrowColor,theme.secondWidth);

		// Rings sit one trivialTimeWidth apart, with hour outermost. Degrees per unit are 15 for
		// 24 hours and 6 for 60 minutes or seconds, so each ring closes at 360.
		arcs[HOUR].setArc(baseRadius+theme.trivialTimeWidth*2, 15);
		arcs[MINUTE].setArc(baseRadius+theme.trivialTimeWidth,6);
		arcs[SECOND].setArc(baseRadius, 6);

		arcs[HOUR].set(theme.hourArcColor, theme.trivialTimeWidth);
		arcs[MINUTE].set(theme.minuteArcColor, theme.trivialTimeWidth);
		arcs[SECOND].set(theme.secondArcColor, theme.trivialTimeWidth);

		dial.setColor(theme.triangleColor);
		dial.setStrokeWidth(theme.triangleEdgeWidth);

		border.setColor(theme.circleBorderColor);
		border.setStrokeWidth(theme.circleBorderWidth);

		text.setTextSize(defaultTextSize*theme.sevensSize);
		// Only the first character is measured; SEVEN is one character.
		text.getTextBounds(SEVEN, 0, 1, textBounds);
		// Pulls the 7 labels two glyph heights inside the triangle's corners.
		sevenRadius=baseRadius - 2 * textBounds.height();

		indicatorText.setColor(theme.numbersColor);
		indicatorText.setTextSize(defaultTextSize*theme.numbersSize);

		indicatorMarks.setColor(theme.marksColor);
		indicatorMarks.setStrokeWidth(theme.triangleEdgeWidth);

		indicator.setColor(theme.indicatorColor);
		indicator.setStrokeWidth(theme.triangleEdgeWidth);

		indicatorText.getTextBounds(numbers[0], 0, 1, indicatorBounds);
	}

	public void setClock(Clock clock) {
		this.clock= clock;
		updateOffset();
	}

	public void updateOffset() {
		int offsetValue = clock == null? 0: clock.getOffset();
		// Turns the offset into a share of a full turn: an offset of half of MS_IN_DAY rotates the
		// triangle and hands by pi.
		rotation = (float) (2 * Math.PI * offsetValue) / Clock.MS_IN_DAY;

		double angle;
		triangle = new PointF[3];
		for (int i = 0; i < triangle.length; i++) {
			angle = (Math.PI * 2 * i / 3);
			// Unit vectors 120 degrees apart, the first pointing straight up (minus pi/2) before
			// rotation. Drawing multiplies them by a radius.
			triangle[i] = new PointF((float) Math.cos(angle - Math.PI / 2+ rotation),	(float) Math.sin(angle - Math.PI / 2+ rotation));
		}
	}

	private float rotation;

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);

		if (clock != null) {

			canvas.save();
			// The center is placed so the outer hour ring, of radius baseRadius plus two ring
			// widths, stays inside the top edge.
			canvas.translate(getWidth() / 2, baseRadius+theme.trivialTimeWidth*3);
			drawTriangleClock(canvas);
			drawCircleClock(canvas);
			if(theme.isIndicatorVisible){
			drawHourIndicator(canvas);
			}

			canvas.restore();
		}

	}

	private void drawTriangleClock(Canvas canvas) {
		canvas.drawLine(0, 0, baseRadius * triangle[0].x, baseRadius * triangle[0].y, gray);

		for (int i = 0; i < triangle.length; i++) {
			PointF first = triangle[i];
			PointF second = triangle[(i + 1) % triangle.length];
			canvas.drawLine(baseRadius * first.x, baseRadius * first.y, baseRadius * second.x, baseRadius * second.y, dial);

			if(i==0){
			text.setTypeface(Typeface.DEFAULT_BOLD);
			text.setColor(theme.zeroSevenColor);
			}
			else{
			text.setTypeface(Typeface.DEFAULT);
			text.setColor(theme.sevensColor);
			}

			canvas.drawText(SEVEN, (sevenRadius * first.x) - textBounds.width() / 2,
					(sevenRadius * first.y) + textBounds.height() / 2,
					text);
		}

		int ms = clock.getConvertedMS();
		// Each hand carries the fraction of the next smaller unit, so hands move smoothly. For
		// example, converted second 10 plus half its milliseconds gives 10.5, and the minute hand
		// gets 10.5/21 added.
		arrows[SECOND].angle = clock.getConvertedSecond() + ms / (float) Clock.MS_IN_SECOND;
		arrows[MINUTE].angle = clock.getConvertedMinute() + arrows[SECOND].angle / Clock.PERIOD;
		arrows[HOUR].angle = clock.getConvertedHourOfDay() + arrows[MINUTE].angle / Clock.PERIOD;

		float angle;
		for (Arrow arrow:arrows) {
			// Steps times radians per step, minus pi/2 to start at the top, plus the offset
			// rotation shared with the triangle. The hour hand uses the 1 to 21 hour of day, so it
			// turns once per day.
			angle = (float) ((arrow.angle * (baseAngle)) - Math.PI / 2 + rotation);
			canvas.drawLine(0, 0, (float) (arrow.length * Math.cos(angle)), (float) (arrow.length * Math.sin(angle)), arrow.paint);
		}

		canvas.drawCircle(0, 0, 3, dial);
	}

	private void drawCircleClock(Canvas canvas) {
		int ms = clock.getMs();
		// Ordinary time with the same carry of smaller units. Hour runs 0 to 23, so 6:30 sweeps
		// 6.5 times 15, which is 97.5 degrees.
		arcs[SECOND].angle = clock.getSecond() + ms / 1000.0f;
		arcs[MINUTE].angle = clock.getMinute() + arcs[SECOND].angle / 60;
		arcs[HOUR].angle = clock.getHour() + arcs[MINUTE].angle / 60;

		canvas.save();
		// Arcs start at 0 degrees, which points right; rotating by -90 starts them at the top.
		canvas.rotate(-90);

		for (Arc arc:arcs) {
			canvas.drawArc(arc.rect, 0, arc.angle*arc.baseAngle, false, arc.paint);
		}

		canvas.restore();

		// The hour ring is the outermost, so the border encloses all three.
		canvas.drawCircle(0, 0, arcs[HOUR].rect.width() / 2 + theme.circleBorderWidth, border);
	}

	private void drawHourIndicator(Canvas canvas) {
		canvas.save();
		canvas.translate(-baseRadius, baseRadius+theme.trivialTimeWidth*8);
		float l=2*baseRadius/7.0f;

		for(int i=0;i<numbers.length;i++){
			canvas.drawText(numbers[i], i*l - indicatorBounds.width() / 2,
					indicatorBounds.height() / 2,
					indicatorText);
			canvas.drawLine(i*l, indicatorBounds.height(), i*l, indicatorBounds.height()+theme.triangleEdgeWidth*3, indicatorMarks);
		}

		// Modulo maps converted hour 7 to 0, so the bar restarts at the left label. Hour 3 with
		// converted minute 10 reaches 3 + 10/21, about 3.48 steps.
		float hour=clock.getConvertedHour()%Clock.HOUR_PERIOD+clock.getConvertedMinute()/(float) Clock.PERIOD;
		canvas.drawLine(0, indicatorBounds.height()+theme.triangleEdgeWidth*3, hour*l, indicatorBounds.height()+theme.triangleEdgeWidth*3, indicator);
		canvas.restore();
	}
}
