/*
 * Lists check-ins in a RecyclerView where each CheckIn's checkInType decides the row. Header and
 * subheader entries become gray section rows showing the name, and every other type becomes a
 * tappable check-in row with a status icon. getItemViewType passes the type through,
 * onCreateViewHolder picks the layout and holder class from it, and onBindViewHolder casts the
 * holder back by the same test, so the three methods must keep matching conditions. The status
 * icon comes from walking the chain of linkedCheckIn references, and taps go to the listener given
 * at construction.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.CheckInStatusType;
import com.ixvivik.insidetesla.enums.CheckInType;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.model.talent.CheckIn;

import java.util.Collections;
import java.util.List;

public class CheckInRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CheckIn item);
    }

    private OnItemClickListener listener;
    private List<CheckIn> checkInList = Collections.emptyList();

    public CheckInRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw checkInType value doubles as the RecyclerView view type, so holders are only
        // recycled between rows of the same type; the four manager types each get their own pool
        // even though they share a layout.
        return checkInList.get(position).checkInType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CheckInType.HEADER.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_section_gray_item, parent, false);
            return new ViewHolderHeader(view);
        } else if (viewType == CheckInType.SUBHEADER.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_section_gray_item, parent, false);
            return new ViewHolderSubheader(view);
        }
        // Any other int value falls through to the check-in row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_checkin_item, parent, false);
        return new ViewHolderCheckIn(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on holder.getItemViewType() with the same tests as onCreateViewHolder; the
        // casts hold only while both keep matching.
        if (holder.getItemViewType() == CheckInType.HEADER.getValue()) {
            ((ViewHolderHeader)holder).bind(checkInList.get(position));
        } else if (holder.getItemViewType() == CheckInType.SUBHEADER.getValue()) {
            ((ViewHolderSubheader)holder).bind(checkInList.get(position));
        } else {
            ((ViewHolderCheckIn)holder).bind(checkInList.get(position), listener);
        }
    }

    public void updateData(List<CheckIn> checkInList) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.checkInList, checkInList));
        this.checkInList = checkInList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return checkInList.size();
    }

    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        private TextView header;

        ViewHolderHeader(View view) {
            super(view);
            header = view.findViewById(R.id.header);
        }

        void bind(final CheckIn item) {
            header.setText(item.name);
        }
    }

    static class ViewHolderSubheader extends RecyclerView.ViewHolder {
        private TextView subheader;

        ViewHolderSubheader(View view) {
            super(view);
            subheader = view.findViewById(R.id.subheader);
        }

        void bind(final CheckIn item) {
            subheader.setText(item.name);
        }
    }

    static class ViewHolderCheckIn extends RecyclerView.ViewHolder {

        private TextView checkInTitle;
        private TextView checkInDescription;
        private ImageView checkInStatusImage;

        ViewHolderCheckIn(View view) {
            super(view);
            checkInTitle = view.findViewById(R.id.checkInTitle);
            checkInDescription = view.findViewById(R.id.checkInDescription);
            checkInStatusImage = view.findViewById(R.id.checkInStatusImage);
        }

        void bind(final CheckIn item, final OnItemClickListener listener) {
            //Set the text
            if (item.checkInType == CheckInType.QAC_MANAGER_V2.getValue()
                    || item.checkInType == CheckInType.OAC_MANAGER.getValue()
                    || item.checkInType == CheckInType.QAC_MANAGER.getValue()
                    || item.checkInType == CheckInType.FAC_MANAGER.getValue()
            ) {
                checkInTitle.setText(item.employeeName);
                checkInDescription.setText(item.monthYearName);
            } else {
                checkInTitle.setText(item.name);
                checkInDescription.setText(item.dueDateLabel);
            }

            //If all the connected check-ins are complete => green check
            if (areAllLinkedCheckInsComplete(item)) {
                Picasso.get().load(R.drawable.ic_completed).into(checkInStatusImage);
            }
            //else if all the connected check-ins are NOT complete
            else if (areAllLinkedCheckInsIncomplete(item)) {
                // Resource id 0 clears the image, which also removes an icon left from a
                // previously bound row.
                checkInStatusImage.setImageResource(0);
            } else {
                Picasso.get().load(R.drawable.ic_progress).into(checkInStatusImage);
            }

            // Notify the listener when the check-in item is tapped.
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }

        /**
         * Returns true only when this item and every item reached through linkedCheckIn have a
         * status other than SUBMITTED or COMPLETED; the first complete item ends the walk with
         * false.
         */
        private boolean areAllLinkedCheckInsIncomplete(CheckIn item) {
            //No linked check-ins, result depends on this check-in's status only
            if (item.linkedCheckIn == null) {
                return item.status != CheckInStatusType.SUBMITTED.getValue() && item.status != CheckInStatusType.COMPLETED.getValue();
            }
            //Current check-in is complete
            else if (item.status == CheckInStatusType.SUBMITTED.getValue() || item.status == CheckInStatusType.COMPLETED.getValue()) {
                return false;
            }
            //Current check-in is not complete, recursively check if all linked check-ins are incomplete
            else {
                return areAllLinkedCheckInsIncomplete(item.linkedCheckIn);
            }
        }

        /**
         * Mirror of the incomplete test: true only when every item in the linkedCheckIn chain is
         * SUBMITTED or COMPLETED, false at the first one that is neither.
         */
        private boolean areAllLinkedCheckInsComplete(CheckIn item) {
            //No linked check-ins, result depends on this check-in's status only
            if (item.linkedCheckIn == null) {
                return item.status == CheckInStatusType.SUBMITTED.getValue() || item.status == CheckInStatusType.COMPLETED.getValue();
            }
            //Current check-in is not complete
            else if (item.status != CheckInStatusType.SUBMITTED.getValue() && item.status != CheckInStatusType.COMPLETED.getValue()) {
                return false;
            }
            //Current check-in is complete, recursively check if all linked check-ins are complete
            else {
                return areAllLinkedCheckInsComplete(item.linkedCheckIn);
            }
        }
    }
}
