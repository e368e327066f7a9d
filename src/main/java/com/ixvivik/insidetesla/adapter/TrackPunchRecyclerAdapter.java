/*
 * Shows TrackItem rows in a RecyclerView, picking punch, separator, feature or unknown-item
 * layouts by each item's TrackItemType value. getItemViewType reports the type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder back by that same
 * type before binding. The list is replaced only through updateData, which diffs old against new
 * and dispatches the changes. Feature rows forward clicks to the OnItemClickListener passed at
 * construction, which every holder shares.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.TrackItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.TrackItem;

import java.util.Collections;
import java.util.List;

public class TrackPunchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Starts as an immutable empty list so getItemCount is 0 before the first updateData;
	 * afterwards it holds the caller's list by reference, without copying it.
	 */
	private List<TrackItem> itemList = Collections.emptyList();
	private final OnItemClickListener listener;
	private final Context context;

	public TrackPunchRecyclerAdapter(Context context, OnItemClickListener listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the enum's integer, which the two methods below compare against TrackItemType
		// values to pick the layout and holder.
		return itemList.get(position).trackItemType.getValue();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Each known type gets its own layout, inflated without attaching so RecyclerView can add
		// the view itself; any other value falls through to the unknown-item layout instead of
		// failing.
		if (viewType == TrackItemType.PUNCH.getValue()) {
			return new ViewHolderPunch(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.view_track_punch, parent, false));
		} else if (viewType == TrackItemType.SEPARATOR.getValue()) {
			return new ViewHolderSeparator(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.recycler_separator_item, parent, false));
		} else if (viewType == TrackItemType.FEATURE.getValue()) {
			return new ViewHolderFeature(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.recycler_feature_adjustable_item, parent, false));
		}

		return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recycler_unknown_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// A holder's view type is the one it was created with, so each cast here matches the class
		// chosen in onCreateViewHolder; unmatched types reach the UnknownItemViewHolder branch,
		// which is bound with null.
		if (holder.getItemViewType() == TrackItemType.PUNCH.getValue()) {
			((ViewHolderPunch) holder).bind(itemList.get(position), listener);
		} else if (holder.getItemViewType() == TrackItemType.SEPARATOR.getValue()) {
			((ViewHolderSeparator) holder).bind();
		} else if (holder.getItemViewType() == TrackItemType.FEATURE.getValue()) {
			((ViewHolderFeature) holder).bind(itemList.get(position), listener);
		} else {
			((UnknownItemViewHolder) holder).bind(null);
		}
	}

	/**
	 * The diff is computed while this.itemList still holds the old rows, and the new list is
	 * assigned before dispatching, so the notifications RecyclerView receives agree with what
	 * getItemCount and getItemViewType now report.
	 */
	public void updateData(List<TrackItem> itemList) {
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
		this.itemList = itemList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}

	/**
	 * Callbacks implemented by the host; feature rows call onFeatureClick with their item's
	 * FeatureType.
	 */
	public interface OnItemClickListener {
		void onClockClick(boolean isSelected, String comment);

		void onLocationChange(Location location);

		void onTestClick();

		void onFeatureClick(FeatureType featureType);
	}

	static class ViewHolderPunch extends RecyclerView.ViewHolder {
		private Button punchInButton, punchOutButton;
		private LinearLayout trackPunchViewLayout;
		private TextView currentDateText;
		private TextClock timeClock;

		private LinearLayout locationLayout;
		private TextView locationText;

		private RelativeLayout warningLayout;
		private TextView warningTitle, warningDescription;

		private EditText commentEditText;

		private TextView testView1, testView2, testView3;

		ViewHolderPunch(View itemView) {
			super(itemView);

			trackPunchViewLayout = itemView.findViewById(R.id.includePunchViewLayout);

			currentDateText = itemView.findViewById(R.id.currentDateText);

			timeClock = itemView.findViewById(R.id.timeClock);

			locationLayout = itemView.findViewById(R.id.locationLayout);
			locationText = itemView.findViewById(R.id.locationText);

			warningLayout = itemView.findViewById(R.id.warningLayout);
			warningTitle = itemView.findViewById(R.id.warningTitle);
			warningDescription = itemView.findViewById(R.id.warningDescription);

			commentEditText = itemView.findViewById(R.id.commentEditText);

			testView1 = itemView.findViewById(R.id.testView1);
			testView2 = itemView.findViewById(R.id.testView2);
			testView3 = itemView.findViewById(R.id.testView3);
		}

		void bind(final TrackItem trackItem, final OnItemClickListener listener) {
		}
	}

	static class ViewHolderSeparator extends RecyclerView.ViewHolder {
		private final View separator;

		ViewHolderSeparator(@NonNull View itemView) {
			super(itemView);
			separator = itemView.findViewById(R.id.separator);
			// The divider color depends on no item, so it is set once when the holder is created
			// rather than on every bind.
			separator.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
		}

		void bind() {
			ViewHelper.setDpMargins(separator, 30, 0, 30, 0);
		}
	}


	/**
	 * Renders a feature row with optional icon, header, subheader and caret; the constructor
	 * applies default colors and text sizes once, and bind hides or fills each part per item.
	 */
	static class ViewHolderFeature extends RecyclerView.ViewHolder {
		private final ImageView featureImage;
		private final TextView header;
		private final TextView subheader;
		private final ImageView caretImage;

		ViewHolderFeature(@NonNull View itemView) {
			super(itemView);
			featureImage = itemView.findViewById(R.id.featureImage);
			header = itemView.findViewById(R.id.header);
			subheader = itemView.findViewById(R.id.subheader);
			caretImage = itemView.findViewById(R.id.caretImage);

			featureImage.setColorFilter(ColorHelper.foregroundLowContrast());

			header.setTextColor(ColorHelper.foregroundHighContrast());
			header.setTextSize(TextSizeHelper.large());

			subheader.setTextColor(ColorHelper.foregroundLowContrast());
			subheader.setTextSize(TextSizeHelper.normal());

			caretImage.setColorFilter(ColorHelper.foregroundLowContrast());
		}

		void bind(final TrackItem item, final OnItemClickListener listener) {
			// A null item leaves the recycled views as the previous bind left them.
			if (item == null) {
				return;
			}

			// Resource ids of zero or below mean no icon, and GONE removes the image from the
			// layout instead of leaving empty space.
			if (item.imageResourceId <= 0) {
				featureImage.setVisibility(View.GONE);
			} else {
				featureImage.setImageResource(item.imageResourceId);
				featureImage.setVisibility(View.VISIBLE);
			}

			// Each optional part sets visibility in both branches because holders are recycled: a
			// row that hid its header must show it again when reused for an item with a title.
			if (item.title == null || item.title.isEmpty()) {
				header.setVisibility(View.GONE);
			} else {
				header.setText(item.title);
				header.setVisibility(View.VISIBLE);
			}

			// Zero means no override; any other value is applied directly as the text color,
			// replacing the constructor's default.
			if (item.titleColorId != 0) {
				header.setTextColor(item.titleColorId);
			}

			if (item.description == null || item.description.isEmpty()) {
				subheader.setVisibility(View.GONE);
			} else {
				subheader.setText(item.description);
				subheader.setVisibility(View.VISIBLE);
			}

			if (item.descriptionColorId != 0) {
				subheader.setTextColor(item.descriptionColorId);
			}

			if (item.hideCaret) {
				caretImage.setVisibility(View.GONE);
			} else {
				caretImage.setVisibility(View.VISIBLE);
			}

			// The listener is replaced on every bind so the lambda captures the current item, and
			// a recycled row never reports the FeatureType of an item it showed before.
			itemView.setOnClickListener(view -> {
				listener.onFeatureClick(item.featureType);
			});
		}
	}
}
