/*
 * Collects free-text feedback of up to 2000 characters and sends it through the view model. The
 * submit button starts disabled. The char-count edit text's valid and invalid callbacks then
 * enable it at full opacity or disable and dim it. Submitting builds a request from the current
 * text and observes the post result. That result shows an error toast and keeps the text, or shows
 * a success toast and clears the field.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.CharCountEditText;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.response.HrosResponseBasic;
import com.ixvivik.insidetesla.viewmodel.FeedbackViewModel;

import java.util.Objects;

public class FeedbackFragment extends BaseLogFragment {

    // region Fields
    private CharCountEditText charCountEditText;
    private Button submitButton;

    // endregion

    // region Models
    private FeedbackViewModel viewModel;

    // Local Fields
    private static final int MAX_CHAR_COUNT = 2000;
    // endregion

    public FeedbackFragment() {
        // Required empty public constructor
    }

    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        return fragment;
    }

    // region Life Cycle Events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        viewModel = getViewModel(FeedbackViewModel.class);

        setupFragment(R.string.title_send_feedback, true);
        setViews(view);
        // Allow the event listening to set up after the UI has built up relative to its own layout (afterwards)
        view.post(this::setListeners);
        return view;
    }
    // endregion

    // region Setup methods
    public void setViews(View view) {
        // Views
        TextView descriptionText = view.findViewById(R.id.descriptionText);
        charCountEditText = view.findViewById(R.id.charCountEditText);
        submitButton = view.findViewById(R.id.submitButton);

        // Styles
        view.setBackgroundColor(ColorHelper.backgroundPrimary());

        descriptionText.setTextColor(ColorHelper.foreground());
        descriptionText.setTextSize(TextSizeHelper.normal());

        ViewHelper.styleButton(submitButton, R.style.ButtonStyleBlueSolid);
        // Disabled by default until there's set text for the edit text
        submitButton.setEnabled(false);

        // The edit text applies this limit and decides which of the callbacks below to fire.
        charCountEditText.setMaxCharCount(MAX_CHAR_COUNT);
    }

    public void setListeners() {
        charCountEditText.setEditTextListener(new CharCountEditText.CharCountEditTextListener() {
            @Override
            public void onInvalidText(String text) {
                // Half opacity marks the button as disabled, and onValidText restores full
                // opacity.
                submitButton.setEnabled(false);
                submitButton.setAlpha(.5f);
            }

            @Override
            public void onValidText(String text) {
                submitButton.setEnabled(true);
                submitButton.setAlpha(1f);
            }
        });

        submitButton.setOnClickListener(v -> submitFeedback());
    }
    // endregion

    // region Click events
    public void submitFeedback() {
        openLoadingDialog();
        // The request is built from the text present at tap time. requireNonNull fails fast if the
        // view model returns no LiveData.
        Objects.requireNonNull(viewModel.postMobileAppFeedbackEmail(viewModel.generateFeedbackRequest(charCountEditText.getText())))
            .observe(getViewLifecycleOwner(), this::onSubmitFeedbackSuccess);
    }
    // endregion

    // region Response callbacks
    public void onSubmitFeedbackSuccess(HrosResponseBasic response) {
        closeDialogs();
        // On failure the text is kept so it can be resent. Only a successful send clears the
        // field.
        if (!response.success) {
            openToast(getString(R.string.text_feedback_submission_error), 0, MessageType.ERROR);
            return;
        }
        openToast(getString(R.string.text_feedback_sent), 0, MessageType.SUCCESS);
        charCountEditText.setText("");
    }
    // endregion
}
