/*
 * Shows talent goals in a RecyclerView, one row per Goal inflated from view_talent_goals_item. The
 * owner calls updateData with a new list, and DiffUtil compares it with the held list and
 * dispatches row-level changes, which make RecyclerView call onBindViewHolder for the affected
 * positions. Each ViewHolder.bind fills in the title, type, status text, target and completion
 * dates and badge colour, and forwards a row tap to the listener given to the constructor.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.talent.Goal;

import java.util.Collections;
import java.util.List;

public class GoalRecyclerAdapter extends RecyclerView.Adapter<GoalRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Goal item);
    }

    /**
     * Starts as an immutable empty list, so getItemCount is 0 and DiffUtil has an old list before
     * the first updateData; the field is only ever reassigned, never edited in place here.
     */
    private List<Goal> goalList = Collections.emptyList();
    private OnItemClickListener listener;

    public GoalRecyclerAdapter(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public GoalRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_talent_goals_item, parent, false);
        return new GoalRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoalRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(goalList.get(position), listener);
    }

    /**
     * The diff is computed while goalList still holds the old list, and the field is swapped
     * before dispatching, so binds triggered by the dispatched updates read the new list. The
     * passed list is kept by reference, so changes the caller makes to it later are seen by
     * getItemCount and onBindViewHolder without a diff.
     */
    public void updateData(List<Goal> list) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DiffCallbackHelper(goalList, list));
        goalList = list;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return goalList.size();
    }

    /**
     * Static holder: it never reads the adapter's list, and everything it shows comes from the
     * Goal passed to bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView goalTitleText;
        private TextView goalTypeText;
        private TextView targetDateText;
        private TextView completionDateText;
        private TextView completionDateHeader;
        private TextView statusBadgeText;

        ViewHolder(View itemView) {
            super(itemView);
            goalTitleText = itemView.findViewById(R.id.goalTitleText);
            goalTypeText = itemView.findViewById(R.id.goalTypeText);
            targetDateText = itemView.findViewById(R.id.targetDateText);
            completionDateHeader = itemView.findViewById(R.id.completionDateHeader);
            completionDateText = itemView.findViewById(R.id.completionDateText);
            statusBadgeText = itemView.findViewById(R.id.statusBadgeText);
        }

        void bind(final Goal item, final GoalRecyclerAdapter.OnItemClickListener listener) {
            goalTitleText.setText(item.title);
            goalTypeText.setText(item.goalType);
            statusBadgeText.setText(item.goalStatusName);

            // An ongoing goal shows the ongoing subtitle instead of a target date. Otherwise the
            // ISO date is reformatted with the two pattern strings from resources, or "--" is
            // shown when no date is set, so a recycled row never keeps an older goal's date.
            if(item.ongoing){
                targetDateText.setText(itemView.getContext().getResources().getString(R.string.subtitle_goals_ongoing));
            }else{
                if (StringHelper.hasValue(item.targetDate)){
                    targetDateText.setText(StringHelper.toDateTimeString(itemView.getContext().getResources().getString(R.string.date_iso_no_time),
                            itemView.getContext().getResources().getString(R.string.date_month_short_date_single_year_full), item.targetDate));
                }else{
                    targetDateText.setText("--");
                }
            }

            // Header and value are hidden unless the goal has a completion date and status id 6.
            // The explicit GONE branch matters because holders are recycled and would otherwise
            // keep a previous row's visible date.
            if(StringHelper.hasValue(item.completionDate) && item.goalStatusId == 6){
                completionDateHeader.setVisibility(View.VISIBLE);
                completionDateText.setVisibility(View.VISIBLE);
                completionDateText.setText(StringHelper.toDateTimeString(itemView.getContext().getResources().getString(R.string.date_iso_no_time),
                        itemView.getContext().getResources().getString(R.string.date_month_short_date_single_year_full), item.completionDate));
            }else{
                completionDateHeader.setVisibility(View.GONE);
                completionDateText.setVisibility(View.GONE);
            }

            // Badge background by status id: 3 is light red, 5 light blue and 6 light green, while
            // 1, 2, 4 and any other id fall back to gold. Status 6 is also the only id for which
            // the completion date above can appear.
            switch(item.goalStatusId){
                case 1:
                    statusBadgeText.setBackgroundResource(R.drawable.shape_badge_gold);
                    break;
                case 2:
                    statusBadgeText.setBackgroundResource(R.drawable.shape_badge_gold);
                    break;
                case 3:
                    statusBadgeText.setBackgroundResource(R.drawable.shape_badge_light_red);
                    break;
                case 4:
                    statusBadgeText.setBackgroundResource(R.drawable.shape_badge_gold);
                    break;
                case 5:
                    statusBadgeText.setBackgroundResource(R.drawable.shape_badge_light_blue);
                    break;
                case 6:
                    statusBadgeText.setBackgroundResource(R.drawable.shape_badge_light_green);
                    break;
                default:
                    statusBadgeText.setBackgroundResource(R.drawable.shape_badge_gold);
                    break;
            }

            // A new click listener is set on each bind, so the tap reports this row's Goal and not
            // the one the recycled view showed before.
            itemView.setOnClickListener(v -> {
                listener.onItemClick(item);
            });
        }
    }
}
