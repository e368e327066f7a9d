/*
 * Shows a title line above a value line, inflated from a layout into this LinearLayout, with
 * colours and text sizes taken from helper classes. The constructor inflates the layout and then
 * looks up the child views, so every setter relies on that lookup having already run. setEnabled
 * switches between full opacity with the normal colour pair and half opacity with one muted colour
 * on both lines. It overwrites any colours set earlier through setTitleColor or setTextColor.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;

public class BasicInfoText extends LinearLayout
{
    private AttributeSet attrs;
    private LinearLayout parentLayout;
    private TextView infoTitle;
    private TextView infoText;

//------------------------
//  Initialization
//------------------------
    public BasicInfoText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflates with this view as the root, so the layout's views become children of this
     * LinearLayout and findViewById in setViews can reach them.
     */
    private void init(Context context, AttributeSet attrs)
    {
        this.attrs = attrs;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.view_basic_info_text_layout, this);

        setViews();
    }

    private void setViews()
    {
        // The three ids must exist in the inflated layout; setEnabled below reads parentLayout, so
        // the lookups have to come first.
        parentLayout = findViewById(R.id.parentLayout);
        infoTitle = findViewById(R.id.infoTitle);
        infoText = findViewById(R.id.infoText);

        infoTitle.setTextColor(ColorHelper.foreground());
        infoTitle.setTextSize(TextSizeHelper.normal());
        infoText.setTextColor(ColorHelper.foregroundHighContrast());
        infoText.setTextSize(TextSizeHelper.normal());

        // Runs the enabled branch so the inner layout starts at alpha 1; the colours it applies
        // match the ones set just above.
        setEnabled(true);
    }

//----------------------
//  Public Methods
//----------------------
    public void setTitle(String title)
    {
        infoTitle.setText(title);
    }

    public void setText(String text)
    {
        infoText.setText(text);
    }

    public void setTitleColor(int color)
    {
        infoTitle.setTextColor(color);
    }

    public void setTextColor(int color)
    {
        infoText.setTextColor(color);
    }

    /**
     * The size is in scaled pixels, as TextView.setTextSize(float) takes it.
     */
    public void setTitleSize(float size)
    {
        infoTitle.setTextSize(size);
    }

    public void setTextSize(float size)
    {
        infoText.setTextSize(size);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        if (enabled)
        {
            parentLayout.setAlpha(1);
            infoTitle.setTextColor(ColorHelper.foreground());
            infoText.setTextColor(ColorHelper.foregroundHighContrast());
        }
        else
        {
            // Disabled look is half opacity plus the same tertiary colour on both lines, so a
            // custom colour is lost and enabling again restores the helper defaults rather than
            // it.
            parentLayout.setAlpha(.50f);
            infoTitle.setTextColor(ColorHelper.backgroundTertiary());
            infoText.setTextColor(ColorHelper.backgroundTertiary());
        }
    }

//-------------------
//  Getters/Setters
//-------------------
    public AttributeSet getAttrs()
    {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs)
    {
        this.attrs = attrs;
    }
}
