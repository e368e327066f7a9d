/*
 * A display-only field styled like the other inputs: a label, a value text and an icon inside a
 * background layout, with an optional error outline and message. It holds no input widget, so its
 * value changes only through setText. Each setText moves the label between a large, full-height
 * hint when the value is empty and a small label above the value. It does this with
 * shrinkPlaceholder and enlargePlaceholder, which callers may also use directly. The required,
 * enabled and error handling match the drop-down view.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;

public class FauxInputIconText extends LinearLayout {

    private AttributeSet attrs;

    private LinearLayout parentLayout;
    private RelativeLayout backgroundLayout;
    private TextView placeholderText;
    private TextView mainText;
    private ImageView iconImage;
    private TextView errorText;

    private String mainString = "";
    private String placeholderString = "";

    private boolean isRequired = false;
    private boolean isEnabled = true;

    public FauxInputIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.attrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_text_icon_layout, this);

        setViews();
        // mainString is still "" here, so the label starts in its enlarged, hint-like form.
        checkForEmptyMainString();
    }

    private void setViews() {
        parentLayout = findViewById(R.id.parentLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        placeholderText = findViewById(R.id.placeholderText);
        mainText = findViewById(R.id.mainText);
        iconImage = findViewById(R.id.iconImage);
        errorText = findViewById(R.id.errorText);

        ViewHelper.setBackground(backgroundLayout, ColorHelper.backgroundSecondaryTransparent());
        placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
        placeholderText.setTextSize(TextSizeHelper.xSmall());
        mainText.setTextColor(ColorHelper.foregroundHighContrast());
        mainText.setTextSize(TextSizeHelper.normal());
        iconImage.setColorFilter(ColorHelper.foregroundLowContrast());
        errorText.setTextSize(TextSizeHelper.xSmall());

        // Called after the lookups because it reads parentLayout and the two text views. It sets
        // the enabled colors and full alpha.
        setEnabled(true);
    }

    public void setPlaceholder(String placeholder) {
        placeholderString = placeholder;
        placeholderText.setText(placeholder);
    }

    public String getText() {
        return mainString;
    }

    public void setText(String text) {
        mainString = text;
        mainText.setText(text);

        // The label is resized from the value just stored, so an empty string restores the large
        // hint.
        checkForEmptyMainString();
    }

    /**
     * Takes a drawable resource id. The low-contrast color filter set in setViews stays applied to
     * the new image.
     */
    public void setIcon(int drawable) {
        iconImage.setImageResource(drawable);
    }

    /**
     * The same padding on all four sides, in pixels, as View.setPadding takes it.
     */
    public void setIconPadding(int padding) {
        iconImage.setPadding(padding, padding, padding, padding);
    }

    public void setIconPadding(int left, int top, int right, int bottom) {
        iconImage.setPadding(left, top, right, bottom);
    }

    /**
     * A later setEnabled or setIsRequired(true) replaces this color with its own.
     */
    public void setPlaceholderColor(int color) {
        placeholderText.setTextColor(color);
    }

    public void setTextColor(int color) {
        mainText.setTextColor(color);
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean required) {
        isRequired = required;

        if(!isRequired) {
            placeholderText.setText(placeholderString);
        } else {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();

            strings.add(placeholderString);
            strings.add("*");

            colors.add(ColorHelper.foregroundLowContrast());
            colors.add(ColorHelper.foregroundNegative());

            placeholderText.setText(StringHelper.spanBuilder(strings, colors), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only alpha and text colors change. Unlike the drop-down view, no child view's enabled or
        // clickable state is touched.
        isEnabled = enabled;

        if(enabled) {
            parentLayout.setAlpha(1);
            placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
            mainText.setTextColor(ColorHelper.foregroundHighContrast());
        } else {
            parentLayout.setAlpha(0.5f);
            placeholderText.setTextColor(ColorHelper.backgroundTertiary());
            mainText.setTextColor(ColorHelper.backgroundTertiary());
        }
    }

    public String getError() {
        return errorText.getText().toString();
    }

    public void setError(boolean showError) {
        // true gives a negative-color outline with no message. false clears the outline, and the 0
        // color goes unused.
        setError(showError, null, showError ? ColorHelper.foregroundNegative() : 0);
    }

    public void setError(boolean showError, String errorMessage, int color) {
        if(showError) {
            ViewHelper.setStroke(backgroundLayout, color, 1);
            ViewHelper.setRadius(backgroundLayout, 5);

            // A null or empty message leaves only the outline and hides the message line.
            if(StringHelper.hasValue(errorMessage)) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(errorMessage);
                errorText.setTextColor(color);
            } else {
                errorText.setVisibility(GONE);
            }
        } else {
            // A stroke width of 0 clears the outline, and the radius is reset to the same 5 used
            // when showing an error.
            ViewHelper.setStroke(backgroundLayout, 0, 0);
            ViewHelper.setRadius(backgroundLayout, 5);

            errorText.setVisibility(GONE);
        }
    }

    public void shrinkPlaceholder() {
        // 10sp with wrap-content height lets the label sit above the value text.
        placeholderText.setTextSize(10.0f);

        ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        placeholderText.setLayoutParams(params);
    }

    public void enlargePlaceholder() {
        // 14sp with match-parent height makes the label fill the field like a hint when no value
        // is shown.
        placeholderText.setTextSize(14.0f);

        ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        placeholderText.setLayoutParams(params);
    }

    private void checkForEmptyMainString() {
        // Whether mainString counts as filled is decided by StringHelper.hasValue.
        if(StringHelper.hasValue(mainString)) {
            shrinkPlaceholder();
        } else {
            enlargePlaceholder();
        }
    }

    public AttributeSet getAttrs() {
        return attrs;
    }

    /**
     * Stores attrs only. Nothing in this view is rebuilt from them after construction.
     */
    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

}
