/*
 * Shows one five-letter row of a word-guessing game and scores the typed guess against an answer.
 * addLetter and removeLetter change the shared guess string and currentIndex together, filling or
 * clearing the slot that matches. checkAnswer compares the guess with the answer in two passes:
 * exact positions first, then misplaced letters. It then animates each slot to its result color
 * through setLetterColor and reports one overall result to the registered OnGuessResponseListener.
 * The row layout is inflated and the five slots are looked up in init, which the attribute-set
 * constructor runs.
 */
package com.ixvivik.insidetesla.customViews.secretLevel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.WordieGuessResponseType;
import com.ixvivik.insidetesla.enums.WordieLetterType;

import java.util.Locale;

public class WordieWordView extends LinearLayout {
    private TextView letter1;
    private TextView letter2;
    private TextView letter3;
    private TextView letter4;
    private TextView letter5;
    /**
     * Letters typed so far, kept in the case they were passed in; addLetter stops adding once this
     * holds five characters.
     */
    private String guess = "";
    private OnGuessResponseListener listener;
    /**
     * Slot that the next typed letter goes into, from 0 to 5; removeLetter steps it back before
     * clearing a slot.
     */
    private int currentIndex;

    public WordieWordView(Context context) {
        super(context);
    }

    public WordieWordView (Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the row and binds the five slots, so the letter fields are set only once this
        // has run.
        init(context, attrs);
    }

    public void setOnGuessResponseListener(OnGuessResponseListener listener) {
        this.listener = listener;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the row layout directly under this LinearLayout, so the findViewById calls in
        // setViews can reach the slots.
        inflater.inflate(R.layout.view_wordie_row, this, true);
        setViews();
    }

    private void setViews() {
        this.letter1 = (TextView) findViewById(R.id.letter1);
        this.letter2 = (TextView) findViewById(R.id.letter2);
        this.letter3 = (TextView) findViewById(R.id.letter3);
        this.letter4 = (TextView) findViewById(R.id.letter4);
        this.letter5 = (TextView) findViewById(R.id.letter5);

        letter1.setText("");
        letter2.setText("");
        letter3.setText("");
        letter4.setText( "");
        letter5.setText("");
    }

    public void addLetter(String letter) {
        // With five letters already typed, more input is ignored until one is removed.
        if (guess.length() > 4) {
            return;
        }

        if (currentIndex == 0) {
            // The slot shows the letter in upper case, while guess keeps it as given; checkAnswer
            // lower-cases both words before comparing them.
            letter1.setText(letter.toUpperCase(Locale.ROOT));
            guess = guess.concat(letter);
            currentIndex++;
            return;
        }

        if (currentIndex == 1) {
            letter2.setText(letter.toUpperCase(Locale.ROOT));
            guess = guess.concat(letter);
            currentIndex++;
            return;
        }

        if (currentIndex == 2) {
            letter3.setText(letter.toUpperCase(Locale.ROOT));
            guess = guess.concat(letter);
            currentIndex++;
            return;
        }

        if (currentIndex == 3) {
            letter4.setText(letter.toUpperCase(Locale.ROOT));
            guess = guess.concat(letter);
            currentIndex++;
            return;
        }

        if (currentIndex == 4) {
            letter5.setText(letter.toUpperCase(Locale.ROOT));
            guess = guess.concat(letter);
            currentIndex++;
            return;
        }
    }

    public void removeLetter() {
        // With nothing typed, return here, before currentIndex could drop below zero.
        if (guess.length() < 1) {
            return;
        }

        guess = guess.substring(0, guess.length() - 1);
        // After the decrement, currentIndex names the slot of the removed letter: with three
        // letters typed it goes from 3 to 2, and letter3 is cleared.
        currentIndex--;

        if (currentIndex == 4) {
            letter5.setText("");
            return;
        }

        if (currentIndex == 3) {
            letter4.setText("");
            return;
        }

        if (currentIndex == 2) {
            letter3.setText("");
            return;
        }

        if (currentIndex == 1) {
            letter2.setText("");
            return;
        }

        if (currentIndex == 0) {
            letter1.setText("");
            return;
        }
    }

