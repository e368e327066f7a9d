/*
 * Shows a message dialog described by a parcelled ConfirmationItem, with optional confetti and up
 * to two buttons whose clicks go to a caller-supplied listener. newInstance stores the item in the
 * arguments, and onCreate copies its title, description and image into the base message fields
 * before the base view is built. onCreateView then adds confetti and configures or hides each
 * button. onResume hooks the dialog's back key so that back also notifies the listener and closes
 * the dialog. The listener lives only in a field set through setButtonListener, so it is absent
 * until that call and after the fragment is recreated.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;

import java.util.Objects;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class MessageConfirmationFragment extends BaseMessageFragment {

    private static final String CONFIRMATION_ITEM = "confirmationItem";

    /**
     * Callbacks for the two buttons and the back key; every call site checks for a null listener
     * first.
     */
    public interface OnButtonClickListener {
        void onBackPressed();
        void onButton1Clicked();
        void onButton2Clicked();
    }

    private OnButtonClickListener listener;
    private ConfirmationItem confirmationItem;

    public static MessageConfirmationFragment newInstance(ConfirmationItem confirmationItem) {
        MessageConfirmationFragment messageFragment = new MessageConfirmationFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(CONFIRMATION_ITEM, confirmationItem);
        messageFragment.setArguments(arguments);
        return messageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Once arguments exist the item must be in them, since its fields are read right after
            // without a null check.
            confirmationItem = getArguments().getParcelable(CONFIRMATION_ITEM);

            // Apply the confirmation settings to the message dialog
            message = confirmationItem.title;
            description = confirmationItem.description;
            imageResourceId = confirmationItem.imageResourceId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Without an item the base view is returned as is, so button visibility and text stay
        // whatever the base layout sets.
        if (confirmationItem == null) {
            return rootView;
        }

        // Confetti needs both the session feature flag and the item's celebrate flag.
        if (SessionHelper.isFeatureActive(FeatureType.CONFETTI) && confirmationItem.celebrate) {
            KonfettiView konfettiView = Objects.requireNonNull(rootView).findViewById(R.id.viewKonfetti);
            Resources resources = getResources();
            final int[] COLORS = {
                    resources.getColor(R.color.gold_dark, null),
                    resources.getColor(R.color.gold_med, null),
                    resources.getColor(R.color.gold, null),
                    resources.getColor(R.color.gold_light, null)
            };
            float screenWidth = DeviceHelper.getDisplayMetrics().widthPixels;
            konfettiView.build()
                    .addColors(COLORS)
                    .setDirection(0.0, 359.0)
                    .setSpeed(2f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .addSizes(new Size(8, 4f), new Size(6, 6f))
                    .setPosition(-10f, screenWidth + 10f, -30f, -30f)
                    .streamFor(200, 2000L);
        }

        // Show and configure the first button, or hide it
        if (StringHelper.hasValue(confirmationItem.buttonText1)) {
            messageButton1.setVisibility(View.VISIBLE);
            messageButton1.setText(confirmationItem.buttonText1);
            // A color of 0 counts as unset and falls back to the theme foreground; the second
            // button falls back to the high-contrast foreground instead.
            messageButton1.setTextColor(confirmationItem.buttonColor1 != 0
                    ? confirmationItem.buttonColor1
                    : ColorHelper.foreground());
            // The click handler notifies the listener only if setButtonListener has set one.
            messageButton1.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onButton1Clicked();
                }
            });
        } else {
            // GONE rather than INVISIBLE, so an absent button takes no space.
            messageButton1.setVisibility(View.GONE);
        }

        // Show and configure the second button, or hide it
        if (StringHelper.hasValue(confirmationItem.buttonText2)) {
            messageButton2.setVisibility(View.VISIBLE);
            messageButton2.setText(confirmationItem.buttonText2);
            messageButton2.setTextColor(confirmationItem.buttonColor2 != 0
                    ? confirmationItem.buttonColor2
                    : ColorHelper.foregroundHighContrast());
            messageButton2.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onButton2Clicked();
                }
            });
        } else {
            messageButton2.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog() != null) {
            // Set in onResume because the dialog exists by then; when getDialog is null, no key
            // handling is installed.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // Treat the back button as an acknowledgement of confirmation
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        listener.onBackPressed();
                    }
                    dismiss();
                    // Returning true consumes the key so the default dialog cancel does not also
                    // run; other keys return false and keep their default handling.
                    return true;
                } else {
                    return false;
                }
            });
        }
    }

    //region LISTENERS

    public void setButtonListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    //endregion
}
