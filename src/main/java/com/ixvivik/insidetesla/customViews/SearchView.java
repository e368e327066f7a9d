/*
 * A search field with a placeholder that switches between an in-field hint and a small label, plus
 * a clear icon and a bordered error state. The constructor inflates the layout, looks up and
 * colors the child views, wires the focus and clear-icon handlers, then lays the placeholder out
 * as a hint. Typed text and keyboard actions reach the host only after setSearchViewListener
 * installs the text watcher and the editor-action handler; until then the cached mainString
 * changes only through setMainText. Focus and text changes go through checkForEmptyMainString to
 * pick the placeholder layout, while setError restyles the background border and the message below
 * it.
 */
package com.ixvivik.insidetesla.customViews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;

public class SearchView extends LinearLayout {
    private ConstraintLayout backgroundLayout;
    private LinearLayout parentLayout;
    private EditText mainEditText;
    private ImageView clearImage;
    private TextView placeholderText;
    private TextView errorText;
    private InputMethodManager keyboardManager;
    private SearchViewListener listener;
    private AttributeSet attrs;
    /**
     * Cached copy of the field's text, which getText returns. The watcher and setMainText keep it
     * in step, and the empty default makes the first layout pass show the placeholder as a
     * full-height hint.
     */
    private String mainString = "";
    /**
     * Kept apart from the placeholder view so setIsRequired can rebuild the label with or without
     * the asterisk.
     */
    private String placeholderString = "";
    private boolean isRequired = false;
    /**
     * Tracked here because setEnabled does not call the superclass, so the View's own enabled flag
     * stays unchanged.
     */
    private boolean isEnabled = true;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Inflating into this must come before setViews, because its findViewById calls need the
     * inflated children. setViews must in turn run before setListeners, which uses the fields it
     * fills.
     */
    private void init(Context context, AttributeSet attributeSet) {
        attrs = attributeSet;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_search_layout, this);
        keyboardManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setViews();
        setListeners();
        // With the empty default mainString, false selects the hint branch: the placeholder is at
        // normal size and fills the height, and the clear icon is gone.
        checkForEmptyMainString(false);
    }

    private void setViews() {
        parentLayout = findViewById(R.id.parentLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        ImageView searchImage = findViewById(R.id.searchImage);
        placeholderText = findViewById(R.id.placeholderText);
        mainEditText = findViewById(R.id.mainEditText);
        clearImage = findViewById(R.id.clearImage);
        errorText = findViewById(R.id.errorText);

        ViewHelper.setBackground(backgroundLayout, ColorHelper.backgroundSecondaryTransparent());
        searchImage.setColorFilter(ColorHelper.foregroundLowContrast());
        placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
        placeholderText.setTextSize(TextSizeHelper.xSmall());
        mainEditText.setTextColor(ColorHelper.foregroundHighContrast());
        mainEditText.setTextSize(TextSizeHelper.normal());
        clearImage.setColorFilter(ColorHelper.foregroundLowContrast());
        errorText.setTextSize(TextSizeHelper.xSmall());
        // Runs last because setEnabled uses parentLayout, mainEditText, backgroundLayout and
        // placeholderText, which must already be assigned.
        setEnabled(true);
    }

    private void setListeners() {
        // listener is null until setSearchViewListener is called, so it is only notified once
        // set.
        mainEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus shrinks the placeholder to a label even when there is no text. Losing
            // focus with no text restores the hint.
            checkForEmptyMainString(hasFocus);
            if (listener != null) {
                listener.onFocusChanged(hasFocus);
            }
        });
        clearImage.setOnClickListener(v -> {
            // When a listener is set, setText fires the watcher, so onTextChanged("") reaches the
            // listener before onSearchCleared. Clearing focus next runs the focus handler with
            // false, which restores the hint.
            setMainText("");
            setFocus(false);
            if (listener != null) {
                listener.onSearchCleared();
            }
        });
    }

    /**
     * Each call adds another TextWatcher beside any earlier ones, and all of them read the current
     * listener field. l must be non-null, because the watcher and the editor-action handler call
     * it without a check.
     */
    public void setSearchViewListener(SearchViewListener l) {
        listener = l;
        mainEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cache is refreshed first, so a listener that calls getText sees the new
                // value.
                mainString = s.toString();
                listener.onTextChanged(s.toString());
                checkForError();
                // Passes true whatever the real focus is, so after any edit the placeholder stays
                // a small label and the clear icon shows, even when the text is now empty.
                checkForEmptyMainString(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Done, Go, Send and Next hide the keyboard and report the cached text. Returning true
        // consumes these actions, so the system default, such as moving focus for Next, does not
        // run. Any other action returns false and is left to the system.
        mainEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                setFocus(false);
                listener.onTextEntered(mainString);
                handled = true;
            }
            return handled;
        });
    }

    /**
     * Sets the text directly, so an asterisk added by setIsRequired(true) is dropped until
     * setIsRequired is called again.
     */
    public void setPlaceholder(String string) {
        placeholderString = string;
        placeholderText.setText(string);
    }

    /**
     * Showing requests focus before asking for the keyboard. Hiding uses the field's window token,
     * which exists only while the view is attached to a window.
     */
    public void setFocus(boolean hasFocus) {
        if (hasFocus) {
            mainEditText.requestFocus();
            keyboardManager.showSoftInput(mainEditText, 2);
        } else {
            mainEditText.clearFocus();
            keyboardManager.hideSoftInputFromWindow(mainEditText.getWindowToken(), 0);
        }
    }

    /**
     * Returns the cached mainString, not a fresh read of the EditText.
     */
    public String getText() {
        return mainString;
    }

    public void setMainText(String s) {
        // The cache is set before setText, so the watcher (when present) and the checks below see
        // the same value. The final check with false then shows the hint when s is empty.
        mainString = s;
        mainEditText.setText(s);
        checkForError();
        checkForEmptyMainString(false);
    }

    public void setInputType(int type) {
        mainEditText.setInputType(type);
    }

    public boolean isRequired() {
        return isRequired;
    }

    // Appends a highlighted "*" to the placeholder when required
    public void setIsRequired(boolean required) {
        isRequired = required;
        if (!required) {
            placeholderText.setText(placeholderString);
        } else {
            // strings and colors are paired by index: the placeholder gets the low-contrast color
            // and the asterisk gets the negative color.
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
        // Enables or disables parentLayout and the edit text rather than this view itself.
        isEnabled = enabled;
        parentLayout.setEnabled(enabled);
        mainEditText.setEnabled(enabled);
        if (isEnabled) {
            backgroundLayout.setAlpha(1f);
            placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
            mainEditText.setTextColor(ColorHelper.foregroundHighContrast());
        } else {
            // The disabled look is a half-transparent background with both texts in the tertiary
            // background color.
            backgroundLayout.setAlpha(0.5f);
            placeholderText.setTextColor(ColorHelper.backgroundTertiary());
            mainEditText.setTextColor(ColorHelper.backgroundTertiary());
        }
    }

    /**
     * Reads the message view even while it is hidden, so after an error is cleared this still
     * returns the last message set.
     */
    public String getError() {
        return errorText.getText().toString();
    }

    public void setError(boolean isError) {
        // No message is passed, so only the border changes. The 0 color chosen when isError is
        // false is not used, because that branch ignores colorId.
        int colorId = isError ? ColorHelper.foregroundNegative() : 0;
        setError(isError, null, colorId);
    }

    public void setError(boolean isError, String string, int colorId) {
        if (!isError) {
            // A zero-width stroke removes the border and the message is hidden. The corner radius
            // is set to 5 in both branches.
            ViewHelper.setStroke(backgroundLayout, 0, 0);
            ViewHelper.setRadius(backgroundLayout, 5);
            errorText.setVisibility(GONE);
        } else {
            ViewHelper.setStroke(backgroundLayout, colorId, 1);
            ViewHelper.setRadius(backgroundLayout, 5);
            // When the message is null or has no value, the border alone marks the error.
            // Otherwise colorId colors both the border and the message.
            if (StringHelper.hasValue(string)) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(string);
                errorText.setTextColor(colorId);
            } else {
                errorText.setVisibility(GONE);
            }
        }
    }

    private void checkForEmptyMainString(boolean hasFocus) {
        // The hint state applies only when the text is empty and the field is unfocused. For
        // example, empty text with focus, or any text without focus, takes the label branch and
        // shows the clear icon.
        if (!StringHelper.hasValue(mainString) && !hasFocus) {
            placeholderText.setTextSize(TextSizeHelper.normal());
            ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            placeholderText.setLayoutParams(params);
            clearImage.setVisibility(GONE);
        } else {
            placeholderText.setTextSize(TextSizeHelper.xSmall());
            ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            placeholderText.setLayoutParams(params);
            clearImage.setVisibility(VISIBLE);
        }
    }

    private void checkForError() {
    }

    // Interfaces

    public interface SearchViewListener {
        void onError(String errorString);

        void onTextChanged(String string);

        /**
         * Sent only for the Done, Go, Send and Next actions, carrying the cached text.
         */
        void onTextEntered(String string);

        void onSearchCleared();

        /**
         * Sent after the placeholder has been adjusted for the new focus state.
         */
        void onFocusChanged(boolean hasFocus);
    }

    // Getters and Setters

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }
}
