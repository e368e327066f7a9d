/*
 * Shows the question form for one check-in, records each answer in a PerformanceFormViewModel, and
 * submits the result. If a second, linked check-in was passed in, a successful submit reopens the
 * form for that second check-in. newInstance puts both check-ins and a flag into the arguments,
 * and onCreate reads them back. onCreateView builds the title and the answer adapter, then asks
 * the view model for the section templates of the first check-in. On submit, the view model builds
 * and validates the form, and the post result leads to the linked form, a confirmation dialog or
 * an error message.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.appcenter.analytics.Analytics;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.CheckInQuestionRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.talent.CheckIn;
import com.ixvivik.insidetesla.model.talent.PerformanceForm;
import com.ixvivik.insidetesla.model.talent.SectionTemplate;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.PerformanceFormViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment representing the form view to give feedback to a check-in
 */
public class PerformanceFormFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {

    /**
     * Argument keys shared by newInstance and onCreate; a value stored under one key must be read
     * back under the same key.
     */
    private static final String CHECK_IN_1 = "checkIn1";
    private static final String CHECK_IN_2 = "checkIn2";
    private static final String HAS_SAVED = "hasSaved";

    private RecyclerView questionRecycler;
    private TextView errorText;

    /**
     * checkIn1 is the check-in this form edits; checkIn2 is the optional linked check-in handled
     * after a successful submit and stays null when there is none.
     */
    private CheckIn checkIn1;
    private CheckIn checkIn2;
    /**
     * Read from the arguments in onCreate; onPostFormSuccess passes true as the last item when it
     * opens the form for a linked check-in.
     */
    private boolean hasSaved;
    private CheckInQuestionRecyclerAdapter questionRecyclerAdapter;
    /**
     * Set in onCreateView before setListeners runs, because every adapter callback and the submit
     * path go through this same instance.
     */
    private PerformanceFormViewModel viewModel;

    public PerformanceFormFragment() {
        // Required empty public constructor
    }

    /**
     * checkIn2 may be null for a form without a linked check-in.
     */
    public static PerformanceFormFragment newInstance(CheckIn checkIn1, CheckIn checkIn2, boolean hasSaved) {
        PerformanceFormFragment fragment = new PerformanceFormFragment();
        Bundle args = new Bundle();
        args.putParcelable(CHECK_IN_1, checkIn1);
        args.putParcelable(CHECK_IN_2, checkIn2);
        args.putBoolean(HAS_SAVED, hasSaved);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkIn1 must be present in the arguments, because onCreateView reads its fields without
        // a null check.
        if (getArguments() != null) {
            this.checkIn1 = getArguments().getParcelable(CHECK_IN_1);
            this.checkIn2 = getArguments().getParcelable(CHECK_IN_2);
            this.hasSaved = getArguments().getBoolean(HAS_SAVED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_performance_form, container, false);

        /** VIEW MODEL */
        viewModel = getViewModel(PerformanceFormViewModel.class);

        // Uses only the first space-separated part of the employee name; for example, employeeName
        // "A B" and name "Review" give "A - Review", and an employee name with no value gives just
        // "Review".
        String title = StringHelper.hasValue(checkIn1.employeeName) ?
                String.format("%s - %s", checkIn1.employeeName.split(" ")[0], checkIn1.name) :
                checkIn1.name;

        setupFragment(title, true);
        setViews(view);
        setListeners();

        // Tells the view model that another check-in follows this one; with no linked check-in the
        // call is skipped.
        if (checkIn2 != null) {
            viewModel.updateHasLinkedCheckIn(true);
        }

        // Called after setListeners so that the adapter exists when the template list arrives.
        getSectionTemplateList();

        return view;
    }

    public void setViews(View view) {
        questionRecycler = view.findViewById(R.id.questionRecycler);
    }

    public void setListeners() {
        // The adapter is set up with the check-in type. Each callback passes an answer change to
        // the view model: select and text-focus events carry response text, radio and
        // section-select events carry only the option id, and rank changes carry the option text
        // and its new position.
        questionRecyclerAdapter = new CheckInQuestionRecyclerAdapter(checkIn1.checkInType, new CheckInQuestionRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onSelectButtonClicked(int questionId, int answerOptionId, String responseText) {
                viewModel.updateAnswerResponse(questionId, answerOptionId, responseText);
            }

            @Override
            public void onResponseTextFocusChanged(int questionId, int answerOptionId, String responseText) {
                viewModel.updateAnswerResponse(questionId, answerOptionId, responseText);
            }

            @Override
            public void onRadioButtonClicked(int questionId, int answerOptionId) {
                viewModel.updateAnswer(questionId, answerOptionId);
            }

            @Override
            public void onDropdownRankChanged(int questionId, String answerOptionText, int newPosition) {
                viewModel.updateDropdownRankAnswer(questionId, answerOptionText, newPosition);
            }

            @Override
            public void onSectionSelectClicked(int questionId, int answerOptionId) {
               viewModel.updateAnswer(questionId, answerOptionId);
            }

            @Override
            public void onSaveClicked() {
                // The adapter's save button uses the same validate-and-post path as a submit.
                onSubmitFormClicked();
            }

        });

        questionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionRecycler.setAdapter(questionRecyclerAdapter);
    }

