/*
 * Shows a form for creating a goal or editing an existing one, taking the goal and its collection
 * from the fragment arguments. onCreateView calls setViews and then setListeners, which seeds the
 * defaults (individual type, status 5), fills the form from the goal when one was passed, builds
 * the supporting-goal spinner and the status picker, and applies visibility. Picker callbacks
 * (onDateSet, onActionSheetItemClicked) update the selected type, status and dates held in fields,
 * and setupVisibility works out again which sections show. Saving checks the title, copies the
 * form state into the goal in postGoal and posts it through the view model; deleting asks for
 * confirmation first.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.SupportGoalSpinnerAdapter;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.enums.TalentGoalType;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.response.HrosResponse;
import com.ixvivik.insidetesla.model.talent.Goal;
import com.ixvivik.insidetesla.model.talent.GoalCollection;
import com.ixvivik.insidetesla.model.talent.GoalStatus;
import com.ixvivik.insidetesla.model.talent.GoalType;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.model.ui.PickerItem;
import com.ixvivik.insidetesla.viewmodel.GoalEditViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class GoalEditFragment extends BaseLogFragment implements DatePickerDialog.OnDateSetListener, ActionSheetFragment.OnActionSheetSelectedListener, MessageListenerFragment.OnMessageButtonSelectedListener
{
   /**
    * Argument keys written by newInstance and read back in onCreate.
    */
   private static final String GOAL = "goal";
   private static final String GOAL_COLLECTION = "goalCollection";

   // InitialData
   private Goal goal;
   /**
    * Source of the supporting-goal choices and of the goal-status list offered by the status
    * picker.
    */
   private GoalCollection goalCollection;

   // Views
   private EditText cardGoalTitleEditText;
   private EditText descriptionEditText;
   private RelativeLayout completionLayout;
   private RelativeLayout supportLayout;
   private RelativeLayout targetLayout;
   private Spinner supportSpinner;
   private CheckBox ongoingCheckBox;
   private CheckBox cascadeCheckBox;
   private TextView targetDateText;
   private TextView completionDateText;
   private TextView goalTypeText;
   private TextView goalStatusText;
   private TextView saveText;
   private TextView deleteText;

   // CustomVariables
   private boolean completionSelected;
   /**
    * Together with completionSelected, records which date row opened the shared date picker so
    * onDateSet knows which field to write; each row listener sets exactly one of the two true.
    */
   private boolean targetSelected;
   /**
    * Picked or loaded dates, held at midnight when picked; postGoal writes them back as ISO
    * strings, or null when unset.
    */
   private DateTime completionDate;
   private DateTime targetDate;
   /**
    * Set in setListeners before any read; setupVisibility and postGoal read its id, and id 6 is
    * the one that shows and keeps the completion date.
    */
   private GoalStatus selectedGoalStatus;
   /**
    * Can become null when an edited goal's stored type string is not recognised; postGoal then
    * leaves goal.goalType as it was.
    */
   private TalentGoalType selectedGoalType;
   /**
    * One dialog shared by both date rows, opened on today's date.
    */
   private DatePickerDialog datePickerDialog;

   // ViewModel
   private GoalEditViewModel viewModel;


   public static GoalEditFragment newInstance()
   {
      return new GoalEditFragment();
   }

   /**
    * Both values go into the argument bundle and are read back in onCreate; a null goal makes the
    * screen an add form.
    */
   public static GoalEditFragment newInstance(Goal goal, GoalCollection goalCollection)
   {
      GoalEditFragment fragment = new GoalEditFragment();
      Bundle bundle = new Bundle();

      bundle.putParcelable(GOAL, goal);
      bundle.putParcelable(GOAL_COLLECTION, goalCollection);

      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // Without arguments, goal and goalCollection stay null and the screen opens as an add form.
      if (getArguments() == null)
         return;

      goal = getArguments().getParcelable(GOAL);
      goalCollection = getArguments().getParcelable(GOAL_COLLECTION);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      View view = inflater.inflate(R.layout.fragment_goal_edit, container, false);

      // The view model must exist before setListeners runs, because the pickers and the save and
      // delete actions call it.
      viewModel = getViewModel(GoalEditViewModel.class);

      if (goal == null)
         setupFragment(R.string.title_add_goal, true);
      else
         setupFragment(R.string.title_edit_goal, true);

      setViews(view);
      setListeners();

      return view;
   }

   @Override
   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
   {
      if (targetSelected)
      {
         // DatePicker months run 0 to 11 while DateTime uses 1 to 12, so picking March gives
         // monthOfYear 2, stored as month 3 at midnight.
         targetDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
         targetDateText.setText(targetDate.toString(getResources().getString(R.string.date_month_short_day_year_full)));
      }
      else if(completionSelected)
      {
         completionDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
         completionDateText.setText(completionDate.toString(getResources().getString(R.string.date_month_short_day_year_full)));
      }
   }

   /**
    * Must run before setListeners, which uses each of these views.
    */
   public void setViews(View view)
   {
      cardGoalTitleEditText = view.findViewById(R.id.cardGoalTitleEditText);
      goalTypeText = view.findViewById(R.id.goalTypeText);
      cascadeCheckBox = view.findViewById(R.id.cascadeCheckBox);
      supportLayout = view.findViewById(R.id.supportLayout);
      supportSpinner = view.findViewById(R.id.supportSpinner);
      ongoingCheckBox = view.findViewById(R.id.ongoingCheckBox);
      goalStatusText = view.findViewById(R.id.goalStatusText);
      targetLayout = view.findViewById(R.id.targetLayout);
      targetDateText = view.findViewById(R.id.cardTargetDateText);
      completionLayout = view.findViewById(R.id.completionLayout);
      completionDateText = view.findViewById(R.id.cardCompletionDateText);
      descriptionEditText = view.findViewById(R.id.descriptionEditText);
      deleteText = view.findViewById(R.id.deleteText);
      saveText = view.findViewById(R.id.saveText);
   }

   public void setListeners()
   {
      goalTypeText.setOnClickListener(view -> openActionSheetDialog(viewModel.getGoalTypeList(), this, RequestCodeType.GOAL_EDIT_GOAL_TYPE.getValue()));
      // Defaults for a new goal; setupEditedGoal and setupGoalStatusList replace them when
      // editing.
      selectedGoalType = TalentGoalType.INDIVIDUAL;
      goalTypeText.setText(selectedGoalType.getValue());

      // Toggling ongoing hides or shows the target date row right away.
      ongoingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> setTargetLayoutVisibility());
      selectedGoalStatus = new GoalStatus();
      // Status id 5 with the default-new label is the starting status; setupVisibility hides the
      // completion row for it.
      selectedGoalStatus.id = 5;
      selectedGoalStatus.name = getResources().getString(R.string.text_goals_default_new);
      goalStatusText.setText(selectedGoalStatus.name);

      deleteText.setOnClickListener(view -> deleteGoal());
      saveText.setOnClickListener(view -> onSaveGoalClicked());

      // DatePickerDialog takes a zero-based month, hence the minus one; requireNonNull throws if
      // the fragment has no context.
      datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getContext()), this, DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());

      // Each row sets its own flag and clears the other before showing the shared dialog, so the
      // next onDateSet writes only the row last tapped.
      targetLayout.setOnClickListener(view ->
      {
         targetSelected = true;
         completionSelected = false;

         datePickerDialog.show();
      });

      completionLayout.setOnClickListener(view ->
      {
         completionSelected = true;
         targetSelected = false;

         datePickerDialog.show();
      });

      // The goal's fields are filled in before the list setups, so their setupVisibility calls see
      // the edited goal's type.
      if (goal != null)
         setupEditedGoal();

      setupSupportGoalList();
      // Status is set up last: setupSupportGoalList's visibility pass still sees the default
      // status, and this call redoes it with the edited goal's status.
      setupGoalStatusList();
   }

   public void setupEditedGoal()
   {
      if (StringHelper.hasValue(goal.title))
         cardGoalTitleEditText.setText(goal.title.trim());

      if (StringHelper.hasValue(goal.goalType))
      {
         goalTypeText.setText(goal.goalType);
         // fromString may return null for an unknown type string; postGoal then keeps the stored
         // type string.
         selectedGoalType = TalentGoalType.fromString(goal.goalType);
      }

      cascadeCheckBox.setChecked(goal.cascading);
      ongoingCheckBox.setChecked(goal.ongoing);

      // When the helper returns null the label keeps its layout text and postGoal later sends no
      // target date.
      targetDate = DateTimeHelper.isoToDateTime(goal.targetDate, getResources().getString(R.string.date_iso));
      if (targetDate != null)
         targetDateText.setText(targetDate.toString(getResources().getString(R.string.date_month_short_day_year_full)));

      completionDate = DateTimeHelper.isoToDateTime(goal.completionDate, getResources().getString(R.string.date_iso));
      if (completionDate != null)
         completionDateText.setText(completionDate.toString(getResources().getString(R.string.date_month_short_day_year_full)));

      if (StringHelper.hasValue(goal.description))
         descriptionEditText.setText(goal.description.trim());
   }

   public void setupSupportGoalList()
   {
      // Index 0 is always a none entry with a null goalId, so choosing it clears the supporting
      // goal in postGoal, and getSpinnerIndex falls back to it.
      List<Goal> goalList = new ArrayList<>();
      Goal defaultGoal = new Goal();
      defaultGoal.goalId = null;
      defaultGoal.title = getResources().getString(R.string.text_goals_default_none);
      goalList.add(defaultGoal);

      if (!ListHelper.isNullOrEmpty(goalCollection.supportGoalList))
         goalList.addAll(goalCollection.supportGoalList);

      SupportGoalSpinnerAdapter adapter = new SupportGoalSpinnerAdapter((getContext()), R.layout.view_spinner_item_1, goalList);
      supportSpinner.setAdapter(adapter);

      // Example: with supporting goals 12 and 40 the list is [none, 12, 40]; a supportingGoalId of
      // 40 selects index 2, and an id not in the list selects index 0.
      if (goal != null && goal.supportingGoalId != null)
         supportSpinner.setSelection(getSpinnerIndex(supportSpinner, goal.supportingGoalId));

      setupVisibility();
   }

   public void setupGoalStatusList()
   {
      // Options come from the collection's status list; the request code sends the choice to the
      // status branch of onActionSheetItemClicked.
      goalStatusText.setOnClickListener(view -> openActionSheetDialog(viewModel.getGoalStatusList(goalCollection.goalStatusList), this, RequestCodeType.GOAL_EDIT_GOAL_STATUS.getValue()));

      if (goal != null)
      {
         // The edited goal's stored status replaces the default status 5.
         goalStatusText.setText(goal.goalStatusName);
         selectedGoalStatus = new GoalStatus();
         selectedGoalStatus.name = goal.goalStatusName;
         selectedGoalStatus.id = goal.goalStatusId;
      }

      setupVisibility();
   }

   public void onSaveGoalClicked()
   {
      // The title must have a value; otherwise an error dialog opens and nothing is posted.
      if (!StringHelper.hasValue(cardGoalTitleEditText.getText().toString()))
      {
         openMessageDialog(getResources().getString(R.string.text_goals_title_required));
         return;
      }

      postGoal();
   }

   public void postGoal()
   {
      // A new goal gets id 0, which deleteGoal treats as not yet saved.
      if (goal == null)
      {
         goal = new Goal();
         goal.goalId = 0;
      }

      // Only organizational goals keep a supporting goal; the spinner's none entry gives a null
      // id.
      if (selectedGoalType == TalentGoalType.ORGANIZATIONAL)
      {
         goal.cascading = cascadeCheckBox.isChecked();

         Goal selectedSupportGoal = (Goal)supportSpinner.getSelectedItem();
         goal.supportingGoalId = selectedSupportGoal.goalId;
      }
      else
      {
         goal.cascading = false;
         goal.supportingGoalId = null;
      }

      // The final cascading value comes from the manager flag alone: a manager's checkbox state is
      // kept for any type, and everyone else sends false.
      if (Session.getEmployeeDetail().isManager)
         goal.cascading = cascadeCheckBox.isChecked();
      else
         goal.cascading = false;

      if (targetDate != null)
         goal.targetDate = targetDate.toDateTimeISO().toString();
      else
         goal.targetDate = null;

      // A completion date is kept only while the selected status has id 6; picking another status
      // drops a date loaded earlier.
      if (selectedGoalStatus.id == 6 && completionDate != null)
         goal.completionDate = completionDate.toDateTimeISO().toString();
      else
         goal.completionDate = null;

      goal.title = cardGoalTitleEditText.getText().toString().trim();
      goal.ongoing = ongoingCheckBox.isChecked();
      goal.description = descriptionEditText.getText().toString().trim();
      // A null type leaves goal.goalType as loaded, so an unrecognised stored type is sent back
      // unchanged.
      if (selectedGoalType != null)
         goal.goalType = selectedGoalType.toString();
      goal.goalStatusId = selectedGoalStatus.id;
      goal.goalStatusName = selectedGoalStatus.name;
      // Owner and audit fields come from the session on every save, for new and edited goals
      // alike.
      goal.employeeId = Session.getEmployeeDetail().employeeId;
      goal.createdBy = Session.getUsername();
      goal.modifiedBy = Session.getUsername();

      // The returned LiveData is observed with this fragment as owner; onPostGoalSuccess then
      // closes dialogs and navigates back on success.
      Objects.requireNonNull(viewModel.postGoal(goal)).observe(this, this::onPostGoalSuccess);
   }

   public void deleteGoal()
   {
      // With no goal, or an id below 1, nothing has been saved to delete, so the screen just
      // closes.
      if (goal == null || goal.goalId < 1)
      {
         navigationManager.navigateBack(getActivity());
         return;
      }

      ConfirmationItem messageItem = new ConfirmationItem();
      messageItem.title = getResources().getString(R.string.subtitle_goals_delete_goal);
      messageItem.description = getResources().getString(R.string.text_goals_are_you_sure_delete);
      messageItem.buttonText1 = getResources().getString(R.string.button_cancel);
      messageItem.buttonText2 = getResources().getString(R.string.button_delete);
      messageItem.celebrate = false;

      // The request code ties the answer to this dialog; button 2 is Delete and leads to
      // onMessageListenerButton2Clicked.
      openMessageDialog(this, RequestCodeType.GOAL_EDIT_DELETE.getValue(), messageItem);
   }

   public void onPostGoalSuccess(HrosResponse response)
   {
      closeDialogs();

      // A null response or success false keeps the user on the form with an error message.
      if (response != null && response.success)
         navigationManager.navigateBack(getActivity());
      else
         openMessageDialog(getResources().getString(R.string.text_generic_error_submit_goal), getResources().getString(R.string.text_generic_error_description));
   }

   public void onDeleteGoalSuccess(String response)
   {
      closeDialogs();

      // Only a null response is reported; any non-null string is taken as success and nothing more
      // happens here.
      if (response == null)
         openMessageDialog(getResources().getString(R.string.text_generic_error_delete_goal), getResources().getString(R.string.text_generic_error_description));
   }

   /**
    * Scans the items in order comparing goal ids, skipping the none entry through the null check;
    * no match or any exception returns 0, the none entry.
    */
   private int getSpinnerIndex(Spinner spinner, int val)
   {
      try
      {
         for (int index = 0; index < spinner.getCount(); index++)
         {
            Goal goal = (Goal)spinner.getItemAtPosition(index);
            if (goal.goalId != null && goal.goalId == val)
               return index;
         }
      }
      catch (Exception e)
      {
         return 0;
      }

      return 0;
   }

   private void setupVisibility()
   {
      // Works out every conditional section again from current state, so it is called after each
      // selection change.
      setTargetLayoutVisibility();

      if (selectedGoalType == TalentGoalType.ORGANIZATIONAL)
      {
         supportLayout.setVisibility(View.VISIBLE);

         // The cascade option shows only for managers on organizational goals.
         if (Session.getEmployeeDetail().isManager)
            cascadeCheckBox.setVisibility(View.VISIBLE);
         else
            cascadeCheckBox.setVisibility(View.GONE);
      }
      else
      {
         supportLayout.setVisibility(View.GONE);
         cascadeCheckBox.setVisibility(View.GONE);
      }

      if (selectedGoalStatus.id == 6)
         completionLayout.setVisibility(View.VISIBLE);
      else
         completionLayout.setVisibility(View.GONE);

      // Delete is shown only when an existing goal is being edited.
      if (goal != null)
         deleteText.setVisibility(View.VISIBLE);
   }

   private void setTargetLayoutVisibility()
   {
      if (ongoingCheckBox.isChecked())
         targetLayout.setVisibility(View.GONE);
      else
         targetLayout.setVisibility(View.VISIBLE);
   }

   @Override
   public void onActionSheetItemClicked(PickerItem item, int requestCode)
   {
      // Entries with no attached object are ignored.
      if (item.parcelableObject == null)
         return;

      if (requestCode == RequestCodeType.GOAL_EDIT_GOAL_TYPE.getValue())
      {
         // An unrecognised type name leaves selectedGoalType, the label and the layout
         // unchanged.
         TalentGoalType goalType = TalentGoalType.fromString(((GoalType)item.parcelableObject).name);
         if (goalType != null)
         {
            selectedGoalType = goalType;
            goalTypeText.setText(selectedGoalType.getValue());
            setupVisibility();
         }
      }
      else if (requestCode == RequestCodeType.GOAL_EDIT_GOAL_STATUS.getValue())
      {
         // The picked status object replaces the selection, and its id decides whether the
         // completion row shows.
         selectedGoalStatus = (GoalStatus)item.parcelableObject;
         goalStatusText.setText(selectedGoalStatus.name);

         setupVisibility();
      }
   }

   @Override
   public String setItemText(PickerItem item, int requestCode)
   {
      // Entries with no attached object get an empty label.
      if (item.parcelableObject == null)
         return "";

      // The request code picks which model type to cast to; an unknown code shows a fallback
      // label.
      if (requestCode == RequestCodeType.GOAL_EDIT_GOAL_TYPE.getValue())
         return((GoalType)item.parcelableObject).name;
      else if (requestCode == RequestCodeType.GOAL_EDIT_GOAL_STATUS.getValue())
         return((GoalStatus)item.parcelableObject).name;
      else
         return getResources().getString(R.string.text_goals_default_option_missing);
   }

   @Override
   public void onMessageListenerButton1Clicked(int requestCode)
   {
      // Cancel only closes the dialog; the goal is untouched.
      closeDialogs();
   }

   @Override
   public void onMessageListenerButton2Clicked(int requestCode)
   {
      // Delete is requested and the screen navigates back at once, without waiting for
      // onDeleteGoalSuccess.
      Objects.requireNonNull(viewModel.deleteGoal(goal.goalId)).observe(this, this::onDeleteGoalSuccess);
      navigationManager.navigateBack(getActivity());
   }
}
