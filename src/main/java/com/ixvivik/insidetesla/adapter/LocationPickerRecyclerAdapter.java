/*
 * Lists LocationDetail entries by locationName in a RecyclerView, one row per entry in the
 * header-with-chevron layout, and sends a tapped entry to the listener. The starting list comes
 * from the constructor. updateData later diffs it against a new list with DiffCallbackHelper,
 * replaces it and dispatches the changes.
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
import com.ixvivik.insidetesla.model.organization.LocationDetail;

import java.util.List;

public class LocationPickerRecyclerAdapter extends RecyclerView.Adapter<LocationPickerRecyclerAdapter.ViewHolder>{
	/**
	 * This has no default value. getItemCount and the diff in updateData both read it, so the
	 * constructor must be given a non-null list.
	 */
	private List<LocationDetail> locationDetailList;
	private OnItemClickListener listener;

	public LocationPickerRecyclerAdapter(List<LocationDetail> locationDetailList, OnItemClickListener listener) {
		this.locationDetailList = locationDetailList;

		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(LocationDetail locationDetail);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header_subheader_chevron_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.bind(locationDetailList.get(position), listener);
	}

	public void updateData(List<LocationDetail> locationDetailList) {
		// The old list must still be in the field when the diff is built, and the new one must be
		// in place before dispatch triggers rebinds.
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.locationDetailList, locationDetailList));
		this.locationDetailList = locationDetailList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return locationDetailList.size();
	}


	static class ViewHolder extends RecyclerView.ViewHolder {
		private TextView name;

		ViewHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.header);
		}

		void bind(final LocationDetail item, final OnItemClickListener listener) {
			// Only the header text is bound from the item.
			name.setText(item.locationName);

			// Rebinding replaces the click listener, so a recycled row always reports the entry it
			// currently shows.
			itemView.setOnClickListener(view -> listener.onItemClick(item));
		}
	}
}
