/*
 * Shows the same ConfirmationItem-driven message dialog, with optional confetti and up to two
 * buttons, but reports button clicks to its target fragment along with an integer request code.
 * newInstance packs the code and the item into the arguments. onCreate restores both and copies
 * the title, description and image into the base message fields, and onAttach casts the target
 * fragment to the callback interface. onCreateView then adds confetti and configures or hides each
 * button. Because the listener comes from the target fragment rather than a setter, the dialog
 * must be given a target that implements OnMessageButtonSelectedListener before it attaches.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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

public class MessageListenerFragment extends BaseMessageFragment {

    // Callback listener for the target fragment to implement
    public interface OnMessageButtonSelectedListener {
        void onMessageListenerButton1Clicked(int requestCode);
        void onMessageListenerButton2Clicked(int requestCode);
    }

    private static final String CONFIRMATION_ITEM = "confirmationItem";
    private static final String REQUEST_CODE = "requestCode";

    // Listener implemented by the target fragment, set when the dialog is attached
    private OnMessageButtonSelectedListener listener;

    // A custom configurable model for setting display elements of the message
    private ConfirmationItem confirmationItem;

    // An integer identifier used by the target fragment to distinguish its listener invocation
    private int requestCode;

    public static MessageListenerFragment newInstance(int requestCode,
                                                      ConfirmationItem confirmationItem) {
        MessageListenerFragment dialog = new MessageListenerFragment();
        Bundle bundle = new Bundle();
        // The request code travels in the arguments, so it survives recreation and is echoed back
        // unchanged on each click.
        bundle.putInt(REQUEST_CODE, requestCode);
        bundle.putParcelable(CONFIRMATION_ITEM, confirmationItem);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            requestCode = getArguments().getInt(REQUEST_CODE);
            confirmationItem = getArguments().getParcelable(CONFIRMATION_ITEM);

            // Apply the confirmation settings to the message dialog
            message = confirmationItem.title;
            description = confirmationItem.description;
            imageResourceId = confirmationItem.imageResourceId;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Re-read on every attach, so the link to the target is rebuilt after recreation; a target
        // that does not implement the interface makes this cast throw ClassCastException.
        listener = (OnMessageButtonSelectedListener) getTargetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Without an item the base view is returned untouched.
        if (confirmationItem == null) {
            return rootView;
        }

        // Runs only when the session flag and the item's celebrate flag are both on; about 200
        // particles per second stream for 2000 ms from just above the top edge, reaching 10 px
        // past each side.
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
            // A color value of 0 means none was given, so the theme foreground is used; the second
            // button falls back to the high-contrast foreground.
            messageButton1.setTextColor(confirmationItem.buttonColor1 != 0
                    ? confirmationItem.buttonColor1
                    : ColorHelper.foreground());
            // The click passes the stored request code, so one target can serve several dialogs
            // and branch on which one fired; the dialog itself is not dismissed here.
            messageButton1.setOnClickListener(v -> this.listener.onMessageListenerButton1Clicked(requestCode));
        } else {
            messageButton1.setVisibility(View.GONE);
        }

        // Show and configure the second button, or hide it
        if (StringHelper.hasValue(confirmationItem.buttonText2)) {
            messageButton2.setVisibility(View.VISIBLE);
            messageButton2.setText(confirmationItem.buttonText2);
            messageButton2.setTextColor(confirmationItem.buttonColor2 != 0
                    ? confirmationItem.buttonColor2
                    : ColorHelper.foregroundHighContrast());
            // Same routing for the second button, with the same request code.
            messageButton2.setOnClickListener(v -> this.listener.onMessageListenerButton2Clicked(requestCode));
        } else {
            messageButton2.setVisibility(View.GONE);
        }

        return rootView;
    }
}
