/*
 * Draws a small tri-state checkbox (unchecked, checked, partly checked) inside an inflated frame
 * and cycles it on tap. A click moves FALSE to TRUE and TRUE or SOME to FALSE, repaints through
 * setStatus and then tells the listener. SOME is reached only when a caller sets it. Calls to
 * setStatus repaint without notifying the listener.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

public class MultiCheckBox extends FrameLayout
{
    private ImageView statusImage;
    private FrameLayout backgroundLayout;


    /**
     * Each constant carries a fixed int from 0 to 2, exposed by getValue; this view does not read
     * it.
     */
    public enum CheckStatus
    {
        FALSE (0),
        TRUE  (1),
        SOME  (2);

        private final int value;
        CheckStatus(final int value)
        {
            this.value = value;
        }

        public int getValue() { return value; }
    }

    private CheckStatus checkStatus = CheckStatus.FALSE;
    private MultiCheckBoxListener listener;


    public MultiCheckBox(Context context)
    {
        super(context);
        init(context);
    }

    public MultiCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MultiCheckBox(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface MultiCheckBoxListener
    {
        void onStatusChanged(CheckStatus status);
    }

    private void init(Context context)
    {
        // A no-op default lets the click handler call the listener without a null check before
        // setListener runs.
        this.listener = status -> {};

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_multi_check_box, this);

        setViews();

        this.setOnClickListener(view ->
        {
            // Example: a box showing SOME goes to FALSE on tap, not TRUE, so tapping a partial
            // selection clears it.
            switch (this.checkStatus)
            {
                case FALSE:
                    this.checkStatus = CheckStatus.TRUE;
                    break;
                case TRUE:
                case SOME:
                    this.checkStatus = CheckStatus.FALSE;
                    break;
            }

            setStatus(this.checkStatus);
            this.listener.onStatusChanged(this.checkStatus);
        });
    }

    private void setViews()
    {
        this.backgroundLayout = findViewById(R.id.backgroundLayout);
        this.statusImage = findViewById(R.id.statusImage);
        this.statusImage.setColorFilter(ContextCompat.getColor(App.getAppContext(), R.color.white));

        // Applies the FALSE styling at creation, since checkStatus starts as FALSE, so the box is
        // drawn unchecked before any caller sets a state.
        setStatus(this.checkStatus);
    }

    /**
     * A null listener is ignored, and the previous one stays in place (initially the no-op).
     */
    public void setListener(MultiCheckBoxListener listener)
    {
        if (listener == null)
        {
            return;
        }

        this.listener = listener;
    }

    public CheckStatus getStatus()
    {
        return this.checkStatus;
    }

    /**
     * FALSE draws only an outline: a low-contrast stroke of width 2, no fill and no icon. TRUE and
     * SOME both fill with the primary color and differ only in the check or minus icon. Passing 0
     * as the image resource leaves no icon.
     */
    public void setStatus(CheckStatus checkStatus)
    {
        this.checkStatus = checkStatus;

        switch (this.checkStatus)
        {
            case FALSE:
                ViewHelper.setBackground(this.backgroundLayout, 0);
                ViewHelper.setStroke(this.backgroundLayout, ColorHelper.foregroundLowContrast(), 2);
                ViewHelper.setRadius(this.backgroundLayout, 3);
                this.statusImage.setImageResource(0);
                break;

            case TRUE:
                ViewHelper.setBackground(this.backgroundLayout, ColorHelper.primary());
                ViewHelper.setStroke(this.backgroundLayout, ColorHelper.primary(), 0);
                ViewHelper.setRadius(this.backgroundLayout, 3);
                this.statusImage.setImageResource(R.drawable.ic_check_white);
                break;

            case SOME:
                ViewHelper.setBackground(this.backgroundLayout, ColorHelper.primary());
                ViewHelper.setStroke(this.backgroundLayout, ColorHelper.primary(), 0);
                ViewHelper.setRadius(this.backgroundLayout, 3);
                this.statusImage.setImageResource(R.drawable.ic_minus_white);
                break;
        }
    }

    /**
     * Repeats the TRUE and FALSE branches of setStatus(CheckStatus), so any styling change has to
     * be made in both places.
     */
    public void setStatus(boolean status)
    {
        if (status)
        {
            this.checkStatus = CheckStatus.TRUE;
            ViewHelper.setBackground(this.backgroundLayout, ColorHelper.primary());
            ViewHelper.setStroke(this.backgroundLayout, ColorHelper.primary(), 0);
            ViewHelper.setRadius(this.backgroundLayout, 3);
            this.statusImage.setImageResource(R.drawable.ic_check_white);
        }
        else
        {
            this.checkStatus = CheckStatus.FALSE;
            ViewHelper.setBackground(this.backgroundLayout, 0);
            ViewHelper.setStroke(this.backgroundLayout, ColorHelper.foregroundLowContrast(), 2);
            ViewHelper.setRadius(this.backgroundLayout, 3);
            this.statusImage.setImageResource(0);
        }
    }

    /**
     * The margins apply to the inner frame, not to this view, through ViewHelper.setDpMargins.
     */
    public void setMargins(int left, int top, int right, int bottom)
    {
        ViewHelper.setDpMargins(this.backgroundLayout, left, top, right, bottom);
    }
}
