/*
 * Inflates a page header with a title, a close icon and a text button, styles them from the shared
 * color and text-size helpers, and lets callers retitle, recolor, resize and align the title.
 * setButton decides which of the two action controls is shown, and both send a click to the same
 * HeaderButtonListener callback. The setters use child views that are found during construction,
 * so they work only after the constructor has run.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

public class HeaderView extends RelativeLayout
{
    private TextView titleText;
    private ImageView closeImage;
    private TextView buttonText;
    private AttributeSet attrs;


    public HeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.attrs = attrs;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children here, so setViews can
        // then find them by id.
        inflater.inflate(R.layout.view_page_header_layout, this);

        setViews();
    }

    private void setViews()
    {
        this.titleText = findViewById(R.id.titleText);
        this.closeImage = findViewById(R.id.closeImage);
        this.buttonText = findViewById(R.id.buttonText);

        this.titleText.setTextColor(ColorHelper.foregroundHighContrast());
        this.titleText.setTextSize(TextSizeHelper.xLarge());

        this.closeImage.setColorFilter(ColorHelper.foregroundLowContrast());

        this.buttonText.setTextColor(ColorHelper.primary());
        this.buttonText.setTextSize(TextSizeHelper.normal());
    }

    /**
     * Overrides the RelativeLayout method without calling super, so gravity reaches only the title
     * text. START and CENTER also reset its dp margins (30 versus 60 as the first value). Any
     * other value keeps the current margins.
     */
    @Override
    public void setGravity(int gravity)
    {
        if (gravity == Gravity.START)
        {
            ViewHelper.setDpMargins(this.titleText, 30, 30, 60, 10);
        }
        else if (gravity == Gravity.CENTER)
        {
            ViewHelper.setDpMargins(this.titleText, 60, 30, 60, 10);
        }

        this.titleText.setGravity(gravity);
    }

    public void setTitle(String title)
    {
        this.titleText.setText(title);
    }

    public void setColor(int resourceColor)
    {
        this.titleText.setTextColor(resourceColor);
    }

    public void setTitleSize(int size)
    {
        this.titleText.setTextSize(size);
    }

    public void setButton(HeaderButtonListener listener)
    {
        setButton(listener, null);
    }

    /**
     * A null or empty label shows the close icon; any other label is shown as text instead. The
     * hidden control's click listener is cleared, so only the visible one calls onCloseClicked.
     */
    public void setButton(HeaderButtonListener listener, String buttonLabel)
    {
        if (buttonLabel == null || buttonLabel.isEmpty())
        {
            this.closeImage.setVisibility(VISIBLE);
            this.buttonText.setVisibility(GONE);

            this.closeImage.setOnClickListener(view -> listener.onCloseClicked());
            this.buttonText.setOnClickListener(null);
        }
        else
        {
            this.buttonText.setText(buttonLabel);

            this.closeImage.setVisibility(GONE);
            this.buttonText.setVisibility(VISIBLE);

            this.buttonText.setOnClickListener(view -> listener.onCloseClicked());
            this.closeImage.setOnClickListener(null);
        }
    }

    public AttributeSet getAttrs()
    {
        return this.attrs;
    }

    public void setAttrs(AttributeSet attrs)
    {
        this.attrs = attrs;
    }

    public interface HeaderButtonListener
    {
        void onCloseClicked();
    }
}
