/*
 * Shows the detail page for one course or program passed in through the arguments, with its
 * enrollment actions. Loading is a callback chain started from setListeners. The full content is
 * fetched first, then either the enrolled learner's copy with progress or the enrollment status.
 * Both paths end in setDetails, which fills the header, footer buttons, tabs and banner and closes
 * the loading dialog. Programs also get a sliding list of their courses, where tapping one makes
 * it the selected course and redraws the page. Tabs swap a child detail fragment into the content
 * area, and a successful enrollment restarts the chain from the first request.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.FullScreenActivity;
import com.ixvivik.insidetesla.adapter.ProgramCourseListRecyclerAdapter;
import com.ixvivik.insidetesla.enums.LearningDetailType;
import com.ixvivik.insidetesla.helper.AnimationHelper;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.learning.EnrollmentResult;
import com.ixvivik.insidetesla.model.learning.EnrollmentStatus;
import com.ixvivik.insidetesla.model.learning.LearningContent;
import com.ixvivik.insidetesla.model.learning.LearningContentFull;
import com.ixvivik.insidetesla.viewmodel.LearningViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class LearningCourseFragment extends BaseLogFragment {

    /**
     * Starts from the argument, may be set by the enrollment status response or by a successful
     * enrollment, and chooses which footer actions setDetails shows.
     */
    private boolean isEnrolled;

    private LearningViewModel viewModel;
    private LearningContent learningContent;
    /**
     * Course within a program that the This Course tab, the WATCH line, the banner and the Start
     * action use; null until a course list or a tap supplies one.
     */
    private LearningContent lcSelected;
    private LearningContentFull lcFull;
    private static final String LEARNING_CONTENT = "learningContent";
    private static final String IS_ENROLLED = "isEnrolled";
    private EnrollmentStatus enrollmentStatus;

    private RecyclerView recycler;
    private ProgramCourseListRecyclerAdapter recyclerAdapter;
    /**
     * Courses shown in the program list, in the order setDetails hands to the adapter.
     */
    private List<LearningContent> programCoursesList;
    /**
     * Tracks whether the program list is currently presented, so the contents button knows which
     * way to toggle.
     */
    private boolean isProgramCourseListShowing = false;

    private ScrollView programCourseListScroll;
    private TextView fullTitle;
    private TextView durationText;
    private ImageView contentThumbnailImage;
    private TextView metaDataDescription;
    private Button enrollButton;

    private TabLayout courseDetailsTabLayout;
    private TabLayout.Tab thisCourseTab;
    private TabLayout.Tab overviewTab;
    private LinearLayout courseFooter;

    private Button programContentsButton;
    private Button enrollFooterButton;

    /**
     * The two values go into the arguments bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static LearningCourseFragment newInstance(LearningContent learningContent, boolean isEnrolled) {
        LearningCourseFragment fragment = new LearningCourseFragment();
        Bundle args = new Bundle();
        args.putParcelable(LEARNING_CONTENT, learningContent);
        args.putBoolean(IS_ENROLLED, isEnrolled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            learningContent = getArguments().getParcelable(LEARNING_CONTENT);
            isEnrolled = getArguments().getBoolean(IS_ENROLLED);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_learning_course, container, false);

        viewModel = getViewModel(LearningViewModel.class);

        setupFragment(R.string.title_learning, true);
        showBottomNavBar(false);
        setViews(root);
        setListeners();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Undoes the showBottomNavBar(false) from onCreateView.
        showBottomNavBar(true);
        super.onDestroy();
    }

    public void setViews(View view) {
        programCourseListScroll = view.findViewById(R.id.programCourseListScroll);
        recycler = view.findViewById(R.id.programCourseListRecycler);
        fullTitle = view.findViewById(R.id.fullTitle);
        durationText = view.findViewById(R.id.durationText);
        contentThumbnailImage = view.findViewById(R.id.contentThumbnailImage);
        metaDataDescription = view.findViewById(R.id.metaDataDescription);
        enrollButton = view.findViewById(R.id.enrollButton);
        courseDetailsTabLayout = view.findViewById(R.id.courseDetailsTabLayout);
        courseFooter = view.findViewById(R.id.courseFooter);

        View separator = view.findViewById(R.id.separator);
        programContentsButton = view.findViewById(R.id.programContentsButton);
        enrollFooterButton = view.findViewById(R.id.enrollFooterButton);

        view.setBackgroundColor(ColorHelper.backgroundPrimary());

        // Set up text styling
        programCourseListScroll.setBackgroundColor(ColorHelper.backgroundPrimary());
        fullTitle.setTextColor(ColorHelper.foregroundHighContrast());
        fullTitle.setTextSize(TextSizeHelper.large());
        durationText.setTextColor(ColorHelper.foregroundLowContrast());
        durationText.setTextSize(TextSizeHelper.small());

        courseDetailsTabLayout.setBackgroundColor(ColorHelper.backgroundPrimary());
        courseDetailsTabLayout.setSelectedTabIndicatorColor(ColorHelper.foregroundHighContrast());
        courseDetailsTabLayout.setTabTextColors(ColorHelper.foregroundLowContrast(), ColorHelper.foregroundHighContrast());

        courseFooter.setBackgroundColor(ColorHelper.backgroundPrimary());
        separator.setBackgroundColor(ColorHelper.backgroundTertiary());

        ViewHelper.styleButton(programContentsButton, R.style.ButtonStyleGraySolid);
        ViewHelper.styleButton(enrollFooterButton, R.style.ButtonStyleBlueSolid);
    }

    public void setListeners() {
        // A tap on a program course makes it the selected one, redraws the page for it, then
        // clicks the contents button; the list is on screen at that moment, so the click takes the
        // hide branch.
        recyclerAdapter = new ProgramCourseListRecyclerAdapter(lc -> {
            lcSelected = lc;
            setDetails();
            programContentsButton.performClick();
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);

        // Starts the loading chain here because every path ends in setDetails, which needs the
        // views and adapter set up above.
        getFullLearningContentById();
    }

    public void setFooterButtons() {
        // The header and footer buttons always get the same label and action: Enroll when not
        // enrolled, Pick a session for instructor-led content, Start otherwise; the enrolled
        // branch reads lcFull, so it relies on the null check in setDetails.
        if(!isEnrolled) {
            enrollButton.setText(R.string.button_enroll);
            enrollFooterButton.setText(R.string.button_enroll);
            enrollButton.setOnClickListener(thisButton -> { enrollToCourseOrProgram(); });
            enrollFooterButton.setOnClickListener(thisButton -> { enrollToCourseOrProgram(); });
        } else  {
            if(lcFull.instructorLead) {
                enrollButton.setText(R.string.button_pick_a_session);
                enrollFooterButton.setText(R.string.button_pick_a_session);
                enrollButton.setOnClickListener(thisButton -> { openPickASession(); });
                enrollFooterButton.setOnClickListener(thisButton -> { openPickASession(); });
            }
            else  {
                enrollButton.setText(R.string.button_start);
                enrollFooterButton.setText(R.string.button_start);
                enrollButton.setOnClickListener(thisButton -> { navigateToCourse(); });
                enrollFooterButton.setOnClickListener(thisButton -> { navigateToCourse(); });
            }
        }
    }

    public void setDetails() {
        // Nothing is drawn until the full content has loaded, since every branch below reads it.
        if(lcFull == null) return;

        setFooterButtons();

        // The base URL goes through the stage check and a banner path is appended below; a program
        // with no selected course loads the base alone.
        String url = ConfigHelper.stageCheck("https://learning.example/");

        Map<String, String> metaData = lcFull.metaData;

        // Tabs are rebuilt on every call, so a redraw after a course tap or enrollment does not
        // stack duplicate tabs; the tab fields are replaced too, keeping the identity checks in
        // determineTabClick on the live tabs.
        courseDetailsTabLayout.removeAllTabs();
        overviewTab = courseDetailsTabLayout.newTab();

        courseDetailsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                determineTabClick(tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                determineTabClick(tab);
            }
        });

        // The type is compared in lower case, so program in any casing takes the program layout.
        if(lcFull.type.toLowerCase().equals("program")) {
            recyclerAdapter.updateData(programCoursesList != null ? programCoursesList : new ArrayList<>());
            fullTitle.setText(metaData.get("Name"));
            // Example: Duration 3h with two courses gives "3h | 2 courses"; one course drops the
            // s, and a missing duration gives "Duration: N/A | 1 course".
            String durationText = String.format(Locale.US, "%s | %s course%s",
                    metaData.get("Duration") == null ? "Duration: N/A" : metaData.get("Duration"),
                    lcFull.courses.size(),
                    lcFull.courses.size() == 1 ? "" : "s"
            );
            this.durationText.setText(durationText);

            if (lcSelected != null) {
                Map<String, String> lctemp = lcSelected.metaData;
                metaDataDescription.setText(String.format(Locale.US, "WATCH: %s", lctemp.get("Title")));
                // requireNonNull throws if the selected course has no banner path, rather than
                // appending the text null to the URL.
                url += Objects.requireNonNull(lctemp.get("BannerImageAssetPath"));
            }

            thisCourseTab = courseDetailsTabLayout.newTab();
            thisCourseTab.setText(string(R.string.subtitle_learning_this_course));
            overviewTab.setText(string(R.string.subtitle_learning_program_overview));
            courseDetailsTabLayout.addTab(thisCourseTab);
            courseDetailsTabLayout.addTab(overviewTab);
            // Selection goes through the listener above, whose reselected case calls the same
            // handler, so this also loads the matching detail fragment.
            courseDetailsTabLayout.selectTab(thisCourseTab);

            setCourseListVisibility(true);
        } else  {
            fullTitle.setText(metaData.get("Title"));
            this.durationText.setText(metaData.get("Duration"));
            metaDataDescription.setText(String.format(Locale.US, "WATCH: %s", metaData.get("Description")));
            url += Objects.requireNonNull(metaData.get("BannerImageAssetPath"));

            overviewTab.setText(string(R.string.subtitle_learning_course_overview));
            courseDetailsTabLayout.addTab(overviewTab);
            courseDetailsTabLayout.selectTab(overviewTab);

            setCourseListVisibility(false);
        }
        Picasso.get().load(url).into(contentThumbnailImage);

        // The loading dialog from getFullLearningContentById is closed only here, after a full
        // redraw.
        closeDialogs();
    }

    private void setCourseListVisibility(boolean isProgram) {
        if(isProgram) {

            // The list is placed at the footer's vertical position before any toggle animation
            // runs.
            programCourseListScroll.setY(courseFooter.getY());
            programCourseListScroll.setVisibility(View.VISIBLE);
            programContentsButton.setVisibility(View.VISIBLE);
            programContentsButton.setClickable(true);
            // Showing swaps the toolbar title to the program contents subtitle and hiding restores
            // the learning title; the two animations use mirrored offsets based on the list's own
            // height.
            programContentsButton.setOnClickListener(view -> {
                // Hide Program Course List
                if (isProgramCourseListShowing) {
                    setupFragment(R.string.title_learning, true);
                    programContentsButton.setText(string(R.string.button_show_program_contents));

                    AnimationHelper.translateView(programCourseListScroll, 0,
                            0, 0, programCourseListScroll.getHeight(), 250, 0);
                }
                // Present Program Course List
                else {
                    setupFragment(R.string.subtitle_learning_program_contents, false);
                    programContentsButton.setText(string(R.string.button_hide_program_contents));

                    AnimationHelper.translateView(programCourseListScroll, 0,
                            programCourseListScroll.getHeight(), 0, 0, 250, 0);
                }
                isProgramCourseListShowing = !isProgramCourseListShowing;
            });
        } else {
            // Plain courses hide the button and drop its listener so a program toggle from an
            // earlier draw cannot fire.
            programContentsButton.setVisibility(View.GONE);
            programContentsButton.setClickable(false);
            programContentsButton.setOnClickListener(null);
        }
    }

    /**
     * Tabs are matched by identity against the fields from the latest setDetails; an exception
     * while building or committing the child fragment is logged instead of propagating.
     */
    private void determineTabClick(TabLayout.Tab tab) {
        try{
            if(tab == thisCourseTab) {
                onThisCourseTabClicked();
            } else if(tab == overviewTab) {
                onOverviewTabClicked();
            }
        } catch (Exception e) {
            ConfigHelper.logException(e, "LearningCourseFragment:determineTabClick", "Tab selection failure");
        }
    }

    /***************************************** GET REQUESTS ***************************************/

    // Step 1 - Get learning content by ID
    public void getFullLearningContentById()
    {
        openLoadingDialog();

        // Uses the id from the arguments; after an enrollment this runs again for the same
        // content, now with isEnrolled true.
        int id = learningContent.learningContentId;
        Objects.requireNonNull(viewModel.getFullLearningContentById(id))
                .observe(getViewLifecycleOwner(), this::onGetFullLearningContentByIdSuccess);
    }

    public void onGetFullLearningContentByIdSuccess(LearningContentFull content) {
        lcFull = content;
        // Only an enrolled learner whose content carries an enrollment record gets the progress
        // request; everyone else, including an enrolled learner without that record, goes through
        // the status check.
        if(isEnrolled && learningContent.enrollment != null) {
            getLearningContentByEnrollment();
        } else {
            getLearningEnrollmentStatus();
        }
    }

    // After get by course ID, do one of these two requests if User IS enrolled.
    public void getLearningContentByEnrollment()
    {
        // Either id is null when its record is absent; both are passed to the view model as they
        // are.
        Integer enrollmentId = learningContent.enrollment != null ? learningContent.enrollment.learningEnrollmentId : null;
        Integer sessionEnrollmentId = learningContent.sessionEnrollment != null ? learningContent.sessionEnrollment.learningSessionEnrollmentId : null;

        Objects.requireNonNull(viewModel.getLearningContentByEnrollment(enrollmentId, sessionEnrollmentId))
                .observe(getViewLifecycleOwner(), this::onGetLearningContentByEnrollmentSuccess);
    }

    public void onGetLearningContentByEnrollmentSuccess(LearningContent lc) {
        learningContent = lc;
        if(learningContent != null && learningContent.learnerProgress != null && learningContent.learnerProgress.coursesProgress != null && learningContent.learnerProgress.coursesProgress.size() > 0) {
            if (learningContent.courses != null && learningContent.courses.size() > 0) {
                // Sorting by key only decides which progress entry is found first when two share a
                // reference id; the final order comes from the program's course id list.
                Map<String, LearningContent> sortedProgress = new TreeMap<>(learningContent.learnerProgress.coursesProgress);
                List<LearningContent> progressOrderedList = new ArrayList<>(sortedProgress.values());

                // Keep the program's course order, using the progress entries that match each course
                programCoursesList = learningContent.courses.stream()
                        .map(id -> progressOrderedList.stream().filter(course -> course.referenceId.equals(id)).findFirst().orElse(null))
                        .filter(c -> c != null)
                        .collect(Collectors.toList());

                // Example: course ids B, A with progress entries for A and B give the list
                // B-entry, A-entry, and an id with no progress entry is dropped; the first entry
                // becomes the selected course.
                lcSelected = programCoursesList.stream().findFirst().orElse(null);
            }
        }
        // Runs even when the response is null or has no progress, keeping any list and selection
        // from an earlier load.
        setDetails();
    }

    // After get by course ID, do one of these two requests if User is NOT enrolled.
    public void getLearningEnrollmentStatus()
    {
        Objects.requireNonNull(viewModel.getLearningEnrollmentStatus(lcFull.learningContentId))
                .observe(getViewLifecycleOwner(), this::onGetLearningEnrollmentStatusSuccess);
    }

    public void onGetLearningEnrollmentStatusSuccess(EnrollmentStatus status) {
        // A null status keeps the enrolled flag from the arguments.
        enrollmentStatus = status;
        if(enrollmentStatus != null) {
            isEnrolled = enrollmentStatus.isEnrolled;
        }
        // Here the course list comes straight from the full content, with the first course
        // selected.
        if(lcFull.courses != null && lcFull.courses.size() > 0) {
            programCoursesList = lcFull.courses;
            lcSelected = programCoursesList.get(0);
        }
        setDetails();
    }

    // Synchronous step, no callback necessary.
    public void onThisCourseTabClicked() {
        // The This Course tab shows lcSelected, so its content depends on a course having been
        // selected.
        CourseDetailFragment frag = CourseDetailFragment.newInstance(
                viewModel.buildLearningDetailItem(lcSelected, LearningDetailType.THIS_COURSE));
        getChildFragmentManager().beginTransaction().replace(R.id.contentDetailLayout, frag).commit();
    }

    // Synchronous step, no callback necessary.

    public void onOverviewTabClicked() {
        if (lcFull == null) return;

        // The overview receives the full content and whether it is a program, using the same
        // lower-case type check as setDetails.
        CourseDetailFragment frag = CourseDetailFragment.newInstance(viewModel.buildLearningDetailItem(
                lcFull, LearningDetailType.OVERVIEW, lcFull.type.toLowerCase().equals("program")));
        getChildFragmentManager().beginTransaction().replace(R.id.contentDetailLayout, frag).commit();
    }

    /***************************************** POST REQUESTS **************************************/

    public void enrollToCourseOrProgram() {
        // Enrolls in the full content's id, so lcFull must be loaded; the buttons only get this
        // action inside setDetails, after that check.
        Objects.requireNonNull(viewModel.postEnrollEmployeesInLearningContent(lcFull.learningContentId))
                .observe(getViewLifecycleOwner(), this::onPostEnrollEmployeesInLearningContentSuccess);
    }

    public void onPostEnrollEmployeesInLearningContentSuccess(EnrollmentResult result) {
        if (result == null) return;
        // On success the whole chain reruns so the page picks up the new enrollment and the footer
        // switches to Start or Pick a session.
        if(result.successfulEnrollment) {
            isEnrolled = true;
            getFullLearningContentById();
        } else {
            // Example: an empty reason falls back to the generic enroll error text, as does a null
            // one.
            String extMsg = (result.reason != null && !result.reason.isEmpty()) ? result.reason : getString(R.string.text_learning_enroll_error);
            openMessageDialog(extMsg);
        }
    }

    public void openPickASession() {
        // Uses the full content's reference id, not that of the selected course.
        navigationManager.openPickSessionDialog(lcFull.referenceId);
    }

    public void navigateToCourse() {
        Intent intent = new Intent(getActivity(), FullScreenActivity.class);
        // Start opens the selected course when one exists, otherwise the content this page was
        // opened with; the built URL goes to the full-screen activity under the browserUrl extra.
        String enrollmentUrl = viewModel.buildEnrollmentUrl(lcSelected != null ? lcSelected.referenceId : learningContent.referenceId);
        intent.putExtra("browserUrl", enrollmentUrl);
        startActivity(intent);
    }
}
