/*
 * Lists LocationBasic entries in a RecyclerView with the title-and-two-subheaders row layout,
 * showing officeName as the title and officeCode beneath it, and passes a tapped entry to the
 * listener supplied at construction. updateData diffs the current list against the new one with
 * DiffCallbackHelper, stores the new list and then dispatches per-item insert, remove, move and
 * change notices to the RecyclerView.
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
import com.ixvivik.insidetesla.model.organization.LocationBasic;

import java.util.Collections;
import java.util.List;

public class LocationBasicRecyclerAdapter extends RecyclerView.Adapter<LocationBasicRecyclerAdapter.ViewHolder>{
	/**
	 * Empty until updateData runs, so the list starts with zero rows.
	 */
	private List<LocationBasic> locationBasicList = Collections.emptyList();
	private OnItemClickListener listener;


	public LocationBasicRecyclerAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(LocationBasic locationBasic);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_title_subheader_2_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bind(locationBasicList.get(position), listener);
	}

	public void updateData(List<LocationBasic> locationBasicList) {
		// The old list is read by the diff before the field changes, and the field changes before
		// dispatch, because the notices make the RecyclerView call back into getItemCount and
		// onBindViewHolder.
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.locationBasicList, locationBasicList));
		this.locationBasicList = locationBasicList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return locationBasicList.size();
	}


	static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView locationNameText;
		private TextView titleText;
		private TextView countryText;

		ViewHolder(View itemView) {
			super(itemView);
			// The title view is held as locationNameText and receives officeName, and the first
			// subheader is held as titleText and receives officeCode.
			locationNameText = itemView.findViewById(R.id.titleText);
			titleText = itemView.findViewById(R.id.subheaderText1);
			countryText = itemView.findViewById(R.id.subheaderText2);
		}

		void bind(final LocationBasic item, final OnItemClickListener listener) {
			locationNameText.setText(item.officeName);
			titleText.setText(item.officeCode);
			// The third text view goes unused here and is hidden on every bind.
			countryText.setVisibility(View.GONE);

			// The lambda captures this bind's item, so a recycled row reports its current entry.
			itemView.setOnClickListener(view -> listener.onItemClick(item));
		}
	}

}
