/*
 * A tappable field styled as a labelled input that opens a ListPopupWindow of options under its
 * background layout. The popup is created only in setListeners, so setAdapter must be called after
 * it. Tapping a row reports its position to the listener and closes the popup. The caret is turned
 * 180 degrees while the popup is open and reset on dismiss. The view does not change its own text
 * on selection: the caller passes the chosen label back through setMainText, which resizes the
 * placeholder. setError draws a colored outline with an optional message under the field.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;

public class DropDownView extends RelativeLayout {

    public interface DropDownViewListener {
        void onOptionSelected(int position);
    }

    private Context context;
    private AttributeSet attrs;

    /**
     * Set in setListeners. The item click handler calls it without a null check, so a non-null
     * listener is required.
     */
    private DropDownViewListener listener;

    private LinearLayout parentLayout;
    private RelativeLayout backgroundLayout;
    private TextView placeholderText;
    private TextView mainText;
    private TextView errorText;
    private ImageView downCaretImage;

    private ListPopupWindow popupWindow;

    private String mainString = "";
    private String placeholderString = "";

    private boolean isRequired = false;
    private boolean isEnabled = true;

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_spinner_layout, this);

        setViews();
        // Runs with mainString still "", so the placeholder starts large and full height, acting
        // as a hint.
        checkForEmptyMainString();
    }

    private void setViews() {
        parentLayout = findViewById(R.id.parentLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        placeholderText = findViewById(R.id.placeholderText);
        mainText = findViewById(R.id.mainText);
        errorText = findViewById(R.id.errorText);
        downCaretImage = findViewById(R.id.downCaretImage);

        ViewHelper.setBackground(backgroundLayout, ColorHelper.backgroundSecondaryTransparent());
        placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
        placeholderText.setTextSize(TextSizeHelper.xSmall());
        mainText.setTextColor(ColorHelper.foregroundHighContrast());
        mainText.setTextSize(TextSizeHelper.normal());
        downCaretImage.setColorFilter(ColorHelper.foregroundLowContrast());
        errorText.setTextSize(TextSizeHelper.xSmall());
    }

    public void setListeners(DropDownViewListener listener) {
        this.listener = listener;

        // Each call builds a new popup, replacing any earlier one along with the adapter it held.
        popupWindow = new ListPopupWindow(context);

        Drawable d = ContextCompat.getDrawable(context, R.drawable.shape_10r_10_0_10_0p);
        // The tint is applied only when the drawable resolves. A null drawable is still passed to
        // the popup as its background.
        if(d != null) d.setTint(ColorHelper.backgroundTertiary());

        popupWindow.setBackgroundDrawable(d);
        // Anchoring to backgroundLayout makes the list open under the visible field.
        popupWindow.setAnchorView(backgroundLayout);
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            this.listener.onOptionSelected(position);
            popupWindow.dismiss();
        });
        // Runs on any dismiss, whether from a selection or a tap outside, so the caret always
        // returns to pointing down.
        popupWindow.setOnDismissListener(() -> downCaretImage.setRotation(0));

        // setEnabled toggles this layout's clickable state, which is what stops a disabled field
        // from opening the popup.
        backgroundLayout.setOnClickListener(view -> {
            popupWindow.show();
            downCaretImage.setRotation(180);
        });
    }

    public void setPlaceholder(String placeholder) {
        placeholderString = placeholder;
        placeholderText.setText(placeholder);
    }

    public String getText() {
        return mainString;
    }

    /**
     * Called by the owner after a selection. The label size then follows whether the new text has
     * a value.
     */
    public void setMainText(String text) {
        mainString = text;
        mainText.setText(text);

        checkForError();
        checkForEmptyMainString();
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
        isEnabled = enabled;

        parentLayout.setEnabled(enabled);
        backgroundLayout.setEnabled(enabled);
        // Disabling also makes backgroundLayout unclickable, so its click listener no longer opens
        // the list.
        backgroundLayout.setClickable(enabled);

        if(enabled) {
            backgroundLayout.setAlpha(1);
            placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
            mainText.setTextColor(ColorHelper.foregroundHighContrast());
        } else {
            backgroundLayout.setAlpha(0.5f);
            placeholderText.setTextColor(ColorHelper.backgroundTertiary());
            mainText.setTextColor(ColorHelper.backgroundTertiary());
        }
    }

    public String getError() {
        return errorText.getText().toString();
    }

    public void setError(boolean showError) {
        // true draws a negative-color outline with no message. For false the color passed is 0,
        // but the clear branch ignores it anyway.
        setError(showError, null, showError ? ColorHelper.foregroundNegative() : 0);
    }

    public void setError(boolean showError, String errorMessage, int color) {
        if(showError) {
            ViewHelper.setStroke(backgroundLayout, color, 1);
            ViewHelper.setRadius(backgroundLayout, 5);

            // With a null or empty message only the outline shows, and any earlier message is
            // hidden.
            if(StringHelper.hasValue(errorMessage)) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(errorMessage);
                errorText.setTextColor(color);
            } else {
                errorText.setVisibility(GONE);
            }
        } else {
            // A stroke width of 0 removes the outline. The 5 radius is set again so the corners
            // match the error state.
            ViewHelper.setStroke(backgroundLayout, 0, 0);
            ViewHelper.setRadius(backgroundLayout, 5);

            errorText.setVisibility(GONE);
        }
    }

    public <T extends ListAdapter> void setAdapter(T adapter) {
        // If setListeners has not run yet, the popup is null and the adapter is dropped with no
        // error.
        if(popupWindow != null) popupWindow.setAdapter(adapter);
    }

    private void checkForError() {

    }

    /**
     * With a value, the label drops to 10sp and wraps its content so it sits above the value. With
     * none, it grows to 14sp and fills the parent height like a hint. Plain float sizes are in sp.
     */
    private void checkForEmptyMainString() {
        if(StringHelper.hasValue(mainString)) {
            placeholderText.setTextSize(10.0f);

            ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            placeholderText.setLayoutParams(params);
        } else {
            placeholderText.setTextSize(14.0f);

            ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            placeholderText.setLayoutParams(params);
        }
    }

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

}
