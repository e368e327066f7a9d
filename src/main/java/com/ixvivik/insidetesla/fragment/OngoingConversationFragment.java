/*
 * Shows an ongoing conversation form for one employee and posts the answers. onCreateView opens a
 * loading dialog, sets up the recycler and requests the employee's sections from the view model.
 * When they arrive, a SUBMIT-type section is appended, the list is cached in the view model and a
 * reshaped version is handed to the adapter. The adapter's callbacks forward each edited response
 * to the view model and trigger save or submit, which builds a section through the view model and
 * posts it. A successful post opens a confirmation dialog whose first button navigates back.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.appcenter.analytics.Analytics;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.OngoingCoachingRecyclerAdapter;
import com.ixvivik.insidetesla.enums.OngoingType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.talent.ConversationQuestion;
import com.ixvivik.insidetesla.model.talent.ConversationSection;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.OngoingConversationViewModel;

import java.util.List;
import java.util.Objects;

/**
 * Implementing the message listener lets the confirmation dialog opened in navigateToConfirmation
 * report its button presses back to this fragment.
 */
public class OngoingConversationFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {

    // private members
    private static final String EMPLOYEE = "employee";

    /**
     * Read from the arguments in onCreate; later calls read employee.employeeId with no null
     * check, so the fragment needs a non-null employee supplied through newInstance.
     */
    private EmployeeBasic employee;
    private OngoingConversationViewModel viewModel;
    private OngoingCoachingRecyclerAdapter ongoingCoachingRecyclerAdapter;

    private RecyclerView questionRecycler;

    public static OngoingConversationFragment newInstance(EmployeeBasic employee) {
        OngoingConversationFragment fragment = new OngoingConversationFragment();
        Bundle args = new Bundle();
        args.putParcelable(EMPLOYEE, employee);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            employee = getArguments().getParcelable(EMPLOYEE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ongoing_coaching, container, false);

        // Opened before the request; each result handler calls closeDialogs so that the loading
        // dialog is dismissed.
        openLoadingDialog();
        viewModel = getViewModel(OngoingConversationViewModel.class);

        setupFragment(R.string.title_ongoing_coaching, true);

        // setViews must run first because setListeners attaches the adapter to questionRecycler.
        setViews(view);
        setListeners();

        getOngoingConversation();

        return view;
    }

    public void setViews(View view) {
        questionRecycler = view.findViewById(R.id.questionRecycler);
    }

    public void setListeners() {
        ongoingCoachingRecyclerAdapter = new OngoingCoachingRecyclerAdapter(new OngoingCoachingRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onResponseChanged(ConversationQuestion clickedQuestion) {
                // Each edit is handed to the view model as it happens; the adapter itself is not
                // asked for answers when the form is posted.
                viewModel.updateResponse(clickedQuestion);
            }

            @Override
            public void onSaveOrSubmitClicked(boolean isSubmit) {
                // The same callback serves both buttons: true submits, false saves.
                postOngoingCoachingForm(isSubmit);
            }
        });

        questionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionRecycler.setAdapter(ongoingCoachingRecyclerAdapter);
    }

    public void getOngoingConversation() {
        // requireNonNull throws a NullPointerException if the view model returns no observable
        // instead of passing a null list to the handler.
        Objects.requireNonNull(viewModel.getOngoingConversation(employee.employeeId)).observe(this, result -> onGetOngoingConversationSuccess(result));
    }

    public void onGetOngoingConversationSuccess(List<ConversationSection> conversationSectionList) {
        // Dialogs are closed before the empty check, so the loading dialog is dismissed even when
        // no sections arrive; in that case the adapter keeps whatever it had.
        closeDialogs();
        if (ListHelper.isNullOrEmpty(conversationSectionList))
            return;

        // Add an extra section of the submit type at the end of the list.
        ConversationSection submitSection = new ConversationSection();
        // Only ongoingType is set on the extra section. Appending changes the list passed in, so
        // it must support add, and the cached list below already contains the submit entry.
        submitSection.ongoingType = OngoingType.SUBMIT.getValue();

        conversationSectionList.add(submitSection);

        // Cache the base section list.
        viewModel.setBaseSectionList(conversationSectionList);
        // The adapter shows the view model's reshaped list rather than the raw sections that were
        // cached.
        ongoingCoachingRecyclerAdapter.updateData(viewModel.getOngoingConversationRefactored(conversationSectionList, employee.employeeId));
    }

    public void postOngoingCoachingForm(boolean isSubmitForm) {
        // Take the currently focused field out of focus before the form is built.
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }

        // A null section from the view model stops the post and shows a validation message
        // instead.
        ConversationSection conversationSection = viewModel.createConversationSection(isSubmitForm, employee.employeeId);

        if (conversationSection == null) {
            showValidationMessage("There seems to be a problem submitting your form. Please try again later.");
            return;
        }

        // Reopened for the post; onPostOngoingCoachingFormSuccess closes it on every outcome.
        openLoadingDialog();
        Objects.requireNonNull(viewModel.postOngoingConversationForm(conversationSection)).observe(this, hrosResponse -> onPostOngoingCoachingFormSuccess(hrosResponse));
    }

    public void onPostOngoingCoachingFormSuccess(HrosResponse hrosResponse) {
        closeDialogs();
        // A null response and a response with success false lead to the same error message.
        if (hrosResponse != null && hrosResponse.success) {
            ConfirmationItem confirmationItem = viewModel.createConfirmationItem();
            navigateToConfirmation(confirmationItem);
        } else {
            showValidationMessage("There seems to be a problem submitting your form. Please try again later.");
        }
    }

    public void navigateToConfirmation(ConfirmationItem conversationItem) {
        // The event name is "Confirmation - " followed by the title cut to at most 50 characters;
        // an 80-character title keeps only its first 50.
        Analytics.trackEvent(String.format("Confirmation - %s", conversationItem.title.substring(0, Math.min(conversationItem.title.length(), 50))));
        openMessageDialog(this, RequestCodeType.ONGOING_CONVERSATION_SUBMIT.getValue(), conversationItem);
    }

    public void showValidationMessage(String message) {
        // Closes any loading dialog first, so an error never sits under a spinner; an empty
        // message shows nothing.
        closeDialogs();
        if (StringHelper.hasValue(message)) {
            navigationManager.openMessageDialog(message);
        }
    }

    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        // The request code is ignored, so any first-button press closes the dialogs and leaves
        // this screen.
        closeDialogs();
        navigationManager.navigateBack(getActivity());
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        // do nothing
    }

}