    public void checkAnswer(String correctWord, boolean wordExists) {
        // Without a listener the guess is neither scored nor colored.
        if (listener == null) {
            return;
        }

        // A short guess, or a word that does not exist, is reported as INCORRECT without coloring
        // any slot.
        if (guess.length() < 5 || !wordExists) {
            listener.onGuessResponse(WordieGuessResponseType.INCORRECT);
            return;
        }

        correctWord = correctWord.toLowerCase(Locale.ROOT);
        char[] correct = correctWord.toCharArray();
        char[] current = guess.toLowerCase(Locale.ROOT).toCharArray();
        char[] newCorrect = new char[5];
        WordieLetterType[] types = new WordieLetterType[5];

        // Every slot starts as INCORRECT, and the two passes below can only upgrade it.
        types[0] = WordieLetterType.INCORRECT;
        types[1] = WordieLetterType.INCORRECT;
        types[2] = WordieLetterType.INCORRECT;
        types[3] = WordieLetterType.INCORRECT;
        types[4] = WordieLetterType.INCORRECT;

        // mark letters that are in the same spot as in the answer
        char[] remaining = correct.clone();
        // First pass, exact matches: setting the answer letter to char 0 in remaining stops the
        // second pass from using it again as a misplaced match.
        for (int i = 0; i < correct.length; i++) {
            if (correct[i] == current[i]) {
                types[i] = WordieLetterType.CORRECT;
                newCorrect[i] = correct[i];
                remaining[i] = 0;
            }
        }

        // mark guessed letters which exist in the answer but aren't in the same spot
        for (int i = 0; i < current.length; i++) {
            String letter = Character.toString(current[i]);
            // Each answer letter not matched in place can mark only one misplaced guess letter,
            // so repeats beyond the answer's count stay INCORRECT.
            if (correct[i] != current[i]) {
                // indexOf searches only answer letters that are still unused, because zeroed
                // entries never equal a guessed letter. Example: answer apple, guess paper. Pass
                // one marks position 2 (p) as CORRECT, which leaves a, p, l, e. Pass two marks p,
                // a and e as CORRECT_LETTER, using up each one, and r stays INCORRECT.
                int index = String.valueOf(remaining).indexOf(letter);
                if (index >= 0) {
                    types[i] = WordieLetterType.CORRECT_LETTER;
                    remaining[index] = 0;
                }
            }
        }

        // Set to true when any slot is not CORRECT.
        boolean correctIncludesStar = false;
        for (int i = 0; i < 5; i++) {
            WordieLetterType type = types[i];
            if (type != WordieLetterType.CORRECT) {
                correctIncludesStar = true;
            }
            TextView letterView = getLetterView(i);
            setLetterColor(letterView, type);
        }

        // A real five-letter word that matches nothing still yields PARTIAL_CORRECT; INCORRECT
        // comes only from the early rejection above.
        if (correctIncludesStar) {
            listener.onGuessResponse(WordieGuessResponseType.PARTIAL_CORRECT);
        } else {
            listener.onGuessResponse(WordieGuessResponseType.CORRECT);
        }
    }

    private TextView getLetterView(int index) {
        // Maps 0 to 4 onto the five slots; any other index falls back to the first slot.
        switch (index) {
            case 0:
                return letter1;
            case 1:
                return letter2;
            case 2:
                return letter3;
            case 3:
                return letter4;
            case 4:
                return letter5;
            default:
                return letter1;
        }
    }

    private void setLetterColor(TextView view, WordieLetterType type) {
        int colorId;
        // CORRECT, CORRECT_LETTER and INCORRECT each get their own color; any other type gets the
        // secondary background color.
        switch (type) {
            case CORRECT:
                colorId = R.color.dark_primary;
                break;
            case CORRECT_LETTER:
                colorId = R.color.dark_secondary_warning;
                break;
            case INCORRECT:
                colorId = R.color.dark_background_tertiary;
                break;
            default:
                colorId = R.color.dark_background_secondary;
                break;
        }

        int fullHeight = getLayoutParams().height;

        // Fade out the letter
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        fadeOut.setDuration(700);

        //slide top
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0f, -400.0f);
        slideUp.setDuration(500);
        slideUp.setInterpolator(new AccelerateDecelerateInterpolator());

        //slide in from bottom
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 400.0f, 0.0f);
        slideDown.setDuration(500);
        slideDown.setInterpolator(new AccelerateDecelerateInterpolator());

        // Fade in the letter
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        fadeIn.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        // The slot slides up 400 pixels over 500 ms, then comes back from 400 pixels below over
        // another 500 ms; the two slides run one after the other.
        animatorSet.playSequentially(slideUp, slideDown);

        // Copied into an effectively final local so that the anonymous listener can read it.
        int finalColorId = colorId;
        slideUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The tint changes between the two slides, so the slot returns already showing its
                // result color.
                view.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), finalColorId));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.start();
    }

    // region - Listener
    public interface OnGuessResponseListener {
        /**
         * Receives the overall result of each checkAnswer call made while a listener is set.
         */
        void onGuessResponse(WordieGuessResponseType type);
    }
    // endregion
}
