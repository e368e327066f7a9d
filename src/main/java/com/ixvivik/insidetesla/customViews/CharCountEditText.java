/*
 * A text input that wraps an EditText inflated from a layout, shows a "typed/max" character
 * counter, and on every change restyles itself and tells a listener whether the text is valid.
 * Edits reach updateCharCountText through a TextWatcher, and setText also calls it directly. That
 * method picks one of three states: empty, over the limit, or within the limit. Only the
 * within-limit state reports valid text. The required flag changes only the label, by appending a
 * red asterisk. It has no effect on which callback fires.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;
import java.util.Locale;

public class CharCountEditText extends ConstraintLayout {

    /**
     * Limit used until setMaxCharCount gets a positive value, and the fallback when it gets zero
     * or a negative value.
     */
    private static final int DEFAULT_MAX_CHAR_COUNT = 2000;

    /**
     * Both callbacks are fired from updateCharCountText. The invalid callback covers empty text as
     * well as text longer than maxCharCount.
     */
    public interface CharCountEditTextListener {
        void onValidText(String text);
        void onInvalidText(String text);
    }

    private CharCountEditTextListener listener;

    private Context context;
    private AttributeSet attrs;

    private ConstraintLayout parentLayout;
    private EditText editText;
    private TextView placeholderText;
    private TextView charCount;

    private int maxCharCount;
    private String placeholderString = "";
    private boolean isRequired = false;
    private boolean isEnabled = true;

    public CharCountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;
        // Must be set before setViews, whose setText("") draws the counter from this value, giving
        // "0/2000" at start.
        this.maxCharCount = DEFAULT_MAX_CHAR_COUNT;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as root, so the findViewById calls in setViews can find the
        // layout's children.
        inflater.inflate(R.layout.view_edit_text_layout, this);

        setViews();
        setListeners();
    }

    private void setViews() {
        parentLayout = findViewById(R.id.parentLayout);
        editText = findViewById(R.id.messageEditText);
        placeholderText = findViewById(R.id.placeholderText);
        charCount = findViewById(R.id.charCount);

        ViewHelper.setBackground(editText, ColorHelper.backgroundSecondaryTransparent());
        editText.setTextColor(ColorHelper.foregroundHighContrast());
        editText.setHintTextColor(ColorHelper.foregroundLowContrast());
        editText.setTextSize(TextSizeHelper.normal());

        placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
        placeholderText.setTextSize(TextSizeHelper.xSmall());

        charCount.setTextColor(ColorHelper.foregroundLowContrast());
        charCount.setTextSize(TextSizeHelper.small());

        // setEnabled touches parentLayout and editText, so it has to run after the lookups above.
        setEnabled(true);
        // Runs the empty-text branch once, so the counter reads 0/max and the label starts hidden.
        // No listener is set yet, so no callback fires.
        setText("");
    }

    private void setListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs after the buffer has changed, so s already holds the new
                // text.
                updateCharCountText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateCharCountText(CharSequence s) {
        // context is assigned in init before the first call, so this only returns early if that
        // assignment was skipped.
        if(context == null) return;

        // Locale.US keeps the digits ASCII on any device locale. For example, 12 characters with
        // the default limit gives "12/2000".
        String count = String.format(Locale.US, "%s/%s", s.length(), maxCharCount);
        charCount.setText(count);

        // Define error limits and colors
        if(s.length() < 1) {
            charCount.setTextColor(ColorHelper.foregroundLowContrast());
            charCount.setTextSize(TextSizeHelper.small());

            ViewHelper.setStroke(editText, 0, 0);
            ViewHelper.setRadius(editText, 5);

            placeholderText.setVisibility(GONE);

            if(listener != null) listener.onInvalidText(s.toString());
        } else if(s.length() > maxCharCount) {
            charCount.setTextColor(ColorHelper.foregroundNegative());
            charCount.setTextSize(TextSizeHelper.normal());

            // In this branch the outline and radius go on the counter view itself, not on the
            // EditText.
            ViewHelper.setStroke(charCount, ColorHelper.foregroundNegative(), 1);
            ViewHelper.setRadius(charCount, 5);

            placeholderText.setVisibility(VISIBLE);
            placeholderText.setTextColor(ColorHelper.foregroundNegative());

            if(listener != null) listener.onInvalidText(s.toString());
        } else {
            charCount.setTextColor(ColorHelper.foregroundLowContrast());
            charCount.setTextSize(TextSizeHelper.small());

            ViewHelper.setStroke(editText, 0, 0);
            ViewHelper.setRadius(editText, 5);

            placeholderText.setVisibility(VISIBLE);
            placeholderText.setTextColor(ColorHelper.foregroundLowContrast());

            if(listener != null) listener.onValidText(s.toString());
        }
    }

    public void setEditTextListener(CharCountEditTextListener listener) {
        this.listener = listener;
    }

    public void setMaxCharCount(int count) {
        // For example, 0 or -5 becomes 2000. The counter text is not redrawn here, so the new
        // limit shows only on the next text change.
        this.maxCharCount = count <= 0 ? DEFAULT_MAX_CHAR_COUNT : count;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholderString = placeholder;
        // The same string serves as the EditText hint and as the label above the field.
        editText.setHint(placeholderString);
        placeholderText.setText(placeholderString);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setIsRequired(boolean required) {
        isRequired = required;

        // The label is rebuilt from placeholderString, so setPlaceholder should come first. A
        // later setPlaceholder replaces the label with plain text and drops the asterisk.
        if(!isRequired) {
            placeholderText.setText(placeholderString);
        } else {
            ArrayList<String> strings = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();

            strings.add(placeholderString);
            strings.add("*");

            colors.add(ColorHelper.foregroundLowContrast());
            colors.add(ColorHelper.foregroundNegative());

            // Two spans: the placeholder in low contrast, then "*" in the negative color.
            placeholderText.setText(StringHelper.spanBuilder(strings, colors), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The cached flag is what isEnabled returns. Only parentLayout and editText get the new
        // enabled state.
        isEnabled = enabled;

        parentLayout.setEnabled(enabled);
        editText.setEnabled(enabled);

        if(enabled) {
            parentLayout.setAlpha(1);
            placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
            editText.setTextColor(ColorHelper.foregroundHighContrast());
        } else {
            parentLayout.setAlpha(0.5f);
            placeholderText.setTextColor(ColorHelper.backgroundTertiary());
            editText.setTextColor(ColorHelper.backgroundTertiary());
        }
    }

    public void setText(CharSequence text) {
        if(context == null) return;

        // Changing the EditText's text fires the TextWatcher, and the direct call below runs the
        // update again. One setText can therefore reach the listener twice.
        editText.setText(text);
        updateCharCountText(text);
    }

    /**
     * attrs is kept from construction and is read only through this getter.
     */
    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

}
