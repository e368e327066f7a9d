/*
 * Lists job items in a RecyclerView, one row per item in the title-and-two-subheaders layout, and
 * passes a tapped item to the listener given at construction. updateData diffs the old list
 * against the new one with DiffCallbackHelper, swaps in the new list and then dispatches the
 * changes, and those changes drive the rebinds through onBindViewHolder.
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
import com.ixvivik.insidetesla.model.organization.JobItem;

import java.util.Collections;
import java.util.List;

public class JobItemSearchRecyclerAdapter extends RecyclerView.Adapter<JobItemSearchRecyclerAdapter.ViewHolder>{
	/**
	 * Starts as an empty list, so getItemCount returns 0 and no rows show until updateData is
	 * first called.
	 */
	private List<JobItem> itemList = Collections.emptyList();
	private OnItemClickListener listener;


	public JobItemSearchRecyclerAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(JobItem jobItem);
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

	public void updateData(List<JobItem> itemList) {
		// The diff needs the old list, so it is computed before the field is replaced, and the
		// field is replaced before dispatch so that rebinds read the new items.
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
			locationNameText = itemView.findViewById(R.id.titleText);
			titleText = itemView.findViewById(R.id.subheaderText1);
			countryText = itemView.findViewById(R.id.subheaderText2);
		}

		void bind(final JobItem item, final OnItemClickListener listener) {
			// locationNameText is the title view and shows the id, and titleText is the first
			// subheader and shows statusName.
			locationNameText.setText(item.id);
			titleText.setText(item.statusName);
			// The second subheader is hidden on every bind.
			countryText.setVisibility(View.GONE);

			// This is set on every bind and replaces the earlier listener, so a recycled row
			// reports the item it now shows.
			itemView.setOnClickListener(view -> listener.onItemClick(item));
		}
	}

}
