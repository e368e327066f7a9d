/*
 * Lists location type-ahead results as two-line rows. The header shows the location name, and the
 * subheader shows its title, or its description when the title is null, with the country on a
 * second line when there is one. Clicking a row passes its LocationTypeAhead to the listener.
 * updateData diffs the old list against the new one and dispatches only the changes. Text colours
 * and sizes are set once per holder, when it is created.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.organization.LocationTypeAhead;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LocationSearchRecyclerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<LocationSearchRecyclerAdapter.ViewHolder>{

    /**
     * Empty until the first updateData, so getItemCount returns 0 and the first diff compares
     * against an empty list.
     */
    private List<LocationTypeAhead> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    /**
     * Static, so it cannot reach the adapter; bind therefore receives the listener as an argument.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView locationNameText;
        private final TextView titleText;

        ViewHolder(View view) {
            super(view);

            // The shared layout's header and subheader views hold the location name and its title
            // line.
            locationNameText = view.findViewById(R.id.header);
            titleText = view.findViewById(R.id.subheader);

            locationNameText.setTextColor(ColorHelper.foregroundHighContrast());
            locationNameText.setTextSize(TextSizeHelper.normal());

            titleText.setTextColor(ColorHelper.foregroundLowContrast());
            titleText.setTextSize(TextSizeHelper.normal());

        }

        void bind(final LocationTypeAhead item, final OnItemClickListener listener) {

            locationNameText.setText(item.locationName);

            // With a null title, description D and country C this gives "D\nC"; when
            // StringHelper.hasValue rejects the country, only D is shown.
            if(StringHelper.hasValue(item.country))
            {
                titleText.setText(String.format(Locale.US,"%s\n%s", item.locationTitle != null ? item.locationTitle : item.locationDescription, item.country));
            }
            else
            {
                titleText.setText((item.locationTitle != null ? item.locationTitle : item.locationDescription));
            }

            // The click listener is replaced on each bind, so a recycled row reports the item it
            // now shows.
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }

    public LocationSearchRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public LocationSearchRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header_subheader_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationSearchRecyclerAdapter.ViewHolder holder, int position) {
        holder.bind(itemList.get(position), listener);
    }

    public void updateData(List<LocationTypeAhead> locationDetailList){
        // The diff runs against the old list before itemList is swapped, so the dispatched changes
        // describe the move from old to new.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, locationDetailList));
        itemList = locationDetailList;
        diffResult.dispatchUpdatesTo(this);
    }

    public interface OnItemClickListener {
        void onItemClick(LocationTypeAhead learningItem);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }


}
