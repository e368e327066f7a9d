/*
 * Shows an on-screen letter keyboard for a word-guessing game and colors its keys by how each
 * guessed letter matches the answer. The constructors inflate the keyboard layout into this view
 * and look up the 26 letter keys plus delete and enter. Setting a listener wires the clicks, with
 * each letter key reporting the first character of its own text. updateKeyboardKeyColors walks the
 * letters of a guess and maps each to its key. checkForLetterType then picks one of three states,
 * which setKeyColor turns into a background.
 */
package com.ixvivik.insidetesla.customViews.secretLevel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.WordieLetterType;

import java.util.Locale;

public class WordieKeyboardView extends LinearLayout {
    private OnKeyClickListener listener;
    private TextView aText;
    private TextView bText;
    private TextView cText;
    private TextView dText;
    private TextView eText;
    private TextView fText;
    private TextView gText;
    private TextView hText;
    private TextView iText;
    private TextView jText;
    private TextView kText;
    private TextView lText;
    private TextView mText;
    private TextView nText;
    private TextView oText;
    private TextView pText;
    private TextView qText;
    private TextView rText;
    private TextView sText;
    private TextView tText;
    private TextView uText;
    private TextView vText;
    private TextView wText;
    private TextView xText;
    private TextView yText;
    private TextView zText;
    private TextView delete;
    private TextView enter;

    public WordieKeyboardView(Context context) {
        super(context);
        init(context);
    }

