/*
 * Seek bar that draws a row of round tick marks over the standard bar, painting ticks below the
 * current progress with one paint and the rest with another. The tick count and size come from
 * styled XML attributes in the constructor and can later be changed through the setters. onDraw
 * reads them again on every redraw.
 */
package com.ixvivik.insidetesla.extension;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
	private final Paint selected;
	private final Paint unselected;
	private final RectF position;
	private int halfSize;
	private int tickmarkCount;
	private int tickmarkSize;

	public IndicatorSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar, 0, 0);
		// Attributes are read by index within the IndicatorSeekBar styleable, index 0 as the count
		// and index 1 as the size, and both default to 0 when absent.
		tickmarkCount = typedArray.getInt(0, 0);
		tickmarkSize = typedArray.getInt(1, 0);
		// Only half the size is used for drawing, so an odd size loses a pixel: a size of 9 draws
		// circles of radius 4.
		halfSize = tickmarkSize / 2;
		typedArray.recycle();


		selected = new Paint(Paint.ANTI_ALIAS_FLAG);
		selected.setColor(ContextCompat.getColor(getContext(), R.color.dark_foreground_high_contrast));
		selected.setStyle(Paint.Style.FILL);

		unselected = new Paint(Paint.ANTI_ALIAS_FLAG);
		//TODO:ensure this is the right color to be using
		unselected.setColor(ContextCompat.getColor(getContext(), R.color.dark_foreground_high_contrast));
		selected.setStyle(Paint.Style.FILL);
		position = new RectF();
	}


	@Override
	//Override draw method
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// integer spacing between tick marks
		int width = getWidth() - (getPaddingStart() + getPaddingEnd());
		// Integer division runs before the subtraction, so a width of 600 with 10 ticks gives 600
		// / 10 - 1 = 59 pixels of spacing; a count of 0 makes the division throw
		// ArithmeticException.
		float s = (float) Math.floor(width / (tickmarkCount) - 1);
		// Vertical centre shared by every circle: half of the view height plus the top padding.
		float h = (this.getHeight() + this.getPaddingTop()) * 0.5f;
		// Runs count + 1 times, so 10 ticks draw 11 circles, one at each end.
		for (int i = 0; i <= tickmarkCount; i++) {
			position.set(getPaddingStart() + s * i - halfSize, h - halfSize, getPaddingStart() + s * i + halfSize, h + halfSize);
			// Each circle's x is shifted right by i * 2 minus round(i / 2), so i = 4 adds 8 - 2 =
			// 6 pixels to four spacings; circles whose index is below getProgress use the selected
			// paint.
			canvas.drawCircle((getPaddingStart() + s * i + (i * 2) - Math.round(i / 2f)), h, halfSize, (i < getProgress()) ? selected : unselected);
		}
	}

	public int getTickmarkSize() {
		return halfSize * 2;
	}

	/**
	 * Only halfSize changes here; the tickmarkSize field keeps its constructor value, and
	 * getTickmarkSize rebuilds the size from halfSize, so setting 7 reads back as 6. The new size
	 * is used by the next onDraw.
	 */
	public void setTickmarkSize(int tickmarkSize) {
		this.halfSize = tickmarkSize / 2;
	}

	public int getTickmarkCount() {
		return tickmarkCount;
	}

	public void setTickmarkCount(int tickmarkCount) {
		this.tickmarkCount = tickmarkCount;
	}
}
