/*
 * Shows generic PickerItem rows in a RecyclerView with a title and up to two subheaders, and
 * passes a tapped item to the listener. updateData diffs the old and new lists with
 * DiffCallbackHelper, stores the new list and dispatches the changes, and the resulting rebinds
 * call ViewHolder.bind. That method hides each subheader whose text is missing and shows the ones
 * that have text.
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
import com.ixvivik.insidetesla.model.ui.PickerItem;

import java.util.Collections;
import java.util.List;

public class PickerRecyclerAdapter extends RecyclerView.Adapter<PickerRecyclerAdapter.ViewHolder>{
	/**
	 * Starts empty, so getItemCount is 0 until the first updateData.
	 */
	private List<PickerItem> itemList = Collections.emptyList();
	private OnItemClickListener listener;


	public PickerRecyclerAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(PickerItem pickerItem);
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

	public void updateData(List<PickerItem> itemList) {
		// The diff must see the old list, so it runs before the field is replaced. The field is
		// replaced before dispatch because the notices trigger rebinds that read it.
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
		this.itemList = itemList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}


	/**
	 * As a non-static inner class, each holder keeps a reference to the adapter instance that
	 * created it.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private TextView titleText;
		private TextView subheaderText1;
		private TextView subheaderText2;

		ViewHolder(View view) {
			super(view);
			titleText = view.findViewById(R.id.titleText);
			subheaderText1 = view.findViewById(R.id.subheaderText1);
			subheaderText2 = view.findViewById(R.id.subheaderText2);
		}

		void bind(final PickerItem item, final OnItemClickListener listener) {
			// The title is set unconditionally and never hidden, unlike the two subheaders.
			titleText.setText(item.titleText);

			// An empty subheader is hidden and a present one is set VISIBLE again, so a
			// recycled row hidden earlier shows its text when its new item has text.
			if (StringHelper.hasValue(item.subheaderText1)) {
				subheaderText1.setText(item.subheaderText1);
				subheaderText1.setVisibility(View.VISIBLE);
			} else {
				subheaderText1.setVisibility(View.GONE);
			}

			if (StringHelper.hasValue(item.subheaderText2)) {
				subheaderText2.setText(item.subheaderText2);
				subheaderText2.setVisibility(View.VISIBLE);
			} else {
				subheaderText2.setVisibility(View.GONE);
			}


			// The listener is reattached on each bind, so a recycled row reports the item it
			// currently shows.
			itemView.setOnClickListener(view -> listener.onItemClick(item));
		}
	}

}
