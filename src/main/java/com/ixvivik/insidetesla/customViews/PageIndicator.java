/*
 * Draws a row of flat bars, one per page, painting the bar at selectedItem with one paint and the
 * rest with another. setViewPager links it to a ViewPager; its internal listener moves the
 * selection on each page change and forwards every callback to an optional external listener.
 * Sizes and colors come only from setters, so lineWidth, gapWidth and strokeWidth stay 0 and
 * nothing visible is drawn until they are set.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicator extends View
{
    private ViewPager viewPager;

    private int itemCount = 0;
    private int selectedItem = 0;
    private int gapWidth = 0;
    private int lineWidth = 0;
    private int strokeWidth = 0;
    private boolean isCentered = true;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager.OnPageChangeListener externalPageChangeListener;


    public PageIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PageIndicator(Context context)
    {
        this(context, null);
    }

    public void setViewPager(ViewPager viewPager)
    {
        this.viewPager = viewPager;
        // The pager holds the internal listener, which reads the external one from its field at
        // each callback, so setOnPageChangeListener can be called before or after this.
        this.viewPager.addOnPageChangeListener(this.internalPageChangeListener);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
    {
        this.externalPageChangeListener = listener;
    }

    public void setSelectedColor(int color)
    {
        this.selectedPaint.setColor(color);

        invalidate();
    }

    public void setUnselectedColor(int color)
    {
        this.unselectedPaint.setColor(color);

        invalidate();
    }

    public void setSelectedItem(int selectedItem)
    {
        this.selectedItem = selectedItem;

        invalidate();
    }

    /**
     * Requests layout rather than just a redraw, because the content width in onMeasure depends on
     * the item count.
     */
    public void setItemCount(int itemCount)
    {
        this.itemCount = itemCount;

        requestLayout();
    }

    public void setLineWidth(int lineWidth)
    {
        this.lineWidth = lineWidth;

        invalidate();
    }

    public void setStrokeWidth(int strokeWidth)
    {
        this.strokeWidth = strokeWidth;

        invalidate();
    }


    public void setCentered(boolean isCentered)
    {
        this.isCentered = isCentered;

        invalidate();
    }

    public void setGapWidth(int gapWidth)
    {
        this.gapWidth = gapWidth;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int yoffset = 0;
        int startOffset = 0;
        int drawWidth = this.lineWidth;

        int height = this.strokeWidth;

        // Total span of the bars plus the gaps between them. Example: 3 bars of 20 with gaps of 10
        // give 80, and in a 200-wide view the first bar starts at (200 - 80) / 2 = 60.
        int itemsWidth = this.lineWidth * this.itemCount + this.gapWidth * (this.itemCount - 1);
        if (this.isCentered)
        {
            startOffset = (getWidth() - itemsWidth) / 2;
        }

        int lineStart = startOffset;

        // Continuing the example, the bars cover 60 to 80, 90 to 110 and 120 to 140, each
        // strokeWidth tall from the top edge. An itemCount of 0 draws nothing.
        for (int i = 0; i < this.itemCount; i++)
        {
            // A selectedItem outside 0 to itemCount - 1 leaves every bar in the unselected paint.
            Paint paint = i == this.selectedItem ? this.selectedPaint : this.unselectedPaint;
            canvas.drawRect(lineStart, yoffset, lineStart + drawWidth, yoffset + height, paint);

            lineStart += drawWidth + this.gapWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Same total as in onDraw, plus padding. An EXACTLY width is used as given; AT_MOST caps
        // the result; otherwise the content size is reported.
        int lineWidth = this.lineWidth * this.itemCount + this.gapWidth * (this.itemCount - 1);
        int lineHeight = this.strokeWidth;

        int width = lineWidth + getPaddingLeft() + getPaddingRight();
        int height = lineHeight + getPaddingTop() + getPaddingBottom();

        if (widthMode == MeasureSpec.EXACTLY)
        {
            width = widthSize;
        }
        else if (widthMode == MeasureSpec.AT_MOST)
        {
            width = Math.min(width, widthSize);
        }

        // Only AT_MOST caps the height; other modes keep the content height plus padding.
        if (heightMode == MeasureSpec.AT_MOST)
        {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Kept in a final field so the same instance is registered with the pager. Scroll and
     * scroll-state callbacks are only forwarded.
     */
    private final ViewPager.OnPageChangeListener internalPageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            if (externalPageChangeListener != null)
            {
                externalPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        // Updating selectedItem before forwarding triggers a redraw on each page change, whether
        // or not an external listener is set.
        @Override
        public void onPageSelected(int position)
        {
            setSelectedItem(position);

            if (externalPageChangeListener != null)
            {
                externalPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
            if (externalPageChangeListener != null)
            {
                externalPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };
}
