/*
 * Shows a list of SessionMin learning sessions and tracks one selected row. Each row shows a name,
 * a coloured type chip, a formatted start date, a location and an instructor. ViewHolder styles
 * its text views once when it is created, and bind fills in the content for each position. A click
 * moves selectedPosition, redraws the old and new rows, and hands the item to the listener.
 * updateData diffs the old list against the new one so only affected rows are rebound.
 * selectedPosition starts at 0, so the first row is highlighted before any click.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.learning.SessionMin;

import java.util.Collections;
import java.util.List;

public class LearningSessionRecyclerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>{

    /**
     * Starts as an empty list so that getItemCount and the first diff in updateData have something
     * to work with before any data arrives.
     */
    private List<SessionMin> itemList = Collections.emptyList();
    private final OnItemClickListener listener;
    /**
     * Stored as an index, not an item, so updateData leaves it on the same number even when rows
     * move.
     */
    private int selectedPosition = 0;

    /**
     * Not static, so bind can read selectedPosition and call the adapter's notifyItemChanged.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView sessionNameTitle;
        TextView sessionNameText;
        TextView itemTypeText;
        TextView startDateTitle;
        TextView startDateText;
        TextView siteLocationTitle;
        TextView siteLocationText;
        TextView instructorsTitle;
        TextView instructorsText;

        ViewHolder(View view) {
            super(view);

            sessionNameTitle = view.findViewById(R.id.sessionNameTitle);
            sessionNameText = view.findViewById(R.id.sessionNameText);
            itemTypeText = view.findViewById(R.id.itemTypeText);
            startDateTitle = view.findViewById(R.id.startDateTitle);
            startDateText = view.findViewById(R.id.startDateText);
            siteLocationTitle = view.findViewById(R.id.siteLocationTitle);
            siteLocationText = view.findViewById(R.id.siteLocationText);
            instructorsTitle = view.findViewById(R.id.instructorsTitle);
            instructorsText = view.findViewById(R.id.instructorsText);

            // Colours and sizes are applied once per holder and survive recycling; bind only
            // changes text, chip colour and stroke.
            int primaryColor = ColorHelper.foreground();
            int secondaryColor = ColorHelper.foregroundHighContrast();
            int textSize = TextSizeHelper.normal();
            Context context = view.getContext();

            ViewHelper.styleText(context, sessionNameTitle, primaryColor, textSize);
            ViewHelper.styleText(context, sessionNameText, secondaryColor, textSize);
            ViewHelper.styleText(context, itemTypeText, secondaryColor, textSize);
            ViewHelper.styleText(context, startDateTitle, primaryColor, textSize);
            ViewHelper.styleText(context, startDateText, secondaryColor, textSize);
            ViewHelper.styleText(context, siteLocationTitle, primaryColor, textSize);
            ViewHelper.styleText(context, siteLocationText, secondaryColor, textSize);
            ViewHelper.styleText(context, instructorsTitle, primaryColor, textSize);
            ViewHelper.styleText(context, instructorsText, secondaryColor, textSize);

        }

        void bind(final SessionMin item, final int position, final OnItemClickListener listener) {

            sessionNameText.setText(item.name);
            itemTypeText.setText(item.segment.type);
            // The source must match the pattern with literal T and Z; the output shows month, day
            // and year, then the time with AM/PM and the time zone.
            startDateText.setText(DateTimeHelper.parseFormat(item.segment.startDateTimeUtc, "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMM dd, yyyy     h:mm a zzz"));
            // A null or empty location shows "N/A"; the else branch also overwrites any text left
            // in a recycled view.
            if(item.segment.locationName != null && !item.segment.locationName.isEmpty()) {
                siteLocationText.setText(item.segment.locationName);
            }
            else
            {
                siteLocationText.setText("N/A");
            }
            instructorsText.setText(item.segment.instructorName);

            ViewHelper.setRadius(itemTypeText, 5);
            // The comparison ignores case, and every type other than "virtual" gets the purple
            // chip; segment.type must not be null here.
            if(item.segment.type.equalsIgnoreCase("virtual")) ViewHelper.setBackground(itemTypeText, R.color.chip_orange);
            else ViewHelper.setBackground(itemTypeText, R.color.chip_purple);

            ViewHelper.setRadius(itemView, 5);
            // Both branches set a stroke on the type chip, so a recycled chip never keeps an old
            // highlight; with selectedPosition 0, only row 0 gets the primary colour.
            if(selectedPosition == position)
            {
                ViewHelper.setStroke(itemTypeText, ColorHelper.primary(), 2);
            }
            else
            {
                ViewHelper.setStroke(itemTypeText, ColorHelper.backgroundTertiary(), 2);
            }

            itemView.setOnClickListener(view -> {
                // A click can arrive while the row is being removed, when it has no adapter
                // position; such clicks are ignored.
                if(getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The old row is redrawn unselected first; the new index is read at click time
                // rather than taken from the bound position, which may be out of date after diff
                // moves.
                notifyItemChanged(selectedPosition);
                selectedPosition = getBindingAdapterPosition();
                notifyItemChanged(selectedPosition);
                // The listener gets the item captured at bind time, which is the one this holder
                // currently shows.
                listener.onItemClick(item);
            });
        }
    }

    public LearningSessionRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_session_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The cast works because onCreateViewHolder only ever creates this adapter's own ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LearningSessionRecyclerAdapter.ViewHolder)holder).bind(itemList.get(position), position, listener);
    }

    public void updateData(List<SessionMin> sessionDetailList){
        // The diff must be computed while itemList still holds the old list, and itemList must be
        // replaced before dispatch, so that the rebinds it triggers read the new data.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, sessionDetailList));
        itemList = sessionDetailList;
        diffResult.dispatchUpdatesTo(this);
    }

    public interface OnItemClickListener {
        void onItemClick(SessionMin learningItem);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


}
