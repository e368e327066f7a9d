/*
 * PIN entry screen. It builds a ten-key keypad and fills one dot per digit typed. Once the
 * required length is reached it emits the PIN on onPinEntered and blocks further digits until
 * refreshUI resets the entry. Cancel emits null and completes. The caller drives the next state
 * with showVerifyPin, which animates and then asks again, or showVerifyPinFailed, which shakes and
 * then clears. title, description and requiredPinLength must be set before the view is created.
 */
package com.mellarel.security.fidoauthenticators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import rx.subjects.PublishSubject;

public class FidoPinAuthenticationFragment extends Fragment {
    String title = null;
    String description = null;
    /**
     * Read only in onCreateView, to size the dot grid. With 0, no dots are drawn and the first
     * digit tapped is emitted at once.
     */
    int requiredPinLength = 0;
    /**
     * Emits each complete PIN, or null on cancel followed by completion. A null value is how the
     * subscriber tells cancel apart from a PIN.
     */
    PublishSubject<String> onPinEntered = PublishSubject.create();
    GridLayout mKeypadCodeGrid;
    TextView mFeedbackTextView;
    /**
     * A string resource id rather than text, kept so that refreshUI can reapply it.
     */
    int feedbackMessage = R.string.ggl_pin_enter;
    private String mPin = "";
    /**
     * Cleared once a full PIN is emitted. Taps made before the caller responds are then ignored
     * until refreshUI sets it again.
     */
    private Boolean mCanEnterPin = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ggl_pin_screen, container, false);

        TextView titleView = (TextView) view.findViewById(R.id.ggl_pin_title);
        titleView.setText(title);

        TextView descriptionView = (TextView) view.findViewById(R.id.ggl_pin_description);
        descriptionView.setText(description);

        view.findViewById(R.id.ggl_pin_backspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackspaceClicked();
            }
        });
        ((TextView) view.findViewById(R.id.ggl_pin_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelledClicked();
            }
        });

        mFeedbackTextView = (TextView) view.findViewById(R.id.ggl_pin_feedback);

        // Set all of the OnClick methods for the numpad
        final GridLayout keypad = (GridLayout) view.findViewById(R.id.ggl_pin_keypad);
        for (int i = 0; i < keypad.getChildCount(); ++i) {
            final View keypadItemView = keypad.getChildAt(i);
            // Child order in the keypad layout must match the KeypadItem declaration order. The
            // tenth child maps to ZERO, and an eleventh child would index past values().
            final KeypadItem keypadItem = KeypadItem.values()[i];
            keypadItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKeypadItemClicked(keypadItem);
                }
            });
        }

        // load the required number of circle ImageViews into mKeypadCodeGrid
        mKeypadCodeGrid = (GridLayout) view.findViewById(R.id.ggl_pin_keypad_code);
        // One column per required digit keeps all the dots on a single row.
        mKeypadCodeGrid.setColumnCount(requiredPinLength);
        for (int i = 0; i < requiredPinLength; i++) {
            ImageView dot = (ImageView) inflater.inflate(R.layout.ggl_pin_keypad_code_item, mKeypadCodeGrid, false);
            mKeypadCodeGrid.addView(dot, i);
        }

        // Keep this fragment instance, and its PIN state, across configuration changes.
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshUI also applies the current feedback text and enables input for the first time.
        refreshUI();
    }

    void showVerifyPinFailed() {
        // Clearing and re-enabling input only happens when the shake ends, so taps during the
        // animation stay blocked.
        animateShake(mKeypadCodeGrid, new Runnable() {
            @Override
            public void run() {
                refreshUI();
            }
        });
    }

    /**
     * Switch from asking for the PIN code, to verifying the entered pin code
     */
    void showVerifyPin() {
        // The prompt switches only after the dots fade out. showFeedback then clears the first PIN
        // so that it can be typed again.
        animateOutIn(mKeypadCodeGrid, new Runnable() {
            @Override
            public void run() {
                showFeedback(R.string.ggl_pin_verify);
            }

        });
    }

    void showFeedback(int feedbackMessage) {
        this.feedbackMessage = feedbackMessage;
        refreshUI();
    }

    private void refreshFeedbackView() {
        mFeedbackTextView.setText(feedbackMessage);
    }

    private void refreshUI() {
        // Every feedback change therefore discards any partially typed PIN.
        mPin = "";
        refreshKeypadCodeDots();
        refreshFeedbackView();
        mCanEnterPin = true;
    }

    private void onCancelledClicked() {
        onPinEntered.onNext(null);
        onPinEntered.onCompleted();
    }

    private void onBackspaceClicked() {
        // On an empty or single-digit PIN the result is empty, so pressing backspace repeatedly
        // never throws.
        mPin = mPin.length() <= 1 ? "" : mPin.substring(0, mPin.length() - 1);
        refreshKeypadCodeDots();
    }

    private void onKeypadItemClicked(KeypadItem keypadItem) {
        if (!mCanEnterPin) {
            return;
        }
        // Example: with requiredPinLength 4, tapping 1, 2, 3, 4 emits "1234" on the fourth tap,
        // and a fifth tap is ignored.
        mPin += keypadItem.getValue();
        refreshKeypadCodeDots();
        if (mPin.length() >= requiredPinLength) {
            onPinEntered.onNext(mPin);
            mCanEnterPin = false;
        }
    }

    private void refreshKeypadCodeDots() {
        // Dot i is filled when i is below the PIN length, so "12" fills dots 0 and 1 and leaves
        // the rest hollow.
        for (int i = 0; i < mKeypadCodeGrid.getChildCount(); ++i) {
            ((ImageView) mKeypadCodeGrid.getChildAt(i)).setImageResource(
                    mPin.length() <= i ?
                            R.drawable.ic_ggl_pin_circle :
                            R.drawable.ic_ggl_pin_circle_fill);
        }
    }

    enum KeypadItem {
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        EIGHT,
        NINE,
        ZERO;

        String getValue() {
            switch (this) {
                case ONE:
                    return "1";
                case TWO:
                    return "2";
                case THREE:
                    return "3";
                case FOUR:
                    return "4";
                case FIVE:
                    return "5";
                case SIX:
                    return "6";
                case SEVEN:
                    return "7";
                case EIGHT:
                    return "8";
                case NINE:
                    return "9";
                case ZERO:
                    return "0";
                default:
                    // Unreachable while every constant has a case; it lets the switch end without
                    // a missing return.
                    throw new FatalError("No value for KeypadItem: " + this);
            }
        }
    }

    private void animateShake(View v, final Runnable callback) {
        // Offsets are in pixels over 300 ms and end at 0, so the grid always comes back to its
        // resting position.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(v, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                .setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs only on normal end; a cancelled animation skips the refresh.
                callback.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void animateOutIn(View outView, final Runnable onAnimationEnd) {
        outView.animate()
                .alpha(0f)
                .scaleX(0)
                .scaleY(0)
                .setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // After the fade-out, the grid is restored with zero duration, so it
                        // reappears at once under the new prompt.
                        mKeypadCodeGrid.animate()
                                .alpha(1f)
                                .scaleY(1)
                                .scaleX(1)
                                .setDuration(0);
                        onAnimationEnd.run();
                    }
                });
    }
}
