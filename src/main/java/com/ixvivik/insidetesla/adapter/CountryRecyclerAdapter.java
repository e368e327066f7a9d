/*
 * Shows countries as tappable rows using the shared title-and-two-subheaders layout. The
 * description goes in the title view, the country code goes in the first subheader, and the second
 * subheader is hidden. updateData diffs the new list against the current one, and taps pass the
 * row's Country to the listener given at construction.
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
import com.ixvivik.insidetesla.model.organization.Country;

import java.util.Collections;
import java.util.List;

public class CountryRecyclerAdapter extends RecyclerView.Adapter<CountryRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Country item);
    }

    private OnItemClickListener listener;
    private List<Country> itemList = Collections.emptyList();

    public CountryRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_title_subheader_2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(itemList.get(position), listener);
    }

    public void updateData(List<Country> itemList) {
        // Computed against the old list before the swap; the swap must precede dispatchUpdatesTo
        // because the binds it triggers read itemList.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView locationNameText;
        private TextView titleText;
        private TextView countryText;

        ViewHolder(View itemView) {
            super(itemView);

            //Find the view by ID for all the properties in the holder
            this.locationNameText = itemView.findViewById(R.id.titleText);
            this.titleText = itemView.findViewById(R.id.subheaderText1);
            this.countryText = itemView.findViewById(R.id.subheaderText2);
        }

        void bind(final Country item, final OnItemClickListener listener) {
            //Set the text
            locationNameText.setText(item.countryDescription);
            titleText.setText(item.countryCode);
            // The third text line of the layout is not used for countries; GONE also removes its
            // space from the row.
            countryText.setVisibility(View.GONE);

            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }
}
