/*
 * Builds a text field whose placeholder works as a floating label. While the field is empty and
 * unfocused, the placeholder fills the box at normal size; otherwise it shrinks to a small label.
 * Focus, text and editor-action events from the inner EditText feed checkForEmptyMainString and
 * the InputViewListener. mainString mirrors the typed text, so getText answers without reading the
 * EditText. Enabled, required and error states are shown by recoloring the box, adding an asterisk
 * in the negative color, or stroking the border.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;

import java.util.ArrayList;

public class InputView extends LinearLayout
{
    private LinearLayout parentLayout;
    private ConstraintLayout backgroundLayout;
    private TextView placeholderText;
    private EditText mainEditText;
    private TextView errorText;
    private InputMethodManager keyboardManager;

    private AttributeSet attrs;
    private InputViewListener listener;

    /**
     * Kept in step with the EditText by the TextWatcher and setMainText; checkForEmptyMainString
     * reads it to place the placeholder.
     */
    private String mainString = "";
    /**
     * Remembered so setIsRequired can rebuild the placeholder with or without the asterisk.
     */
    private String placeholderString = "";
    private boolean isRequired = false;
    private boolean isEnabled = true;


    public InputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.attrs = attrs;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_input_layout, this);

        this.keyboardManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Order matters: setViews finds the children that setListeners and checkForEmptyMainString
        // use. The final call starts in the empty, unfocused layout, where the placeholder fills
        // the box.
        setViews();
        setListeners();
        checkForEmptyMainString(false);
    }

    private void setViews()
    {
        this.parentLayout = findViewById(R.id.parentLayout);
        this.backgroundLayout = findViewById(R.id.backgroundLayout);
        this.placeholderText = findViewById(R.id.placeholderText);
        this.mainEditText = findViewById(R.id.mainEditText);
        this.errorText = findViewById(R.id.errorText);

        ViewHelper.setBackground(backgroundLayout, ColorHelper.backgroundSecondaryTransparent());

        placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
        placeholderText.setTextSize(TextSizeHelper.xSmall());

        mainEditText.setTextColor(ColorHelper.foregroundHighContrast());
        mainEditText.setTextSize(TextSizeHelper.normal());

        errorText.setTextSize(TextSizeHelper.xSmall());

        // Runs last because setEnabled uses parentLayout, mainEditText and backgroundLayout, which
        // are assigned just above.
        setEnabled(true);
    }

    private void setListeners()
    {
        // This lambda dereferences listener with no null check, so setInputViewListener must be
        // called before the field can gain or lose focus.
        mainEditText.setOnFocusChangeListener((view, hasFocus) ->
        {
            checkForEmptyMainString(hasFocus);
            listener.onFocusChanged(hasFocus);
        });

        // Posting to the EditText defers the work until after the click has been handled. It then
        // clears the hint, shrinks the placeholder and opens the keyboard.
        parentLayout.setOnClickListener(view -> mainEditText.post(() ->
        {
            placeholderText.setHint("");
            checkForEmptyMainString(true);
            setFocus(true);
        }));
    }

    public void setInputViewListener(InputViewListener inputViewListener)
    {
        this.listener = inputViewListener;

        // Each call adds another TextWatcher, and every watcher calls the current listener, so
        // calling this twice reports each edit twice.
        mainEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // mainString is updated before checkForEmptyMainString so the placeholder reacts
                // to the new text; passing true keeps the label small while typing.
                mainString = charSequence.toString();

                listener.onTextChanged(charSequence.toString());

                checkForError();
                checkForEmptyMainString(true);
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        // Done, Go, Send and Next are handled alike: the field drops focus, the keyboard hides and
        // the current text is reported. Returning true consumes the action, so default IME
        // behaviour, such as Next moving focus, does not run.
        mainEditText.setOnEditorActionListener((textView, actionId, event) ->
        {
            boolean handled = false;

            if (actionId ==  EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT)
            {
                setFocus(false);

                listener.onTextEntered(mainString);
                handled = true;
            }

            return handled;
        });
    }

    /**
     * Sets plain text, so after changing the placeholder, setIsRequired(true) has to be called
     * again to restore the asterisk.
     */
    public void setPlaceholder(String placeholder)
    {
        this.placeholderString = placeholder;
        placeholderText.setText(placeholder);
    }

    public void setFocus(boolean isSelected)
    {
        if (isSelected)
        {
            mainEditText.requestFocus();
            keyboardManager.showSoftInput(mainEditText, InputMethodManager.SHOW_FORCED);
        }
        else
        {
            mainEditText.clearFocus();
            keyboardManager.hideSoftInputFromWindow(mainEditText.getWindowToken(), 0);
        }
    }

    public String getText()
    {
        return this.mainString;
    }

    /**
     * If a watcher is attached, setText has already run it with hasFocus true. The closing call
     * with false then wins, so setting empty text on an unfocused field returns the placeholder to
     * full size.
     */
    public void setMainText(String text)
    {
        this.mainString = text;
        mainEditText.setText(text);

        checkForError();
        checkForEmptyMainString(false);
    }

    public void setInputType(int inputType)
    {
        mainEditText.setInputType(inputType);
    }

    public boolean isRequired()
    {
        return isRequired;
    }

    public void setIsRequired(boolean isRequired)
    {
        this.isRequired = isRequired;

        if (!isRequired)
        {
            placeholderText.setText(placeholderString);
        }
        else
        {
            // texts and formats are paired by index: the placeholder gets the low-contrast color
            // and the asterisk gets the negative color.
            ArrayList<String> texts = new ArrayList<>();
            ArrayList<Integer> formats = new ArrayList<>();

            texts.add(placeholderString);
            texts.add("*");

            formats.add(ColorHelper.foregroundLowContrast());
            formats.add(ColorHelper.foregroundNegative());

            placeholderText.setText(StringHelper.spanBuilder(texts, formats), TextView.BufferType.SPANNABLE);
        }
    }

    public boolean isEnabled()
    {
        return this.isEnabled;
    }

    /**
     * Does not call super; isEnabled reports the field kept here. The disabled look halves the box
     * alpha and recolors both texts with the tertiary background color.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        this.isEnabled = enabled;
        parentLayout.setEnabled(enabled);
        mainEditText.setEnabled(enabled);

        if (enabled)
        {
            backgroundLayout.setAlpha(1);
            placeholderText.setTextColor(ColorHelper.foregroundLowContrast());
            mainEditText.setTextColor(ColorHelper.foregroundHighContrast());
        }
        else
        {
            backgroundLayout.setAlpha((float) 0.5);
            placeholderText.setTextColor(ColorHelper.backgroundTertiary());
            mainEditText.setTextColor(ColorHelper.backgroundTertiary());
        }
    }

    public String getError()
    {
        return errorText.getText().toString();
    }

    /**
     * When hasError is true, strokes the border in the negative color at width 1 with no message
     * text; when false, clears the stroke.
     */
    public void setError(boolean hasError)
    {
        setError(hasError, null, hasError ? ColorHelper.foregroundNegative() : 0);
    }

    public void setError(boolean hasError, String errorString, int resourceColor)
    {
        if (!hasError)
        {
            ViewHelper.setStroke(backgroundLayout, 0, 0);
            ViewHelper.setRadius(backgroundLayout, 5);

            errorText.setVisibility(GONE);
        }
        else
        {
            ViewHelper.setStroke(backgroundLayout, resourceColor, 1);
            ViewHelper.setRadius(backgroundLayout, 5);

            // If StringHelper.hasValue rejects the message, the border is still stroked but the
            // message row stays hidden.
            if (StringHelper.hasValue(errorString))
            {
                errorText.setVisibility(VISIBLE);
                errorText.setText(errorString);
                errorText.setTextColor(resourceColor);
            }
            else
            {
                errorText.setVisibility(GONE);
            }
        }
    }

    private void checkForEmptyMainString(boolean hasFocus)
    {
        // Example: an empty mainString with no focus gives a normal-size placeholder stretched to
        // the parent height. Typing "a" or gaining focus gives xSmall text sized to its content.
        if (!StringHelper.hasValue(this.mainString) && !hasFocus)
        {
            placeholderText.setTextSize(TextSizeHelper.normal());

            ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            placeholderText.setLayoutParams(params);
        }
        else
        {
            placeholderText.setTextSize(TextSizeHelper.xSmall());

            ViewGroup.LayoutParams params = placeholderText.getLayoutParams();
            params.height = LayoutParams.WRAP_CONTENT;
            placeholderText.setLayoutParams(params);
        }
    }

    private void checkForError()
    {
    }

    public AttributeSet getAttrs()
    {
        return this.attrs;
    }

    public void setAttrs(AttributeSet attrs)
    {
        this.attrs = attrs;
    }

    public interface InputViewListener
    {
        void onError(String errorString);
        void onTextChanged(String mainString);
        void onTextEntered(String mainString);
        void onFocusChanged(boolean hasFocus);
    }
}
