/*
 * Shows an employee's schedule either as a day timeline or as a list for one week, and lets the
 * user create, edit and delete entries through a separate unavailability dialog. onCreateView
 * binds views and defers setListeners, which builds the Day and Week tabs and loads the employee
 * spinner. A spinner selection, a tab change or a date-arrow tap runs onDayTabClicked or
 * onWeekTabClicked. These set the header and the visible container, then ask the view model for
 * data. The success callbacks draw the results and turn the date arrows and tabs back on.
 * selectedStartDate and selectedEmployee are the shared state every load reads.
 */
package com.ixvivik.insidetesla.fragment;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.EmployeeSpinnerAdapter;
import com.ixvivik.insidetesla.adapter.SchedulingWeekRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.model.workSchedule.DashboardResponse;
import com.ixvivik.insidetesla.model.workSchedule.ScheduleAssignment;
import com.ixvivik.insidetesla.viewmodel.SchedulingViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

/**
 * Also acts as the listener for the unavailability dialog and the confirmation dialog, so their
 * button callbacks come back here and end in a refresh of the current tab.
 */
public class SchedulingFragment extends BaseLogFragment implements
		ScheduleUnavailabilityFragment.OnUnavailabilityButtonSelectedListener,
		MessageListenerFragment.OnMessageButtonSelectedListener {

	private CircleImageView profileImage;
	private Spinner employeeSpinner;
	private EmployeeBasic selectedEmployee;
	private LinearLayout selectedEmployeeLayout;

	private TabLayout viewTabLayout;
	private ImageView datePreviousImage, dateNextImage;
	private TextView dateText;

	private TabLayout.Tab dayTab, weekTab;

	/**
	 * Scale of the day timeline: one minute of schedule takes this many dp vertically.
	 */
	private int dpPerMinute = 1;
	/**
	 * Pixel height of one hour row, so with one dp per minute an hour row is the pixel size of 60
	 * dp.
	 */
	private int hourHeight = DeviceHelper.dpToInt(
			dpPerMinute * 60);
	private ScrollView dayScroll;
	private RelativeLayout dayBaseLayout;
	private LinearLayout dayHourLayout, dayEventLayout;

	private RecyclerView assignmentRecycler;

	//------------------------------------------------------------------------------------------------------------------
	//Base Methods
	//------------------------------------------------------------------------------------------------------------------

	private SchedulingViewModel viewModel;

	/**
	 * Outer-fragment reference handed to the dialog as its listener; inside the anonymous adapter
	 * listener, plain this would mean the anonymous class instead.
	 */
	private SchedulingFragment thisFragment;

	private SchedulingWeekRecyclerAdapter schedulingWeekRecyclerAdapter;

	/**
	 * Day shown in day view and anchor of the week view, always at local midnight; it is a field,
	 * so it keeps its value when the view is recreated for the same instance.
	 */
	private DateTime selectedStartDate;

	public static SchedulingFragment newInstance() {
		SchedulingFragment fragment = new SchedulingFragment();
		return fragment;
	}

	/**
	 * Gets the view model, sets up the title and a plus FAB, picks today if no date is kept yet,
	 * and binds the views.
	 */
	@Override public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scheduling, container, false);

		viewModel = getViewModel(SchedulingViewModel.class);

		thisFragment = this;

		setupFragment(R.string.title_scheduling, true);

		// The FAB opens the unavailability dialog in create mode; the dialog arguments are always
		// listener, request code, then the assignment, which is null here because nothing exists
		// yet.
		setupFab(true, () -> {
			List<Object> objectList = new ArrayList<>();
			objectList.add(thisFragment);
			objectList.add(RequestCodeType.SCHEDULE_CREATE_UNAVAILABILITY.getValue());
			objectList.add(null);

			navigationManager.openFragment(FragmentType.SCHEDULE_UNAVAILABILITY, objectList);

			return null;
		}, R.drawable.ic_plus);

		//default is today
		if (selectedStartDate == null) {
			selectedStartDate = DateTime.now().toLocalDate().toDateTimeAtStartOfDay();
		}

		setViews(view);

		// Listener and tab setup is queued with post, so it runs after the view is attached rather
		// than during inflation.
		view.post(()->{
			setListeners();
		});

		return view;
	}

	@Override public void onResume() {
		super.onResume();

		setCollapsingToolbar(false, true);
	}

	/**
	 * With the discard-changes request code, the user is asked to confirm first and the answer
	 * arrives in the two message callbacks below; any other code closes the dialog at once.
	 */
	@Override public void onUnavailabilityCancelClicked(int requestCode) {
		if (requestCode == RequestCodeType.SCHEDULE_DISCARD_CHANGES.getValue()) {
			ConfirmationItem item = new ConfirmationItem();
			item.title = "Discard changes";
			item.description = "Are you sure you want to cancel your changes? This cannot be undone.";
			item.buttonText1 = "Proceed";
			item.buttonText2 = "Nevermind";
			item.celebrate = false;

			openMessageDialog(this, RequestCodeType.SCHEDULE_DISCARD_CHANGES.getValue(), item);
		} else {
			navigationManager.closeScheduleUnavailabilityDialog();
		}
	}

	@Override public void onUnavailabilitySaveClicked(ScheduleAssignment unavailability) {
		saveUnavailability(unavailability);
	}

	@Override public void onUnavailabilityEditClicked(ScheduleAssignment unavailability) {
		editUnavailability(unavailability);
	}

	@Override public void onUnavailabilityDeleteClicked(int employeeScheduleAssignmentId, boolean deleteSeries) {
		deleteScheduleAssignment(employeeScheduleAssignmentId, deleteSeries);
	}

	/**
	 * Button 1 is Proceed: it drops the unavailability dialog as well as the confirmation.
	 */
	@Override public void onMessageListenerButton1Clicked(int requestCode) {
		if (requestCode == RequestCodeType.SCHEDULE_DISCARD_CHANGES.getValue()) {
			navigationManager.closeScheduleUnavailabilityDialog();
			navigationManager.closeMessageDialog();
		}
	}

	/**
	 * Button 2 is Nevermind: only the confirmation closes, so the edit in progress stays open.
	 */
	@Override public void onMessageListenerButton2Clicked(int requestCode) {
		if (requestCode == RequestCodeType.SCHEDULE_DISCARD_CHANGES.getValue()) {
			navigationManager.closeMessageDialog();
		}
	}

	//------------------------------------------------------------------------------------------------------------------
	//View Methods
	//------------------------------------------------------------------------------------------------------------------

	public void setViews(View view) {
		// Every later method depends on these references; setListeners and the loaders must not
		// run before this.
		datePreviousImage = view.findViewById(R.id.datePreviousImage);
		dateText = view.findViewById(R.id.dateText);
		dateNextImage = view.findViewById(R.id.dateNextImage);

		selectedEmployeeLayout = view.findViewById(R.id.selectedEmployeeLayout);
		profileImage = view.findViewById(R.id.profileImage);
		employeeSpinner = view.findViewById(R.id.employeeSpinner);

		viewTabLayout = view.findViewById(R.id.viewTabLayout);

		dayScroll = view.findViewById(R.id.viewDayScroll);
		// The day container views are searched inside the scroll view, not inside the whole
		// layout.
		dayBaseLayout = dayScroll.findViewById(R.id.dayBaseLayout);
		dayHourLayout = dayScroll.findViewById(R.id.dayHourLayout);
		dayEventLayout = dayScroll.findViewById(R.id.dayEventLayout);

		assignmentRecycler = view.findViewById(R.id.eventRecycler);
	}

	//------------------------------------------------------------------------------------------------------------------
	//Listener Methods
	//------------------------------------------------------------------------------------------------------------------

	public void setListeners() {
		// Date arrows get the same handlers that enableDateChange(true) sets again after each
		// load.
		datePreviousImage.setOnClickListener(v -> {
			onDateChanged(false);
		});

		dateNextImage.setOnClickListener(v -> {
			onDateChanged(true);
		});

		// The tabs are added before the selection listener below is attached, so adding them loads
		// nothing; the first data load comes from the spinner's selection callback instead.
		dayTab = viewTabLayout.newTab();
		dayTab.setText(getResources().getString(R.string.subtitle_scheduling_day));
		viewTabLayout.addTab(dayTab);

		weekTab = viewTabLayout.newTab();
		weekTab.setText(getResources().getString(R.string.subtitle_scheduling_week));
		viewTabLayout.addTab(weekTab);

		getEmployeeList();

		viewTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				try {
					if (tab == dayTab) {
						onDayTabClicked();
					} else if (tab == weekTab) {
						onWeekTabClicked();
					}
				} catch (Exception e) {

				}
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		// Hides the FAB once the day timeline is scrolled to the bottom, where the scroll height
		// plus offset equals the content bottom, and shows it anywhere else.
		dayScroll.getViewTreeObserver().addOnScrollChangedListener(() -> {
			int height = dayScroll.getHeight() + dayScroll.getScrollY();
			View child = dayScroll.getChildAt(0);
			int scrolledHeight = child.getBottom();

			if (height == scrolledHeight) {
				showFab(false);
			} else {
				showFab(true);
			}
		});

		// For the week list, canScrollVertically(1) being false means the list is at its end, so
		// the FAB is hidden there.
		assignmentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (!recyclerView.canScrollVertically(1)) {
					showFab(false);
				} else {
					showFab(true);
				}
			}
		});
	}

	//------------------------------------------------------------------------------------------------------------------
	//Setup Methods
	//------------------------------------------------------------------------------------------------------------------

	public void setupDayLayout(String employeeId) {

		// Date arrows stay off until onGetAssignmentListForDaySuccess turns them back on, so the
		// date cannot move while a day request is running.
		enableDateChange(false);

		// The timeline is 24 hour rows tall; event blocks use the same scale, so a block's top
		// margin in dp equals its start minute.
		dayBaseLayout.getLayoutParams().height = hourHeight * 24;
		dayHourLayout.removeAllViews();

		// Hour labels use a 12-hour clock: row 0 becomes 12am, 1 to 11 get am, row 12 becomes
		// 12pm, and row 13 gives 13 % 12 = 1, so 1pm.
		for (int i = 0; i < 24; i++) {
			RelativeLayout hourView = (RelativeLayout) getLayoutInflater().inflate(
					R.layout.recycler_scheduling_hour_item, dayBaseLayout, false);

			TextView hourTextView = hourView.findViewById(R.id.hourNameText);
			hourTextView.setHeight(hourHeight);

			String hourString = null;
			if (i == 0) {
				hourString = "12am";
			} else if (i < 12) {
				hourString = String.valueOf(i) + "am";
			} else if (i == 12) {
				hourString = "12pm";
			} else {
				hourString = String.valueOf(i % 12) + "pm";
			}

			hourTextView.setText(hourString);

			dayHourLayout.addView(hourView);
		}

		//scroll to current time
		int minutesNow = Minutes.minutesBetween(DateTime.now().withTimeAtStartOfDay(), DateTime.now()).getMinutes();
		// Posted so the scroll happens after the new rows are laid out; fling(0) stops any running
		// fling before scrolling to the current minute, for example 9:30 is minute 570, so 570 dp.
		dayScroll.post(() -> {
			dayScroll.fling(0);
			dayScroll.smoothScrollTo(0, DeviceHelper.dpToInt(minutesNow * dpPerMinute));
		});

		//call for data
		getAssignmentListForDay(employeeId);
	}

	/**
	 * Builds a new adapter on every week load; its item and delete clicks open the dialog with the
	 * update or delete request code and the tapped assignment.
	 */
	public void setupWeekLayout(String employeeId) {
		enableDateChange(false);

		thisFragment = this;
		schedulingWeekRecyclerAdapter = new SchedulingWeekRecyclerAdapter(new SchedulingWeekRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(ScheduleAssignment item) {
				List<Object> objectList = new ArrayList<>();
				objectList.add(thisFragment);
				objectList.add(RequestCodeType.SCHEDULE_UPDATE_UNAVAILABILITY.getValue());
				objectList.add(item);

				navigationManager.openFragment(FragmentType.SCHEDULE_UNAVAILABILITY, objectList);
			}

			@Override
			public void onDeleteClicked(ScheduleAssignment item) {
				List<Object> objectList = new ArrayList<>();
				objectList.add(thisFragment);
				objectList.add(RequestCodeType.SCHEDULE_DELETE_UNAVAILABILITY.getValue());
				objectList.add(item);

				navigationManager.openFragment(FragmentType.SCHEDULE_UNAVAILABILITY, objectList);
			}
		});
		assignmentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		assignmentRecycler.setAdapter(schedulingWeekRecyclerAdapter);
		// Nested scrolling is turned off for the list.
		assignmentRecycler.setNestedScrollingEnabled(false);

		//call for data
		getAssignmentListForWeek(employeeId);
	}

	/**
	 * The result is delivered to onGetEmployeeListSuccess through the LiveData the view model
	 * returns, observed with this fragment as lifecycle owner.
	 */
	public void getEmployeeList() {
		SchedulingFragment fragment = this;
		viewModel.getEmployeeList().observe(this, employeeList -> {
			fragment.onGetEmployeeListSuccess(employeeList);
		});
	}

	public void getAssignmentListForDay(String employeeId) {
		// Empty or missing ids stop here before any request is made.
		if (!StringHelper.hasValue(employeeId)) {
			return;
		}

		SchedulingFragment fragment = this;
		viewModel.getScheduleAssignmentListForDay(selectedStartDate, employeeId).observe(this, dashboardResponse -> {
			fragment.onGetAssignmentListForDaySuccess(dashboardResponse);
		});
	}

	public void getAssignmentListForWeek(String employeeId) {
		if (!StringHelper.hasValue(employeeId)) {
			return;
		}

		SchedulingFragment fragment = this;
		// The week request uses the Monday of the selected week, not the raw selected date.
		viewModel.getScheduleAssignmentListForWeek(getShiftedSelectedDate(), employeeId).observe(this, dashboardResponse -> {
			fragment.onGetAssignmentListForWeekSuccess(dashboardResponse);
		});
	}

	/**
	 * Save and edit share onUnavailabilitySuccess, which closes the dialog and refreshes only if
	 * the response reports success.
	 */
	public void saveUnavailability(ScheduleAssignment unavailability) {
		SchedulingFragment fragment = this;
		viewModel.saveUnavailability(unavailability).observe(this, hrosResponse -> {
			fragment.onUnavailabilitySuccess(hrosResponse);
		});
	}

	public void editUnavailability(ScheduleAssignment unavailability) {
		SchedulingFragment fragment = this;
		viewModel.editUnavailability(unavailability).observe(this, hrosResponse -> {
			fragment.onUnavailabilitySuccess(hrosResponse);
		});
	}

	/**
	 * Deletion goes to onDeleteScheduleAssignmentSuccess, which does not check the response.
	 */
	public void deleteScheduleAssignment(int employeeScheduleAssignmentId, boolean deleteSeries) {
		SchedulingFragment fragment = this;
		viewModel.deleteScheduleAssignment(employeeScheduleAssignmentId, deleteSeries).observe(this, hrosResponse -> {
			fragment.onDeleteScheduleAssignmentSuccess(hrosResponse);
		});
	}

	//------------------------------------------------------------------------------------------------------------------
	//Action Methods
	//------------------------------------------------------------------------------------------------------------------

	private void onGetEmployeeListSuccess(List<EmployeeBasic> employeeList) {
		// An empty or null list leaves the spinner without an adapter, so no employee is ever
		// selected and no schedule loads.
		if (ListHelper.isNullOrEmpty(employeeList)) {
			return;
		}

		EmployeeSpinnerAdapter employeeSpinnerAdapter =
				new EmployeeSpinnerAdapter(getContext(), R.layout.view_spinner_item_2, employeeList);
		employeeSpinner.setAdapter(employeeSpinnerAdapter);

		// Preselects the logged-in employee by id; getSpinnerIndex returns 0 when no id matches,
		// so the first employee is chosen.
		employeeSpinner.setSelection(
				getSpinnerIndex(employeeSpinner, Session.getEmployeeDetail().employeeId));

		// Tapping anywhere on the employee row opens the spinner's dropdown.
		selectedEmployeeLayout.setOnClickListener(v -> {
			employeeSpinner.performClick();
		});

		// Each selection stores the employee, loads that person's thumbnail into the round profile
		// image with a Picasso built on the fragment's httpClient, and reloads whichever tab is
		// selected for that person.
		employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				//pull current selected, set picture
				selectedEmployee = (EmployeeBasic) employeeSpinner.getSelectedItem();

				String imageUrl = "https://hr-portal.example/hrosapi/employeeprocess/GetEmployeeThumbnail/"
						+ selectedEmployee.employeeId;
				new Picasso.Builder(context)
						.downloader(new OkHttp3Downloader(httpClient))
						.build()
						.load(imageUrl)
						.into(profileImage);

				//pull current tab and reset data
				if (dayTab.isSelected()) {
					onDayTabClicked();
				} else if (weekTab.isSelected()) {
					onWeekTabClicked();
				}
			}

			@Override public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void onGetAssignmentListForDaySuccess(DashboardResponse dashboardResponse) {
		// The old blocks are cleared first, so an empty or failed response leaves a blank timeline
		// instead of the previous day's events.
		dayEventLayout.removeAllViews();

		if (dashboardResponse == null || ListHelper.isNullOrEmpty(dashboardResponse.scheduleList)) {
			enableDateChange(true);
			enableDayWeekTabChange(true);
			return;
		}

		//build columns
		List<RelativeLayout> eventColumnList = new ArrayList<>();
		// The view model decides how many side-by-side columns the day needs; each column gets
		// weight 1, so with three columns each takes a third of the width.
		int columnCount = viewModel.getMaxColumnCount();

		for (int i = 0; i < columnCount; i++) {
			RelativeLayout eventCol = new RelativeLayout(getContext());
			LinearLayout.LayoutParams eventColLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			eventColLayoutParams.weight = 1f;
			eventCol.setLayoutParams(eventColLayoutParams);
			eventCol.setLayoutTransition(new LayoutTransition());

			eventColumnList.add(eventCol);
			dayEventLayout.addView(eventCol);
		}

		//place events in columns
		for (int i = 0; i < dashboardResponse.scheduleList.size(); i++) {
			// Each assignment's column value indexes eventColumnList, so it must be below
			// columnCount; non-managers skip unpublished entries.
			ScheduleAssignment assignment = dashboardResponse.scheduleList.get(i);

			//non-managers only see published events
			if (!Session.getEmployeeDetail().isManager && !assignment.published) {
				continue;
			}

			RelativeLayout eventColumn = eventColumnList.get(assignment.column);
			RelativeLayout event = (RelativeLayout) getLayoutInflater().inflate(
					R.layout.view_scheduling_event, eventColumn, false);

			//set up event so it looks good if it's tiny
			TextView eventText = event.findViewById(R.id.eventName);
			ImageView hiddenDeleteIcon = event.findViewById(R.id.deleteIcon);
			Drawable background = event.getBackground();

			// Both times use a pattern with no zone, so they are read in the device's default
			// zone.
			DateTime startDate = DateTime.parse(assignment.startDate,
					DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));
			DateTime endDate = DateTime.parse(assignment.endDate,
					DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"));

			String eventString = String.format("%s\n%s - %s",
					assignment.title,
					startDate.toString("h:mm a").toLowerCase(),
					endDate.toString("h:mm a").toLowerCase());
			// Default padding is for the two-line label, with the title on one line and the time
			// range on the next.
			eventText.setPadding(30, 30, 5, 30);

			//check if too small to show two lines
			int duration = Minutes.minutesBetween(startDate, endDate).getMinutes();
			// Blocks under 30 minutes get a one-line label and tighter padding and are drawn 30
			// minutes tall, so a 15-minute entry takes 30 dp, the same as a 30-minute one.
			if (duration < 30) {
				eventText.setPadding(30, 10, 5, 10);
				eventString = String.format("%s @ %s - %s",
						assignment.title,
						startDate.toString("h:mm a").toLowerCase(),
						endDate.toString("h:mm a").toLowerCase());
				duration = 30;
			}

			eventText.setText(eventString);

			// Minutes from the start day's own midnight; a 14:15 start gives 855, placing the
			// block 855 dp from the top.
			int startTop = Minutes.minutesBetween(
					startDate.withTimeAtStartOfDay(), startDate).getMinutes();

			// Managers see unpublished entries in salmon; every other block is coloured by
			// eventTypeId: 1 blue, 2 the desaturated accent, anything else gray.
			if (background instanceof GradientDrawable) {
				if (Session.getEmployeeDetail().isManager && !assignment.published) {
					((GradientDrawable) background).setColor(
							ContextCompat.getColor(context, R.color.colorSalmon));
				} else {
					//color code by type
					if (assignment.eventTypeId == 1) {
						((GradientDrawable) background).setColor(
								ContextCompat.getColor(context, R.color.colorBlue));
					} else if (assignment.eventTypeId == 2) {
						((GradientDrawable) background).setColor(
								ContextCompat.getColor(context, R.color.colorAccentDesaturated));
					} else {
						((GradientDrawable) background).setColor(
								ContextCompat.getColor(context, R.color.colorMainGray));
					}
				}
			}

			// One dp less than the duration leaves a gap between back-to-back blocks, so 45
			// minutes gives 44 dp.
			int height = DeviceHelper.dpToInt(duration * dpPerMinute - 1);
			LinearLayout.LayoutParams layoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			layoutParams.setMargins(6, DeviceHelper.dpToInt(startTop * dpPerMinute), 0, 0);
			event.setLayoutParams(layoutParams);

			// A block can be edited or deleted only when its eventTypeId is 2, it belongs to the
			// logged-in employee and it ends after the start of today; every other block has its
			// click handlers cleared and the delete icon hidden.
			if (assignment.eventTypeId == 2 &&
					assignment.employeeId.equals(Session.getEmployeeDetail().employeeId) &&
					endDate.isAfter(DateTime.now().withTimeAtStartOfDay())) {
				event.setOnClickListener(v -> {
					List<Object> objectList = new ArrayList<>();
					objectList.add(thisFragment);
					objectList.add(RequestCodeType.SCHEDULE_UPDATE_UNAVAILABILITY.getValue());
					objectList.add(assignment);

					navigationManager.openFragment(FragmentType.SCHEDULE_UNAVAILABILITY, objectList);
				});

				hiddenDeleteIcon.setOnClickListener(v -> {
					List<Object> objectList = new ArrayList<>();
					objectList.add(thisFragment);
					objectList.add(RequestCodeType.SCHEDULE_DELETE_UNAVAILABILITY.getValue());
					objectList.add(assignment);

					navigationManager.openFragment(FragmentType.SCHEDULE_UNAVAILABILITY, objectList);
				});

				hiddenDeleteIcon.setVisibility(View.VISIBLE);
			} else {
				event.setOnClickListener(null);
				hiddenDeleteIcon.setOnClickListener(null);
				hiddenDeleteIcon.setVisibility(View.GONE);
			}

			eventColumn.addView(event);

		}

		// Loading ends here, so the date arrows and tabs turn back on.
		enableDateChange(true);
		enableDayWeekTabChange(true);

	}

	/**
	 * Null responses and empty lists become an empty list, so the adapter is still updated and the
	 * previous week's rows are cleared.
	 */
	private void onGetAssignmentListForWeekSuccess(DashboardResponse dashboardResponse) {
		if (dashboardResponse == null) {
			dashboardResponse = new DashboardResponse();
		}

		if (ListHelper.isNullOrEmpty(dashboardResponse.scheduleList)) {
			dashboardResponse.scheduleList = new ArrayList<>();
		}

		// The view model groups the raw list into the adapter's rows, using the week's Monday as
		// the first day.
		schedulingWeekRecyclerAdapter.updateData(
				viewModel.wrapAssignmentListForWeek(getShiftedSelectedDate(),
						dashboardResponse.scheduleList));

		enableDateChange(true);
		enableDayWeekTabChange(true);
	}

	private void onUnavailabilitySuccess(HrosResponse hrosResponse) {
		// On a failed or missing response the dialog stays open and nothing is refreshed.
		if (hrosResponse == null || !hrosResponse.success) {
			return;
		}

		//close unavailability dialog
		navigationManager.closeScheduleUnavailabilityDialog();

		//refresh current view
		if (weekTab.isSelected()) onWeekTabClicked(); else onDayTabClicked();
	}

	/**
	 * Closes the dialog and reloads the selected tab whatever the response text is.
	 */
	private void onDeleteScheduleAssignmentSuccess(String hrosResponse) {
		//close unavailability dialog
		navigationManager.closeScheduleUnavailabilityDialog();

		//refresh current view
		if (weekTab.isSelected()) onWeekTabClicked(); else onDayTabClicked();
	}

	/**
	 * In day view the date moves by one day, in week view by seven days; the week view then shifts
	 * to that week's Monday, so the week shown moves exactly one week.
	 */
	private void onDateChanged(boolean forward) {
		if (dayTab.isSelected()) {
			if (forward) {
				selectedStartDate = selectedStartDate.plusDays(1);
			} else {
				selectedStartDate = selectedStartDate.minusDays(1);
			}

			onDayTabClicked();
		} else if (weekTab.isSelected()) {
			if (forward) {
				selectedStartDate = selectedStartDate.plusWeeks(1);
			} else {
				selectedStartDate = selectedStartDate.minusWeeks(1);
			}

			onWeekTabClicked();
		}
	}

	/**
	 * Returns the Monday of the week holding selectedStartDate, first setting that date to today
	 * if it is unset.
	 */
	private DateTime getShiftedSelectedDate() {
		//default to today if unset
		if (selectedStartDate == null) {
			selectedStartDate = DateTime.now().toLocalDate().toDateTimeAtStartOfDay();
		}

		// Joda numbers days Monday = 1 to Sunday = 7, so a Wednesday (3) moves back 2 days and a
		// Sunday (7) moves back 6, both reaching that week's Monday.
		int dayOfWeek = selectedStartDate.getDayOfWeek();

		//shift back to the Monday of the selected week
		return selectedStartDate.minusDays(dayOfWeek - 1);
	}

	/**
	 * Passing false removes the click handlers instead of disabling the views, so taps do nothing
	 * until true puts them back.
	 */
	private void enableDateChange(boolean enable) {
		if (enable) {
			datePreviousImage.setOnClickListener(v -> {
				onDateChanged(false);
			});

			dateNextImage.setOnClickListener(v -> {
				onDateChanged(true);
			});
		} else {
			datePreviousImage.setOnClickListener(null);
			dateNextImage.setOnClickListener(null);
		}
	}

	private void enableDayWeekTabChange(boolean enable) {
		// The code takes the tab layout's first child as the strip that holds the tab views, and
		// turns clicking on or off for each tab in it.
		LinearLayout tabLayout = (LinearLayout) viewTabLayout.getChildAt(0);

		tabLayout.setEnabled(enable);

		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setClickable(enable);
		}
	}

	/**
	 * Tabs are locked right away and unlocked by the day success callback; the header shows the
	 * full month name and day number.
	 */
	private void onDayTabClicked() {
		enableDayWeekTabChange(false);

		dateText.setText(selectedStartDate.toString("MMMM d"));
		dayScroll.setVisibility(View.VISIBLE);
		assignmentRecycler.setVisibility(View.GONE);

		// Without a selected employee only the header and visibility change, and no request is
		// made.
		if (selectedEmployee == null || !StringHelper.hasValue(selectedEmployee.employeeId)) {
			return;
		}

		setupDayLayout(selectedEmployee.employeeId);
	}

	/**
	 * The header spans the Monday of the selected week to the Sunday after it, found as Monday
	 * plus one week minus one day.
	 */
	private void onWeekTabClicked() {
		enableDayWeekTabChange(false);

		DateTime shiftedEndDate = getShiftedSelectedDate().plusWeeks(1).minusDays(1);
		String monthString = String.format("%s - %s",
				getShiftedSelectedDate().toString("MMM d"),
				shiftedEndDate.toString("MMM d"));
		dateText.setText(monthString);
		dayScroll.setVisibility(View.GONE);
		assignmentRecycler.setVisibility(View.VISIBLE);

		if (selectedEmployee == null || !StringHelper.hasValue(selectedEmployee.employeeId)) {
			return;
		}

		setupWeekLayout(selectedEmployee.employeeId);
	}

	//------------------------------------------------------------------------------------------------------------------
	//Utility Methods
	//------------------------------------------------------------------------------------------------------------------

	private int getSpinnerIndex(Spinner spinner, String text) {
		// Returns the position whose employee id equals the given text, or 0 when none matches or
		// when reading or casting an item fails.
		try {
			for (int i = 0; i < spinner.getCount(); i++) {
				EmployeeBasic item = (EmployeeBasic) spinner.getItemAtPosition(i);

				if (item.employeeId != null && item.employeeId.equals(text)) {
					return i;
				}
			}
			return 0;
		} catch (Exception e) {
			return 0;
		}
	}

}
