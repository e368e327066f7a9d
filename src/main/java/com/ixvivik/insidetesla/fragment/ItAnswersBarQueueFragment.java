package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.model.workbench.QueueStatusResponse;
import com.ixvivik.insidetesla.viewmodel.ItAnswersBarQueueViewModel;

/**
 * Use the {@link ItAnswersBarQueueFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ItAnswersBarQueueFragment extends BaseLogFragment {

    /**
     * Shows the user's place in a queue; values arrive through LiveData on the view model and are
     * pushed to the text views.
     */
    private ItAnswersBarQueueViewModel viewModel;
    private View locationTagLayout;
    private TextView locationText, inLineCount, waitTimeText, placeText, superscriptText;
    private Button exitQueueButton;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     * @return A new instance of fragment ItAnswersBarQueueFragment.
     */
    public static ItAnswersBarQueueFragment newInstance() {
        return new ItAnswersBarQueueFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_it_answers_bar_queue, container, false);

        viewModel = getViewModel(ItAnswersBarQueueViewModel.class);
        setupFragment(R.string.title_it_answers_bar, true);
        setViews(view);
        setListeners();

        return view;
    }

    /*******************
     * VIEW SETUP
     *******************/

    // Called on view creation to find and assign all views for the scene
    public void setViews(View view) {

        locationTagLayout = view.findViewById(R.id.includeLocationTagLayout);
        locationText = locationTagLayout.findViewById(R.id.tagText);
        inLineCount = view.findViewById(R.id.inLineCount);
        waitTimeText = view.findViewById(R.id.waitTimeText);
        placeText = view.findViewById(R.id.placeText);
        superscriptText = view.findViewById(R.id.superscriptText);
        exitQueueButton = view.findViewById(R.id.exitQueueButton);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        // Placeholders stay visible until the first queue status response updates these fields.
        inLineCount.setText("-");
        waitTimeText.setText("-");
        placeText.setText("-");
        superscriptText. setText("");
    }


    // Called on view creation to setup listeners and Observers
    public void setListeners() {

        /** When user chooses location */
        locationTagLayout.setOnClickListener((v) -> { });

        /** Exit queue button clicked */
        exitQueueButton.setOnClickListener((v) -> {
            ConfirmationItem confirmationItem = new ConfirmationItem();
            confirmationItem.title = string(R.string.subtitle_it_answers_bar_are_you_sure);
            confirmationItem.description = string(R.string.text_it_answers_bar_you_will_lose_place);
            confirmationItem.buttonColor1 = ColorHelper.foregroundHighContrast();
            confirmationItem.buttonColor2 = ColorHelper.foregroundNegative();
            confirmationItem.buttonText1 = string(R.string.button_nevermind);
            confirmationItem.buttonText2 = string(R.string.button_leave);

            /** Open message dialog and attach listeners */
            navigationManager.openMessageDialog(confirmationItem, new MessageConfirmationFragment.OnButtonClickListener() {
                @Override
                public void onButton1Clicked() {
                    closeDialogs();
                }

                @Override
                public void onButton2Clicked() {
                    // Each press adds another observer on a new exitQueue result; the result is
                    // forwarded to getExitQueueResponse, whose observer navigates back.
                    viewModel.exitQueue().observe(getViewLifecycleOwner(), data -> {
                        viewModel.getExitQueueResponse().setValue(data);
                    });
                }

                @Override
                public void onBackPressed() {
                }
            });
        });

        /** Handles response for Workbench Queue status */
        viewModel.getWorkbenchQueueStatus().observe(getViewLifecycleOwner(), (QueueStatusResponse response) -> {
            viewModel.getQueueStatusResponse().setValue(response);
        });

        /** When a response object is received */
        viewModel.getQueueStatusResponse().observe(getViewLifecycleOwner(), (QueueStatusResponse response) -> {
            viewModel.onResponseComplete(response);
        });

        /** When response received from exiting queue*/
        viewModel.getExitQueueResponse().observe(getViewLifecycleOwner(), data -> {
            // Clears loading before leaving, so the isLoading observer closes any open dialog.
            viewModel.isLoading().setValue(false);
            // close queue and return to the previous Fragment
            navigationManager.navigateBack(getActivity());
        });

        /** When queue location string changes */
        viewModel.getSelectedLocationString().observe(getViewLifecycleOwner(), (String data) -> {
            locationText.setText(data);
        });

        /** When inLineString changes */
        viewModel.getInLineString().observe(getViewLifecycleOwner(), (String data) -> {
            inLineCount.setText(data);
        });

        /** When waitTimeString changes */
        viewModel.getWaitTimeString().observe(getViewLifecycleOwner(), (String data) -> {
            waitTimeText.setText(data);
        });

        /** When placeString changes */
        viewModel.getPlaceString().observe(getViewLifecycleOwner(), (String data) -> {
            placeText.setText(data);
        });

        /** When superScriptString changes */
        viewModel.getSuperscriptString().observe(getViewLifecycleOwner(), (String data) -> {
            superscriptText.setText(data);
        });

        /** When loading dialog is displayed or dismissed */
        viewModel.isLoading().observe(getViewLifecycleOwner(), (Boolean data) -> {
            // A null value would fail to unbox here, so isLoading must only ever be set to true or
            // false.
            if (data == true) {
                openLoadingDialog();
            }
            else {
                closeDialogs();
            }
        });
    }
}
