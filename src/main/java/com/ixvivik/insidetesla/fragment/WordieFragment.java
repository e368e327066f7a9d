package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.secretLevel.WordieKeyboardView;
import com.ixvivik.insidetesla.customViews.secretLevel.WordieWordView;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.WordieGuessResponseType;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.JsonHelper;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * A five-letter word game with six guess rows; the answer is drawn at random from the bundled word
 * list.
 */
public class WordieFragment extends BaseLogFragment {
    private String guess = "";
    String answer = "twice";
    private String[] fullWordArray;

    private WordieWordView wordLayout1;
    private WordieWordView wordLayout2;
    private WordieWordView wordLayout3;
    private WordieWordView wordLayout4;
    private WordieWordView wordLayout5;
    private WordieWordView wordLayout6;
    /**
     * One-based index of the active row; values outside 2..6 fall back to the first row.
     */
    private int currentWord = 1;

    private WordieKeyboardView keyboard;

    public static WordieFragment newInstance() {
        return new WordieFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wordie, container, false);

        setupFragment(R.string.title_daily_wordie, true);
        showToolbar(true);
        showBottomNavBar(false);

        setViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setViews(View view) {
        wordLayout1 = view.findViewById(R.id.wordLayout1);
        wordLayout2 = view.findViewById(R.id.wordLayout2);
        wordLayout3 = view.findViewById(R.id.wordLayout3);
        wordLayout4 = view.findViewById(R.id.wordLayout4);
        wordLayout5 = view.findViewById(R.id.wordLayout5);
        wordLayout6 = view.findViewById(R.id.wordLayout6);

        keyboard = view.findViewById(R.id.wordieKeyboard);
    }

    private void setListeners() {
        // The binary search in checkGuess works only if this array is sorted in natural string
        // order and holds lowercase entries.
        fullWordArray = JsonHelper.getWordieFullArray(requireContext()); // returns a list of valid words


        int lowerBound = 0;
        int upperBound = (fullWordArray.length - 1); // length-1 == last item index

        // generate a random number in range lower bound to upper bound
        int randomNum = (new Random()).nextInt((upperBound - lowerBound) + lowerBound + 1) + lowerBound;
        answer = fullWordArray[randomNum]; // this is the answer we are trying to guess

        // each wordLayout fires a guess response event when it has checked an answer
        wordLayout1.setOnGuessResponseListener(this::handleGuessResponse);
        wordLayout2.setOnGuessResponseListener(this::handleGuessResponse);
        wordLayout3.setOnGuessResponseListener(this::handleGuessResponse);
        wordLayout4.setOnGuessResponseListener(this::handleGuessResponse);
        wordLayout5.setOnGuessResponseListener(this::handleGuessResponse);
        wordLayout6.setOnGuessResponseListener(this::handleGuessResponse);

        // the keyboard has 3 main onClick events (letter, delete, enter)
        keyboard.setOnKeyClickListener(new WordieKeyboardView.OnKeyClickListener() {
            @Override
            public void onLetterClick(char letter) {
                addLetter(letter);
            }

            @Override
            public void onDeleteClick() {
                deleteLetter();
            }

            @Override
            public void onEnterClick() {
                checkGuess();
            }
        });
    }

    private void addLetter(char letter) {
        // The guess is capped at five letters, yet the letter is still passed on to the row view.
        if (guess.length() < 5) {
            guess = guess.concat(Character.toString(letter));
        }
        getCurrentWordLayout().addLetter(Character.toString(letter));
    }

    private void deleteLetter() {
        // Deleting from an empty guess leaves it empty, and removeLetter is still called on the
        // row.
        if (guess.length() > 0) {
            guess = guess.substring(0, guess.length() - 1);
        }
        getCurrentWordLayout().removeLetter();
    }

    private void checkGuess() {
        // first we disabled the keyboard from being clickable
        keyboard.setClickable(false);

        // then we search if the current guess exists in the list of words
        int index = Arrays.binarySearch(fullWordArray, guess.toLowerCase(Locale.ROOT));
        // if it does exist, the index returned from the binary search is going to be zero or greater
        boolean validWord = index >= 0;
        // we send in the answer to the word layout to check if the answer is correct, and also if the answer is valid
        getCurrentWordLayout().checkAnswer(answer, validWord);
    }

    private WordieWordView getCurrentWordLayout() {
        switch (currentWord) {
            case 2:
                return wordLayout2;
            case 3:
                return wordLayout3;
            case 4:
                return wordLayout4;
            case 5:
                return wordLayout5;
            case 6:
                return wordLayout6;
            default:
                return wordLayout1;
        }
    }

    /**
     * INCORRECT shakes the row and keeps it active; PARTIAL_CORRECT recolours the keys and moves
     * to the next row, ending the game after the sixth; CORRECT takes a screenshot and locks the
     * keyboard.
     */
    private void handleGuessResponse(WordieGuessResponseType responseType) {
        if (responseType == WordieGuessResponseType.INCORRECT) {
            getCurrentWordLayout().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_1p));
            keyboard.setClickable(true);
        } else if (responseType == WordieGuessResponseType.PARTIAL_CORRECT) {
            // The key colours must be updated before the guess is cleared, because they are worked
            // out from it.
            keyboard.updateKeyboardKeyColors(guess, answer);
            guess = "";
            currentWord ++;
            keyboard.setClickable(true);
            if (currentWord > 6) {
                keyboard.setClickable(false);
                openToast("You lose!", -1, MessageType.ERROR);
            }
        } else if (responseType == WordieGuessResponseType.CORRECT) {
            DeviceHelper.takeScreenshot(requireActivity().getWindow());
            openToast("You got it!", -1, MessageType.SUCCESS);
            keyboard.updateKeyboardKeyColors(guess, answer);
            guess = "";
            keyboard.setClickable(false);
        }
    }
}
