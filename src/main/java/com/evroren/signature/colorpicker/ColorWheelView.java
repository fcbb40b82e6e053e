/*
 * Draws a hue ring around a disc filled with the current color. A touch outside the disc sets that
 * color from the touch angle, and a press that starts and ends on the disc reports it to the
 * listener. The size fields are static and are reset from the screen width before every draw, so
 * all instances share them.
 */
package com.evroren.signature.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

final class ColorWheelView extends View {
	private ColorSelectListener listener;
	private Paint wheelPaint;
	private Paint indicatorPaint;
	private boolean active;
	private final int[] colors;
	/**
	 * True while a gesture that began on the disc is in progress; active then tells whether the
	 * finger is still over the disc.
	 */
	private boolean pressed;
	private Context context;
	private static int circleRadius = 70;
	private static int centerX = 200;
	private static int centerY = 200;

	ColorWheelView(Context context, ColorSelectListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		// Red at both ends lets the gradient wrap without a seam at angle zero.
		this.colors = new int[] { 
				Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED };
		
		// Centered at the origin; onDraw translates the canvas so that the origin is the view
		// center.
		SweepGradient shader = new SweepGradient(0.0F, 0.0F, this.colors, null);
		this.context = context;		
		this.wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.wheelPaint.setShader(shader);
		this.wheelPaint.setStyle(Paint.Style.STROKE);
		this.wheelPaint.setStrokeWidth(70.0F);
		updateSizes();		
		this.indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.indicatorPaint.setColor(initialColor);
		this.indicatorPaint.setStrokeWidth(10.0F);
	}

	/**
	 * Rounds the scaled difference, so a channel going from 255 to 0 at 0.5 gives -127 + 255 =
	 * 128.
	 */
	private static int interpolate(int colorFrom, int colorTo, float ratio) {
		return Math.round( (colorTo - colorFrom) * ratio) + colorFrom;
	}
	
	private void updateSizes() {
	      DisplayMetrics screenMetrics = this.getResources().getDisplayMetrics();
	      int width = screenMetrics.widthPixels;
	      // Above 600 pixels wide the center is 350 and the ring and disc are 120; otherwise they
	      // are 130 and 52.
	      if (width > 600) {
	    	  centerX = 350;
	    	  centerY = 350;
	    	  circleRadius = 120;
	    	  this.wheelPaint.setStrokeWidth(120.0F);
	      } else {
	    	  centerX = 130;
	    	  centerY = 130;
	    	  circleRadius = 52;
	    	  this.wheelPaint.setStrokeWidth(52.0F);
	      }
	}

	@Override protected final void onDraw(Canvas canvas) {

		updateSizes();

		// Puts the ring's outer edge on the view border, e.g. 350 - 120/2 = 290.
		float radius = centerX - this.wheelPaint.getStrokeWidth() * 0.5F;

		// Both axes use centerX; updateSizes always sets centerY equal to it.
		canvas.translate(centerX, centerX);
		canvas.drawOval(new RectF(-radius, -radius, radius, radius), this.wheelPaint);
		canvas.drawCircle(0.0F, 0.0F, circleRadius, this.indicatorPaint);
			
		if (this.pressed) {
			// setAlpha alters the paint color, so the color is saved and then restored together
			// with the FILL style.
			int savedColor = this.indicatorPaint.getColor();
			this.indicatorPaint.setStyle(Paint.Style.STROKE);
			if (this.active)
				this.indicatorPaint.setAlpha(255);
			 else
				this.indicatorPaint.setAlpha(128);
	   		canvas.drawCircle(0.0F, 0.0F, circleRadius + this.indicatorPaint.getStrokeWidth(), this.indicatorPaint);
			this.indicatorPaint.setStyle(Paint.Style.FILL);
			this.indicatorPaint.setColor(savedColor);
		}
	}

	@Override protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(centerX * 2, centerY * 2);
	}

	@Override public final boolean onTouchEvent(MotionEvent motionEvent) {
		float dx = motionEvent.getX() - centerX;
		float dy = motionEvent.getY() - centerY;
		double distance = Math.sqrt(dx * dx + dy * dy);
		boolean inside = distance <= circleRadius;
		
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.pressed = inside;
			if (inside) {
				this.active = true;
				invalidate();
				break;
			}
			// a touch on the ring picks a color just like a move does

		case MotionEvent.ACTION_MOVE:
			if (this.pressed) {
				if (this.active != inside) {
					this.active = inside;
					invalidate(); 
				}	
			} else {
				// Maps atan2's -π..π range to 0..1, running clockwise from the positive x axis
				// because screen y points down.
				float ratio = (float)Math.atan2(dy, dx) / 6.283185F;
				if (ratio < 0.0F)
					ratio += 1.0F;
				int color;
				// The bounds keep index + 1 inside the array. Example: a touch straight below the
				// center gives 0.25 and position 1.5, halfway from magenta to blue, which is ARGB
				// (255,128,0,255).
				if (ratio <= 0.0F) {
					color = this.colors[0];
				} else 
				if (ratio >= 1.0F) {
					color = this.colors[this.colors.length - 1];
				} else {
					float position = ratio * (this.colors.length - 1);
					int index = (int)position;
					int startColor = this.colors[index];
					float fraction = position - index;
					int endColor = this.colors[index + 1];
					color = Color.argb(
								interpolate(Color.alpha(startColor), Color.alpha(endColor), fraction), 
								interpolate(Color.red(startColor), Color.red(endColor), fraction), 
								interpolate(Color.green(startColor), Color.green(endColor), fraction), 
								interpolate(Color.blue(startColor), Color.blue(endColor), fraction)
							);
				}
				this.indicatorPaint.setColor(color);
				invalidate();
			}
			break;

		case MotionEvent.ACTION_UP:
			// Lifting the finger outside the disc cancels without reporting a color.
			if (this.pressed) {
				if (inside)
					this.listener.onColorSelected(this.indicatorPaint.getColor());
				this.pressed = false;
				invalidate();
			}
			break;

		default: break;
		}
		
		// Claiming every event keeps the rest of each gesture coming to this view.
		return true;
	}
}
