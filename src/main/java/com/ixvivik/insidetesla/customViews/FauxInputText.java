/*
 * Shows a read-only, input-styled box made of a placeholder label above a value TextView and an
 * error line, all inflated from view_text_layout. Each setText call runs checkForEmptyMainString,
 * which shrinks the placeholder to a small wrapped label when there is text and enlarges it to
 * fill the box when there is none. setIsRequired, setEnabled and setError restyle the same child
 * views, so later calls overwrite colours set earlier; for example, setEnabled resets the colours
 * set by setPlaceholderColor or setTextColor.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;

public class FauxInputText extends LinearLayout {

    private LinearLayout parentLayout;
    private LinearLayout backgroundLayout;
    private TextView placeholderText;
    private TextView mainText;
    private TextView errorText;

    /**
     * Kept apart from the TextViews so that getText and setIsRequired can rebuild output without
     * reading the views back.
     */
    private String mainString = "";
    private String placeholderString = "";

    private boolean isRequired = false;
    private boolean isEnabled = true;

    private AttributeSet attrs;

    public FauxInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    // ********** INIT **********

    private void init(Context context, AttributeSet attrs) {
        this.attrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly to this view, where
        // setViews finds them by id.
        inflater.inflate(R.layout.view_text_layout, this);

        setViews();
        // Must run after setViews because it resizes placeholderText; it sizes the placeholder for
        // the initial text.
        checkForEmptyMainString();
    }

    // ********** SETUP **********

    private void setViews() {
        parentLayout = findViewById(R.id.parentLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        placeholderText = findViewById(R.id.placeholderText);
        mainText = findViewById(R.id.mainText);
        errorText = findViewById(R.id.errorText);

        ViewHelper.setBackground(backgroundLayout, ColorHelper.backgroundSecondaryTransparent());

        placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
        placeholderText.setTextSize(TextSizeHelper.xSmall());

        mainText.setTextColor(ColorHelper.foregroundHighContrast());
        mainText.setTextSize(TextSizeHelper.normal());

        errorText.setTextSize(TextSizeHelper.xSmall());

        // Applies full alpha and the enabled colours, so the starting look matches what a later
        // setEnabled(true) restores.
        setEnabled(true);
    }

    // ********** PROPERTIES **********

    public void setPlaceholder(String placeholder) {
        // Writes plain text, so calling this after setIsRequired(true) drops the asterisk; set the
        // placeholder first.
        this.placeholderString = placeholder;
        this.placeholderText.setText(placeholder);
    }

    public String getText() {
        return mainString;
    }

    public void setText(String text) {
        this.mainString = text;
        this.mainText.setText(text);
        checkForEmptyMainString();
    }

    public void setPlaceholderColor(int colorId) {
        placeholderText.setTextColor(colorId);
    }

    public void setTextColor(int colorId) {
        mainText.setTextColor(colorId);
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;

        // Turning the flag off restores the stored label as plain text. Turning it on rebuilds the
        // label as two spans: the label in the low-contrast colour and a '*' in the negative
        // colour, paired with their colours by list position.
        if (!isRequired) {
            placeholderText.setText(placeholderString);
        } else {
            ArrayList<String> stringList = new ArrayList<>();
            ArrayList<Integer> colorList = new ArrayList<>();

            stringList.add(placeholderString);
            stringList.add("*");

            colorList.add(ColorHelper.foregroundLowContrast());
            colorList.add(ColorHelper.foregroundNegative());

            placeholderText.setText(StringHelper.spanBuilder(stringList, colorList), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        if (enabled) {
            parentLayout.setAlpha(1);
            placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
            mainText.setTextColor(ColorHelper.foregroundHighContrast());
        } else {
            parentLayout.setAlpha(0.5f);
            placeholderText.setTextColor(ColorHelper.backgroundTertiary());
            mainText.setTextColor(ColorHelper.backgroundTertiary());
        }
    }

    /**
     * Returns the last message shown even after setError(false), because clearing only hides the
     * line.
     */
    public String getError() {
        return errorText.getText().toString();
    }

    public void setError(boolean hasError) {
        // With no message the error line stays hidden and only the outline shows; the colour is
        // the negative colour when flagged and 0 otherwise, where it goes unused.
        setError(hasError, null, (hasError ? ColorHelper.foregroundNegative() : 0));
    }

    public void setError(boolean hasError, String errorString, int colorId) {
        // Clearing sets the outline width to 0; the 5.0 radius is applied in both branches so the
        // shape stays the same between states.
        if (!hasError) {
            ViewHelper.setStroke(backgroundLayout, 0, 0);
            ViewHelper.setRadius(backgroundLayout, 5.0f);
            errorText.setVisibility(GONE);
        } else {
            ViewHelper.setStroke(backgroundLayout, colorId, 1);
            ViewHelper.setRadius(backgroundLayout, 5.0f);

            // A flagged error with an empty message still draws the 1-width outline in colorId but
            // keeps the text line hidden.
            if (StringHelper.hasValue(errorString)) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(errorString);
                errorText.setTextColor(colorId);
            } else {
                errorText.setVisibility(GONE);
            }
        }
    }

    /**
     * Small, wrapped placeholder for when the field has a value; setTextSize takes scaled pixels
     * here, so 10 means 10sp.
     */
    public void shrinkPlaceholder() {
        placeholderText.setTextSize(10);
        ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        placeholderText.setLayoutParams(params);
    }

    /**
     * Large placeholder that fills its parent's height, used when the field is empty so the label
     * sits where a value would.
     */
    public void enlargePlaceholder() {
        placeholderText.setTextSize(14);
        ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        placeholderText.setLayoutParams(params);
    }

    // ********** VALIDATING **********

    private void checkForEmptyMainString() {
        if (StringHelper.hasValue(mainString)) {
            shrinkPlaceholder();
        } else {
            enlargePlaceholder();
        }
    }

    // ********** GET AND SET **********

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }
}