    /**
     * Gets the section detail list with questions based on the check in id
     */
    public void getSectionTemplateList() {
        // Observed with this fragment as the lifecycle owner, so results arrive only while the
        // fragment is active.
        viewModel.getTalentSectionTemplateList(checkIn1.id).observe(this, this::onGetSectionTemplateListSuccess);
    }

    public void onGetSectionTemplateListSuccess(List<SectionTemplate> sectionTemplateList) {
        // Closes any open dialog, then passes the raw templates through the view model's
        // refactoring before the adapter shows them.
        closeDialogs();
        questionRecyclerAdapter.updateData(viewModel.getRefactoredSectionTemplateList(sectionTemplateList));
    }

    /**
     * Validates and submits the form when the submit button is clicked
     */
    public void onSubmitFormClicked() {
        // Focus is cleared first so that any focus-change handling in an edited field runs before
        // createPerformanceForm reads the answers.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }

        PerformanceForm performanceForm = viewModel.createPerformanceForm(checkIn1);
        // Any non-empty validation text rejects the form and no request is made; null or empty
        // text means the form is posted.
        String validationText = viewModel.validate(performanceForm);

        if (StringHelper.hasValue(validationText)) {
            showValidationMessage(validationText);
        } else {
            // This loading dialog stays open until onPostFormSuccess or showValidationMessage
            // closes it.
            openLoadingDialog("Supercharging");
            viewModel.postPerformanceForm().observe(this, this::onPostFormSuccess);
        }
    }

    public void onPostFormSuccess(HrosResponse model) {
        // A null response and a response with success false both lead to the generic error
        // message.
        if (model != null && model.success) {
            closeDialogs();
            // Linked case: the recognition result is copied onto checkIn2, this form is popped,
            // and the form is reopened with the argument list [checkIn2, true].
            if (checkIn2 != null) {
                checkIn2.isPreviousRecognized = viewModel.isRecognized();
                navigationManager.navigateBack(getActivity());
                List<Object> objectList = new ArrayList<>();
                objectList.add(checkIn2);
                objectList.add(true);
                navigationManager.openFragment(FragmentType.PERFORMANCE_FORM, objectList);
            } else {
                // When both forms of the pair are recognized, the view model builds the
                // recognition confirmation, which is then shown through navigateToConfirmation.
                if (checkIn1.isPreviousRecognized && viewModel.isRecognized()) {
                    navigateToConfirmation(viewModel.createRecognitionConfirmationItem());
                } else {
                    // Non-linked case where the pair is not fully recognized: the confirmation is
                    // built from this form's own recognition flag only.
                    navigateToConfirmation(viewModel.createConfirmationItem(viewModel.isRecognized()));
                }
            }
        } else {
            showValidationMessage("There seems to be a problem submitting your form. Please try again later.");
        }
    }

    public void navigateToConfirmation(ConfirmationItem confirmationItem) {
        // Cuts the title to at most 50 characters for the analytics event name; an 80-character
        // title keeps its first 50, and a 12-character title is unchanged. Math.min keeps
        // substring within range.
        String title = confirmationItem.title.substring(0, Math.min(confirmationItem.title.length(), 50));
        Analytics.trackEvent(String.format("Confirmation - %s", title));

        // Registers this fragment as the dialog listener, so the dialog's first button comes back
        // to onMessageListenerButton1Clicked.
        openMessageDialog(this, RequestCodeType.PERFORMANCE.getValue(), confirmationItem);
    }

    /**
     * Alert user of validation message
     *
     * @param message A validation message
     */
    public void showValidationMessage(String message) {
        // Dialogs are always closed, including the loading dialog; an empty message then shows
        // nothing.
        closeDialogs();
        if (StringHelper.hasValue(message)) {
            navigationManager.openMessageDialog(message);
        }
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // Dismissing the confirmation also leaves the form and returns to the previous screen.
        closeDialogs();
        navigationManager.navigateBack(getActivity());
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {}

}// end of PerformanceFormFragment.java fragment class
