/*
 * Page header with a title, a subtitle, a description and one action that is either a text button
 * or a close icon, inflated from view_page_header_layout_expanded. Each text setter shows its view
 * only when StringHelper reports a value and hides it otherwise, so null or empty input collapses
 * that line. setButton decides which of the two action views is visible, puts the click handler on
 * that view and clears it from the other.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;

public class HeaderExpandedView extends RelativeLayout {

    // ********** VARIABLES **********

    private TextView titleText;
    private TextView subtitleText;
    private TextView descriptionText;
    private ImageView closeImage;
    private TextView buttonText;

    private AttributeSet attrs;

    // ********** INIT **********

    public HeaderExpandedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.attrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_page_header_layout_expanded, this);

        setViews();
    }

    // ********** SETUP **********

    private void setViews() {
        titleText = findViewById(R.id.titleText);
        subtitleText = findViewById(R.id.subtitleText);
        descriptionText = findViewById(R.id.descriptionText);
        closeImage = findViewById(R.id.closeImage);
        buttonText = findViewById(R.id.buttonText);

        // These are the default colours and sizes; setColors can override the colours afterwards.
        titleText.setTextColor(ColorHelper.foregroundHighContrast());
        titleText.setTextSize(TextSizeHelper.large());
        subtitleText.setTextColor(ColorHelper.foreground());
        subtitleText.setTextSize(TextSizeHelper.normal());
        descriptionText.setTextColor(ColorHelper.foreground());
        descriptionText.setTextSize(TextSizeHelper.normal());
        buttonText.setTextColor(ColorHelper.primary());
        buttonText.setTextSize(TextSizeHelper.normal());
    }

    // ********** SETTERS **********

    public void setTitles(String title, String subtitle, String description) {
        setTitle(title);
        setSubtitle(subtitle);
        setDescription(description);
    }

    public void setTitle(String title) {
        // A value sets and shows the text; no value only hides the view and leaves its old text in
        // place.
        if (StringHelper.hasValue(title)) {
            titleText.setText(title);
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
        }
    }

    public void setSubtitle(String subtitle) {
        if (StringHelper.hasValue(subtitle)) {
            subtitleText.setText(subtitle);
            subtitleText.setVisibility(VISIBLE);
        } else {
            subtitleText.setVisibility(GONE);
        }
    }

    public void setDescription(String description) {
        if (StringHelper.hasValue(description)) {
            descriptionText.setText(description);
            descriptionText.setVisibility(VISIBLE);
        } else {
            descriptionText.setVisibility(GONE);
        }
    }

    public void setColors(int titleColorId, int subtitleColorId, int descColorId) {
        // A 0 argument means leave that colour unchanged, so each colour can be changed alone; as
        // a result, a colour int of 0 (transparent) cannot be applied through this method.
        if (titleColorId != 0) {
            titleText.setTextColor(titleColorId);
        }
        if (subtitleColorId != 0) {
            subtitleText.setTextColor(subtitleColorId);
        }
        if (descColorId != 0) {
            descriptionText.setTextColor(descColorId);
        }
    }

    // ********** ACTION **********

    public void setButton(HeaderButtonListener listener) {
        // Without a string the close icon is used.
        setButton(listener, null);
    }

    public void setButton(HeaderButtonListener listener, String buttonString) {
        // A non-empty string shows the text button with that label and hides the icon; any other
        // input shows the icon. The listener goes only on the visible view and the hidden view's
        // handler is cleared, so only one action can fire.
        if (buttonString != null && !buttonString.isEmpty()) {
            buttonText.setText(buttonString);
            buttonText.setVisibility(VISIBLE);
            closeImage.setVisibility(GONE);
            buttonText.setOnClickListener(view -> listener.onClickListener());
            closeImage.setOnClickListener(null);
        } else {
            closeImage.setVisibility(VISIBLE);
            buttonText.setVisibility(GONE);
            closeImage.setOnClickListener(view -> listener.onClickListener());
            buttonText.setOnClickListener(null);
        }
    }

    // ********** GET AND SET **********

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

    // ********** INTERFACES **********

    public interface HeaderButtonListener {
        void onClickListener();
    }
}
