/*
 * Lets the user pick and enroll in a session of one course, shown as a full-screen dialog. Once
 * the view is posted, the reference id from the arguments becomes a search request, and the first
 * CourseEvent in the paged answer fills the header texts and the session list. Tapping a row
 * stores selectedSession and enables the footer's enroll button. Enrolling chains three LiveData
 * steps: post the enrollment, fetch the learning session by the returned id, then swap the picker
 * for a confirmation scroll built from four asynchronously inflated views that read the shared
 * courseEvent and selectedSession fields.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.LearningSessionRecyclerAdapter;
import com.ixvivik.insidetesla.adapter.StringArrayAdapter;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.learning.CourseEvent;
import com.ixvivik.insidetesla.model.learning.LearningSession;
import com.ixvivik.insidetesla.model.learning.PagedResponse;
import com.ixvivik.insidetesla.model.learning.SessionEnrollment;
import com.ixvivik.insidetesla.model.learning.SessionMin;
import com.ixvivik.insidetesla.model.learning.SessionSearchRequest;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PickSessionFragment extends BaseDialogFragment {

    private static final String REFERENCE_ID = "referenceId";

    private HeaderView headerView;
    private RelativeLayout pickSessionLayout;
    private TextView courseDescription, durationText, courseIdText, availableSessionsTitle, noSessionsText;
    private LinearLayout sortByLayout, sessionConfirmationLayout;
    private ScrollView sessionConfirmationScroll;
    private ListPopupWindow sortByPopupList;
    private TextView sortByText;
    private FooterView footerView;
    private List<String> sortByList;

    private LearningViewModel viewModel;
    private CourseEvent courseEvent;
    private SessionMin selectedSession;
    private String referenceId;
    private LearningSessionRecyclerAdapter recyclerAdapter;
    private RecyclerView courseEventRecycler;

    /**
     * Tracks whether courseDescription is expanded; setDescriptionHeight flips it on each tap.
     */
    private boolean isDescriptionOpen = false;

    /**
     * Only the reference id is passed. onCreate reads it back, and it stays null when there are no
     * arguments.
     */
    public static PickSessionFragment newInstance(String referenceId) {
        PickSessionFragment fragment = new PickSessionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(REFERENCE_ID, referenceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            referenceId = getArguments().getString(REFERENCE_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the dialog window fills the screen in both directions. The
        // checks skip this when there is no dialog or no window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a dialog the fragment leaves dialog mode and returns no view, so nothing below
        // runs and the search is never started.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }
        if (getDialog().getWindow() != null) {
            // Window features must be requested before content is added to the dialog window, so
            // this comes before the view is handed back. The transparent background lets the
            // layout's own background show.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.fragment_pick_session, container);
        setStyle(BaseDialogFragment.STYLE_NO_TITLE,R.style.MessageDialog);
        // Scoped to this fragment, so the view model lives only as long as this dialog fragment.
        viewModel = new ViewModelProvider(this).get(LearningViewModel.class);
        setViews(view);
        // The search starts after setListeners, which makes the adapter that its answer fills.
        view.post(() -> {
            setListeners();
            searchLearningEvents(viewModel.generateSessionSearchRequest(referenceId));
        });

        return view;
    }

    /**
     * Only looks up and styles views. The lookups always run, but the colour and text-size styling
     * is skipped when there is no Context.
     */
    public void setViews(View root) {
        headerView = root.findViewById(R.id.headerView);
        courseDescription = root.findViewById(R.id.courseDescription);
        durationText = root.findViewById(R.id.durationText);
        courseIdText = root.findViewById(R.id.courseIdText);
        sessionConfirmationScroll = root.findViewById(R.id.sessionConfirmationScroll);
        sessionConfirmationLayout = root.findViewById(R.id.sessionConfirmationLayout);
        pickSessionLayout = root.findViewById(R.id.pickSessionLayout);
        availableSessionsTitle = root.findViewById(R.id.availableSessionsTitle);
        sortByLayout = root.findViewById(R.id.sortByLayout);
        sortByText = root.findViewById(R.id.sortByText);
        ImageView sortImage = root.findViewById(R.id.sortImage);
        noSessionsText = root.findViewById(R.id.noSessionsText);
        courseEventRecycler = root.findViewById(R.id.courseEventRecycler);

        footerView = root.findViewById(R.id.footerView);

        Context context = getContext();
        int foreground = ColorHelper.foreground();
        int foregroundHighContrast = ColorHelper.foregroundHighContrast();
        int foregroundLowContrast = ColorHelper.foregroundLowContrast();

        int normal = TextSizeHelper.normal();
        int small = TextSizeHelper.small();

        if (context != null) {
            root.setBackgroundColor(ColorHelper.backgroundPrimary());
            ViewHelper.styleText(context, courseDescription, foregroundHighContrast, normal);
            ViewHelper.styleText(context, durationText, foregroundLowContrast, small);
            ViewHelper.styleText(context, courseIdText, foregroundLowContrast, small);
            ViewHelper.styleText(context, availableSessionsTitle, foregroundHighContrast, normal);
            ViewHelper.styleText(context, sortByText, foreground, normal);
            sortImage.setColorFilter(foregroundLowContrast);
            ViewHelper.styleText(context, noSessionsText, foregroundLowContrast, normal);
        }
    }

    public void setListeners() {

        headerView.setTitle(getString(R.string.title_pick_a_session));
        headerView.setButton(() -> this.dismiss());

        // Enroll calls enrollSession and the other action dismisses. The enroll button starts
        // disabled because no session has been picked yet.
        footerView.drawButtons(viewModel.generatePickSessionFooterList(this::enrollSession, () -> this.dismiss()));
        footerView.updateButton(R.id.enrollButton, false);

        // Each row tap replaces selectedSession, so only the latest pick is enrolled, and then
        // re-evaluates the enroll button.
        recyclerAdapter = new LearningSessionRecyclerAdapter((session -> {
            selectedSession = session;
            setEnrollEnabled();
        }));

        courseEventRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseEventRecycler.setAdapter(recyclerAdapter);
        // Bottom padding equal to the footer height, with clipping turned off, lets the last row
        // scroll up above the footer while rows still draw through the padded area.
        courseEventRecycler.setPadding(0,0,0, footerView.getFooterHeight());
        courseEventRecycler.setClipToPadding(false);

        sessionConfirmationScroll.setPadding(0,0,0, footerView.getFooterHeight());
        sessionConfirmationScroll.setClipToPadding(false);

        // Fixed labels. The clicked popup position indexes this list to set sortByText and to pass
        // the label to onSortByItemSelected.
        sortByList = new ArrayList<>();
        sortByList.add("Session Name");
        sortByList.add("Start Date");

        sortByPopupList = new ListPopupWindow(requireContext());
        StringArrayAdapter adapter = new StringArrayAdapter(getContext(), R.layout.view_spinner_item_2, sortByList);
        // Anchored to the title so the popup opens beneath it; a tap on sortByLayout shows it.
        sortByPopupList.setAnchorView(availableSessionsTitle);
        sortByPopupList.setAdapter(adapter);

        sortByPopupList.setOnItemClickListener((parent, view, position, id) -> {
            sortByText.setText(sortByList.get(position));
            onSortByItemSelected(sortByList.get(position));
            sortByPopupList.dismiss();
        });

        courseDescription.setOnClickListener(view -> setDescriptionHeight());

        sortByLayout.setOnClickListener(view -> sortByPopupList.show());
    }

    public void searchLearningEvents(SessionSearchRequest sessionSearchRequest) {
        // On the first search selectedSession is still null, so this keeps enroll disabled until a
        // row is tapped.
        setEnrollEnabled();

        // requireNonNull throws NullPointerException if the view model returns no LiveData. The
        // observer follows the view lifecycle, and each call adds one more observer.
        Objects.requireNonNull(viewModel.getSearchLearningEvents(sessionSearchRequest)).observe(getViewLifecycleOwner(), this::onSearchLearningEventsSuccess);
    }

    private void onSearchLearningEventsSuccess(PagedResponse<CourseEvent> response){
        //check if we got a response
        if (response == null || response.items == null || response.items.size() < 1) {
            // Reached for a null response, a null item list or an empty list. The list is hidden
            // and the header texts keep whatever they showed before.
            noSessionsText.setVisibility(View.VISIBLE);
            courseEventRecycler.setVisibility(View.GONE);
            return;
        }

        //update fields with the first course event
        courseEvent = response.items.get(0);

        //might be a case where there are no courses
        if (courseEvent == null) {
            noSessionsText.setVisibility(View.VISIBLE);
            courseEventRecycler.setVisibility(View.GONE);
            return;
        }

        // Only the first item of the response is used and later items are ignored. The duration
        // comes from the metaData key "Duration", or from a not-available string when there is no
        // metaData map.
        courseDescription.setText(courseEvent.name);
        courseIdText.setText(String.valueOf(courseEvent.learningContentId));
        if (courseEvent.metaData != null) {
            durationText.setText(courseEvent.metaData.get("Duration"));
        } else {
            durationText.setText(R.string.text_learning_duration_na);
        }
        if (courseEvent.sessions != null) {
            noSessionsText.setVisibility(View.GONE);
            courseEventRecycler.setVisibility(View.VISIBLE);
            // Fills the adapter built in setListeners; a null sessions list shows the no-sessions
            // text instead.
            recyclerAdapter.updateData(courseEvent.sessions);
        } else {
            //if there are no sessions display no sessions text
            noSessionsText.setVisibility(View.VISIBLE);
            courseEventRecycler.setVisibility(View.GONE);
        }
    }

    public void onSortByItemSelected(String itemSelected){
    }

    /**
     * Run by the footer enroll button, which setEnrollEnabled only enables once selectedSession is
     * set. It builds the request from Session's employee details and that session, then passes the
     * observed result to getSessionDetailsById.
     */
    public void enrollSession() {
        //prepare enroll request with the employee and the selected session
         SessionEnrollment sessionEnrollment = viewModel.generateSessionEnrollmentRequest(Session.getEmployeeDetail(),selectedSession);

        //enroll in session post api call + get session by id from enroll api response
        Objects.requireNonNull(viewModel.postSessionEnroll(sessionEnrollment, false)).observe(getViewLifecycleOwner(), this::getSessionDetailsById);
    }

    /**
     * Second step of the enroll chain. A null enrollment stops here and the picker stays visible;
     * otherwise its learningSessionId is fetched and handed to onGetSessionDetailsByIdSuccess, and
     * requireNonNull fails the same way as in the search.
     */
    public void getSessionDetailsById(SessionEnrollment sessionEnrollment) {
        //check if we got a response
        if (sessionEnrollment == null) {
            return;
        }

        //get session details from returned learning session id
        Objects.requireNonNull(viewModel.getSessionDetailsById(sessionEnrollment.learningSessionId)).observe(getViewLifecycleOwner(), this::onGetSessionDetailsByIdSuccess);

    }

    /**
     * Final step. The confirmation views are filled from courseEvent and selectedSession as stored
     * earlier, not from the response argument. The picker is then hidden, the confirmation shown,
     * and the footer redrawn with no enroll action, so only dismiss is left.
     */
    private void onGetSessionDetailsByIdSuccess(LearningSession response) {
        // Each inflate call returns at once, and its view is added only when background inflation
        // finishes. The visibility switch below can therefore happen before these views appear.
        inflateSessionEnrolledView();

        inflateYourSessionView();

        inflateTimeAndDateView();

        inflateLocationDetailsView();

        //update visibility
        sessionConfirmationScroll.setVisibility(View.VISIBLE);
        pickSessionLayout.setVisibility(View.GONE);

        footerView.drawButtons(viewModel.generatePickSessionFooterList(null, () -> this.dismiss()));
    }

    /**
     * Example: on the first tap the flag is false, so the line limit is lifted and the flag
     * becomes true; the second tap sets four lines and resets the flag to false.
     */
    private void setDescriptionHeight() {
        if (!isDescriptionOpen) {
            courseDescription.setMaxLines(Integer.MAX_VALUE);
        } else {
            courseDescription.setMaxLines(4);
        }
        isDescriptionOpen = !isDescriptionOpen;
    }

    private void inflateSessionEnrolledView() {
        // AsyncLayoutInflater builds the view off the main thread and uses the parent only for
        // layout params. The callback runs on the main thread and must add the view itself.
        new AsyncLayoutInflater(requireContext()).inflate(R.layout.view_session_enrolled, sessionConfirmationLayout, (view, layoutId, viewParent) -> {
            TextView courseDetailsText = view.findViewById(R.id.courseDetailsText);
            TextView durationText = view.findViewById(R.id.durationText);
            TextView courseIdText = view.findViewById(R.id.courseIdText);

            // Shows the course description here, while the picker header shows the course name.
            courseDetailsText.setText(courseEvent.description);
            courseIdText.setText(String.valueOf(courseEvent.learningContentId));
            if (courseEvent.metaData != null) {
                durationText.setText(courseEvent.metaData.get("Duration"));
            } else {
                durationText.setText(R.string.text_learning_duration_na);
            }

            sessionConfirmationLayout.addView(view);
        });
    }

    private void inflateYourSessionView() {
        new AsyncLayoutInflater(requireContext()).inflate(R.layout.view_session_your_session, sessionConfirmationLayout, (view, layoutId, viewParent) -> {
            TextView sessionNameText = view.findViewById(R.id.sessionNameText);
            View itemTypeView = view.findViewById(R.id.itemTypeView);
            TextView typeText = view.findViewById(R.id.itemTypeText);
            TextView instructorsText = view.findViewById(R.id.instructorsText);

            // selectedSession.segment is dereferenced for the type and the instructor, so it must
            // be non-null or this callback throws.
            sessionNameText.setText(selectedSession.name);
            typeText.setText(selectedSession.segment.type);
            instructorsText.setText(selectedSession.segment.instructorName);
            itemTypeView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_lavender_6r, null));

            sessionConfirmationLayout.addView(view);
        });
    }

    private void inflateTimeAndDateView() {
        new AsyncLayoutInflater(requireContext()).inflate(R.layout.view_session_date_time, sessionConfirmationLayout, (view, layoutId, viewParent) -> {
            TextView startDateText = view.findViewById(R.id.startDateText);
            TextView startTimeText = view.findViewById(R.id.startTimeText);
            TextView timeZoneText = view.findViewById(R.id.timeZoneText);
            TextView sessionDurationText = view.findViewById(R.id.sessionDurationText);

            // Both texts parse the same UTC start string with a pattern ending in a literal Z. One
            // reformats it to month, day and year, the other to hour, minute, AM/PM marker and
            // zone name.
            startDateText.setText(DateTimeHelper.parseFormat(selectedSession.segment.startDateTimeUtc, "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMM dd, yyyy"));
            startTimeText.setText(DateTimeHelper.parseFormat(selectedSession.segment.startDateTimeUtc, "yyyy-MM-dd'T'HH:mm:ss'Z'", "h:mm a zzz"));
            timeZoneText.setText(selectedSession.segment.timeZone);
            sessionDurationText.setText(selectedSession.segment.sessionDuration);

            sessionConfirmationLayout.addView(view);
        });
    }

    private void inflateLocationDetailsView() {
        new AsyncLayoutInflater(requireContext()).inflate(R.layout.view_session_location_details, sessionConfirmationLayout, (view, layoutId, viewParent) -> {
            TextView siteLocationText = view.findViewById(R.id.siteLocationText);
            TextView floorText = view.findViewById(R.id.floorText);
            TextView roomText = view.findViewById(R.id.roomText);

            siteLocationText.setText(selectedSession.segment.locationName);
            floorText.setText(selectedSession.segment.floor);
            roomText.setText(selectedSession.segment.room);

            sessionConfirmationLayout.addView(view);
        });
    }

    /**
     * Enabled exactly when a session has been picked. Called before each search and after each row
     * tap.
     */
    public void setEnrollEnabled() {
        footerView.updateButton(R.id.enrollButton, selectedSession != null);
    }
}