    public WordieKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WordieKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Click handlers are attached only here, so keys do nothing until a listener has been set;
     * calling it again replaces the handlers.
     */
    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.listener = listener;
        setListeners();
    }

    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true places the inflated keys inside this LinearLayout, which setViews then
        // searches by id.
        inflater.inflate(R.layout.view_keyboard_wordie, this, true);
        setViews();
    }

    private void setViews() {
        aText = findViewById(R.id.aText);
        bText = findViewById(R.id.bText);
        cText = findViewById(R.id.cText);
        dText = findViewById(R.id.dText);
        eText = findViewById(R.id.eText);
        fText = findViewById(R.id.fText);
        gText = findViewById(R.id.gText);
        hText = findViewById(R.id.hText);
        iText = findViewById(R.id.iText);
        jText = findViewById(R.id.jText);
        kText = findViewById(R.id.kText);
        lText = findViewById(R.id.lText);
        mText = findViewById(R.id.mText);
        nText = findViewById(R.id.nText);
        oText = findViewById(R.id.oText);
        pText = findViewById(R.id.pText);
        qText = findViewById(R.id.qText);
        rText = findViewById(R.id.rText);
        sText = findViewById(R.id.sText);
        tText = findViewById(R.id.tText);
        uText = findViewById(R.id.uText);
        vText = findViewById(R.id.vText);
        wText = findViewById(R.id.wText);
        xText = findViewById(R.id.xText);
        yText = findViewById(R.id.yText);
        zText = findViewById(R.id.zText);
        delete = findViewById(R.id.delete);
        enter = findViewById(R.id.enter);
    }

    private void setListeners() {
        aText.setOnClickListener(this::getFirstChar);
        bText.setOnClickListener(this::getFirstChar);
        cText.setOnClickListener(this::getFirstChar);
        dText.setOnClickListener(this::getFirstChar);
        eText.setOnClickListener(this::getFirstChar);
        fText.setOnClickListener(this::getFirstChar);
        gText.setOnClickListener(this::getFirstChar);
        hText.setOnClickListener(this::getFirstChar);
        iText.setOnClickListener(this::getFirstChar);
        jText.setOnClickListener(this::getFirstChar);
        kText.setOnClickListener(this::getFirstChar);
        lText.setOnClickListener(this::getFirstChar);
        mText.setOnClickListener(this::getFirstChar);
        nText.setOnClickListener(this::getFirstChar);
        oText.setOnClickListener(this::getFirstChar);
        pText.setOnClickListener(this::getFirstChar);
        qText.setOnClickListener(this::getFirstChar);
        rText.setOnClickListener(this::getFirstChar);
        sText.setOnClickListener(this::getFirstChar);
        tText.setOnClickListener(this::getFirstChar);
        uText.setOnClickListener(this::getFirstChar);
        vText.setOnClickListener(this::getFirstChar);
        wText.setOnClickListener(this::getFirstChar);
        xText.setOnClickListener(this::getFirstChar);
        yText.setOnClickListener(this::getFirstChar);
        zText.setOnClickListener(this::getFirstChar);

        // Letter keys are wired regardless, since getFirstChar checks the listener on each click.
        // Delete and enter are wired only for a non-null listener, and their lambdas read the
        // listener field at click time.
        if (listener == null) return;

        delete.setOnClickListener(view -> listener.onDeleteClick());
        enter.setOnClickListener(view -> listener.onEnterClick());
    }

    private void getFirstChar(View v) {
        if (listener == null) return;

        // The key's label is sent as it stands, so its case is whatever the layout text uses.
        listener.onLetterClick(((TextView)v).getText().charAt(0));
    }

    /**
     * Each letter of the guess recolors its key, and a repeated letter recolors the same key with
     * the same result. A key colored by an earlier guess is overwritten by the latest guess that
     * contains it.
     */
    public void updateKeyboardKeyColors(String userWord, String correctWord) {
        // Lowercasing with Locale.ROOT maps letters like 'I' to 'i' whatever the device locale, so
        // they match the a–z switch.
        char[] cW = userWord.toLowerCase(Locale.ROOT).toCharArray();

        for(char c : cW) {
            TextView tv = getKeyView(c);

            // Characters outside a–z, such as digits or accented letters, have no key and are
            // skipped.
            if (tv == null) continue;

            checkForLetterType(tv, userWord, correctWord);
        }
    }

    private TextView getKeyView(char c) {
        switch (c) {
            case 'a':
                return aText;
            case 'b':
                return bText;
            case 'c':
                return cText;
            case 'd':
                return dText;
            case 'e':
                return eText;
            case 'f':
                return fText;
            case 'g':
               return gText;
            case 'h':
                return hText;
            case 'i':
                return iText;
            case 'j':
                return jText;
            case 'k':
                return kText;
            case 'l':
                return lText;
            case 'm':
                return mText;
            case 'n':
                return nText;
            case 'o':
                return oText;
            case 'p':
                return pText;
            case 'q':
                return qText;
            case 'r':
                return rText;
            case 's':
                return sText;
            case 't':
                return tText;
            case 'u':
                return uText;
            case 'v':
                return vText;
            case 'w':
                return wText;
            case 'x':
                return xText;
            case 'y':
                return yText;
            case 'z':
                return zText;
        }

        return null;
    }

    /**
     * Only first occurrences are compared. With answer "crane" and guess "react", 'a' sits at
     * index 2 in both and is CORRECT. 'r' (1 vs 0), 'e' (4 vs 1) and 'c' (0 vs 3) are
     * CORRECT_LETTER, and 't' is INCORRECT.
     */
    private void checkForLetterType(TextView key, String userWord, String correctWord) {
        // The key letter is lowercased but correctWord is searched as given, so only lowercase
        // letters in it can match.
        String keyString = key.getText().toString().toLowerCase(Locale.ROOT);

        if (!correctWord.contains(keyString)) {
            setKeyColor(key, WordieLetterType.INCORRECT);
            return;
        }

        if(correctWord.indexOf(keyString) != userWord.toLowerCase(Locale.ROOT).indexOf(keyString)) {
            setKeyColor(key, WordieLetterType.CORRECT_LETTER);
            return;
        }

        setKeyColor(key, WordieLetterType.CORRECT);
    }

    private void setKeyColor(TextView key, WordieLetterType wordleLetterType) {
        switch (wordleLetterType) {
            case CORRECT:
                key.setBackgroundResource(R.drawable.shape_dark_primary_5r);
                break;
            case INCORRECT:
                key.setBackgroundResource(R.drawable.shape_dark_transparent_secondary_5r);
                break;
            case CORRECT_LETTER:
                key.setBackgroundResource(R.drawable.shape_dark_secondary_warning_5r);
                break;
            // Any other letter type falls back to the plain key background.
            default:
                key.setBackgroundResource(R.drawable.shape_dark_transparent_primary_5r);
                break;
        }
    }

    public interface OnKeyClickListener {

        void onLetterClick(char letter);

        void onDeleteClick();

        void onEnterClick();
    }
}
