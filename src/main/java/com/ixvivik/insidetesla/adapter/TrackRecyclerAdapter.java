/*
 * Shows HomeItem rows in a RecyclerView as feature rows or punch-section rows, keyed by each
 * item's homeItemType value. onCreateViewHolder inflates the feature layout for the
 * FeatureItemType.FEATURE value and the punch layout for every other value, and onBindViewHolder
 * casts by the holder's type before binding. updateData swaps the list after a DiffUtil pass, and
 * feature clicks go to the listener given at construction.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureItemType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.HomeItemType;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.model.ui.HomeItem;

import java.util.Collections;
import java.util.List;

public class TrackRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final private Context context;

	private List<HomeItem> itemList = Collections.emptyList();

	private final OnItemClickListener listener;

	public TrackRecyclerAdapter(Context context, OnItemClickListener listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the enum's integer value, which the two methods below compare to pick and bind a
		// holder.
		return itemList.get(position).homeItemType.getValue();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == FeatureItemType.FEATURE.getValue()) {
			return new ViewHolderFeature(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recycler_feature_adjustable_item, parent, false));
		}

		return new ViewHolderPunch(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.view_track_punch, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		// Holders whose type equals HomeItemType.HOME_FEATURE are bound as feature rows; every
		// other type is cast to ViewHolderPunch.
		if (holder.getItemViewType() == HomeItemType.HOME_FEATURE.getValue()) {
			((ViewHolderFeature) holder).bind(itemList.get(position), listener);
		} else {
			((ViewHolderPunch) holder).bind(itemList.get(position), listener);
		}
	}

	/**
	 * The diff is taken against the old list before the field is replaced, so the dispatched
	 * notifications match the new item count.
	 */
	public void updateData(List<HomeItem> itemList) {
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
		this.itemList = itemList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}

	public interface OnItemClickListener {
		void onClockInClicked();

		void onClockOutClicked();

		void onBreakStartClicked();

		void onBreakEndClicked();

		void onFeatureClicked(FeatureType featureType);
	}

	static class ViewHolderFeature extends RecyclerView.ViewHolder {
		private final ImageView featureImage;
		private final TextView featureName;

		ViewHolderFeature(@NonNull View itemView) {
			super(itemView);

			featureImage = itemView.findViewById(R.id.featureImage);
			featureName = itemView.findViewById(R.id.header);
		}

		void bind(final HomeItem item, final OnItemClickListener listener) {
			if (item == null) {
				return;
			}

			// Image, title and click listener are set on every bind, while the title color changes
			// only when titleColorId is nonzero.
			featureImage.setImageResource(item.resourceId);

			featureName.setText(item.title);

			itemView.setOnClickListener(view -> listener.onFeatureClicked(item.featureType));

			if (item.titleColorId != 0) {
				featureName.setTextColor(item.titleColorId);
			}
		}
	}

	static class ViewHolderPunch extends RecyclerView.ViewHolder {
		private final TextView featureSectionTitle;


		ViewHolderPunch(View itemView) {
			super(itemView);

			featureSectionTitle = itemView.findViewById(R.id.featureSectionTitle);
		}

		void bind(final HomeItem item, final OnItemClickListener listener) {
			// Only the item's title reaches the view in this row type.
			featureSectionTitle.setText(item.title);
		}
	}
}
