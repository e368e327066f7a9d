/*
 * Shows talent goals as folding cards. Each row is a FoldingCell with a summary face and an edit
 * face, both filled from the same Goal in bind. Tapping the summary face or the collapse icon
 * tells the listener an animation is starting and toggles the cell, and onBindViewHolder folds
 * each freshly bound cell. The edit face has spinners over the goal enums, an ongoing checkbox and
 * a completion date shown only for COMPLETED. One DatePickerDialog per holder writes the picked
 * date into whichever date field was tapped last. Delete taps reach the listener with the adapter
 * position, and save taps with the Goal.
 */
package com.ixvivik.insidetesla.adapter;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ramotion.foldingcell.FoldingCell;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.TalentGoalStatusType;
import com.ixvivik.insidetesla.enums.TalentGoalType;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.model.talent.Goal;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class GoalFoldRecyclerAdapter extends RecyclerView.Adapter<GoalFoldRecyclerAdapter.ViewHolder> {

    /**
     * Empty until updateData, and replaced as a whole rather than changed in place.
     */
    private List<Goal> goalList = Collections.emptyList();
    private OnItemClickListener listener;

    public GoalFoldRecyclerAdapter(OnItemClickListener listener) { this.listener = listener; }

    @Override
    public GoalFoldRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_talent_goals_folding_item, parent, false);
        return new GoalFoldRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GoalFoldRecyclerAdapter.ViewHolder holder, int position) {

        // The delete callback reads the holder's current adapter position, so it stays correct
        // when items are inserted or removed without a rebind.
        holder.bind(goalList.get(position), position, listener);
        // Folds the cell right after binding, so a recycled cell that was opened for another goal
        // comes back closed.
        holder.cell.fold(false);
    }

    public void updateData(List<Goal> goalList) {

        // Diffed before the swap and dispatched after it, so the notifications match the list that
        // getItemCount now reads.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.goalList, goalList));
        this.goalList = goalList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() { return goalList.size(); }

    /**
     * The holder itself is the dialog's OnDateSetListener, so a picked date is written back to
     * this holder's fields and text views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements DatePickerDialog.OnDateSetListener {

        private RelativeLayout viewTalentGoals;
        private TextView goalTitleText, goalTypeText, targetDateText, completionDateText, statusBadgeText, deleteText, saveText, cardTargetTitleText, cardTargetDateText, cardCompletionTitleText, cardCompletionDateText;
        private LinearLayout viewTalentGoalsEdit;
        private ImageView collapseImage;
        private EditText cardGoalTitleEditText, descriptionEditText;
        private Spinner goalTypeSpinner, supportTypeSpinner, statusSpinner;
        private CheckBox cascadeCheckBox, ongoingCheckBox;
        private DatePickerDialog datePickerDialog;
        /**
         * Hold the last dates picked in this holder; only onDateSet sets them.
         */
        private DateTime targetDate, completionDate;
        /**
         * Tell onDateSet which date field the dialog was opened for. Each date click listener sets
         * one flag and clears the other.
         */
        private boolean targetSelected, completionSelected;

        /**
         * Package-visible so onBindViewHolder can fold it.
         */
        final FoldingCell cell;

        ViewHolder(View viewLayout) {

            super(viewLayout);

            cell = viewLayout.findViewById(R.id.foldingCell);
            viewTalentGoals = cell.findViewById(R.id.viewTalentGoals);
            goalTitleText = viewTalentGoals.findViewById(R.id.goalTitleText);
            goalTypeText = viewTalentGoals.findViewById(R.id.goalTypeText);
            targetDateText = viewTalentGoals.findViewById(R.id.targetDateText);
            completionDateText = viewTalentGoals.findViewById(R.id.completionDateText);
            statusBadgeText = viewTalentGoals.findViewById(R.id.statusBadgeText);

            viewTalentGoalsEdit = cell.findViewById(R.id.viewTalentGoalsEdit);
            collapseImage = viewTalentGoalsEdit.findViewById(R.id.collapseImage);
            cardGoalTitleEditText = viewTalentGoalsEdit.findViewById(R.id.cardGoalTitleEditText);
            goalTypeSpinner = viewTalentGoalsEdit.findViewById(R.id.goalTypeSpinner);
            statusSpinner = viewTalentGoalsEdit.findViewById(R.id.statusSpinner);
            cascadeCheckBox = viewTalentGoalsEdit.findViewById(R.id.cascadeCheckBox);
            supportTypeSpinner = viewTalentGoalsEdit.findViewById(R.id.supportSpinner);
            ongoingCheckBox = viewTalentGoalsEdit.findViewById(R.id.ongoingCheckBox);
            cardTargetTitleText = viewTalentGoalsEdit.findViewById(R.id.cardTargetTitleText);
            cardCompletionTitleText = viewTalentGoalsEdit.findViewById(R.id.cardCompletionTitleText);
            cardTargetDateText = viewTalentGoalsEdit.findViewById(R.id.cardTargetDateText);
            cardCompletionDateText = viewTalentGoalsEdit.findViewById(R.id.cardCompletionDateText);
            descriptionEditText = viewTalentGoalsEdit.findViewById(R.id.descriptionEditText);
            deleteText = viewTalentGoalsEdit.findViewById(R.id.deleteText);
            saveText = viewTalentGoalsEdit.findViewById(R.id.saveText);

            // The cell's tag points back to its holder, so code that holds only the cell view can
            // reach it.
            cell.setTag(this);
        }

        @SuppressWarnings("unchecked")
        @SuppressLint("SetTextI18n")
        void bind(final Goal item, final int position, final OnItemClickListener listener) {

            // Both faces are filled from this goal, so a recycled cell shows no earlier goal's data.
            goalTitleText.setText(item.title);
            goalTypeText.setText(item.goalType);
            targetDateText.setText(item.targetDate);
            completionDateText.setText(item.completionDate);
            statusBadgeText.setText(item.goalStatusName);
            cardGoalTitleEditText.setText(item.title);
            descriptionEditText.setText(item.description);
            cardTargetDateText.setText(item.targetDate);
            cardCompletionDateText.setText(item.completionDate);
            cascadeCheckBox.setChecked(item.cascading);

            viewTalentGoals.setOnClickListener(v -> {

                // The listener is notified before the toggle begins.
                listener.onAnimationStarted();
                cell.toggle(false);
            });

            collapseImage.setOnClickListener(v -> {

                listener.onAnimationStarted();
                cell.toggle(false);
            });

            // New spinner adapters are built on every bind. The goal type spinner lists
            // TalentGoalType values; the other two list TalentGoalStatusType values.
            goalTypeSpinner.setAdapter(new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, TalentGoalType.values()));
            supportTypeSpinner.setAdapter(new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, TalentGoalStatusType.values()));
            statusSpinner.setAdapter(new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, TalentGoalStatusType.values()));
            // The spinners list the enums' values in order, so a constant's ordinal is its position.
            TalentGoalType goalType = TalentGoalType.fromString(item.goalType);
            // A goalType for which fromString returns null selects the first entry, position 0.
            goalTypeSpinner.setSelection(goalType != null ? goalType.ordinal() : 0);
            // goalStatusId is checked for null first, so fromInt is never called with it. Both a
            // null id and an id that fromInt maps to null select position 0.
            TalentGoalStatusType status = item.goalStatusId != null ? TalentGoalStatusType.fromInt(item.goalStatusId) : null;
            statusSpinner.setSelection(status != null ? status.ordinal() : 0);

            // getAdapterPosition can be RecyclerView.NO_POSITION while the holder is being
            // removed, and that value is passed on as is.
            deleteText.setOnClickListener(v -> { listener.onDeleteClicked(getAdapterPosition()); });
            saveText.setOnClickListener(v -> { listener.onSaveClicked(item); });

            // DatePickerDialog months are zero-based, Joda months start at 1
            datePickerDialog = new DatePickerDialog(Objects.requireNonNull(itemView.getContext()), this, DateTime.now().getYear(), DateTime.now().getMonthOfYear() - 1, DateTime.now().getDayOfMonth());

            // The flags are set before show, so onDateSet writes to the target field.
            cardTargetDateText.setOnClickListener(v -> {

                targetSelected = true;
                completionSelected = false;
                datePickerDialog.show();
            });

            cardCompletionDateText.setOnClickListener(v -> {

                completionSelected = true;
                targetSelected = false;
                datePickerDialog.show();
            });

            // Attached before setChecked below, so an ongoing goal hides the target-date row even
            // on its first bind. INVISIBLE keeps the row's space, so the card does not shift.
            ongoingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                if(isChecked) {

                    cardTargetTitleText.setVisibility(View.INVISIBLE);
                    cardTargetDateText.setVisibility(View.INVISIBLE);
                } else {

                    cardTargetTitleText.setVisibility(View.VISIBLE);
                    cardTargetDateText.setVisibility(View.VISIBLE);
                }
            });
            ongoingCheckBox.setChecked(item.ongoing);

            // The completion-date row is shown only while COMPLETED is selected. The == comparison
            // works because each enum constant is a single instance.
            statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    if(statusSpinner.getSelectedItem() == TalentGoalStatusType.COMPLETED) {

                        cardCompletionTitleText.setVisibility(View.VISIBLE);
                        cardCompletionDateText.setVisibility(View.VISIBLE);
                    } else {

                        cardCompletionTitleText.setVisibility(View.GONE);
                        cardCompletionDateText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {

            // If neither flag is set, as before any date field has been tapped, the picked date is
            // ignored.
            if(targetSelected) {

                // month + 1 turns the dialog's zero-based month back into Joda's, so index 0
                // becomes January (1). The time is midnight in the default zone, and the text
                // shows the abbreviated month, the day and a four-digit year.
                targetDate = new DateTime(year, (month + 1), day, 0, 0, 0, 0);
                cardTargetDateText.setText(targetDate.toString("MMM d yyyy"));
            } else if(completionSelected) {

                completionDate = new DateTime(year, (month + 1), day, 0, 0, 0, 0);
                cardCompletionDateText.setText(completionDate.toString("MMM d yyyy"));
            }
        }

    }

    /**
     * onAnimationStarted fires on each fold-toggle tap, onDeleteClicked receives an adapter
     * position, and onSaveClicked receives the Goal bound to that row.
     */
    public interface OnItemClickListener {

        void onDeleteClicked(int position);
        void onSaveClicked(Goal item);
        void onAnimationStarted();
    }
}
