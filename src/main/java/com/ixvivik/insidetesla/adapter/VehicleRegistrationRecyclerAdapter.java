/*
 * Lists VehicleInfoItem rows as vehicle summaries, description text or a fallback no-data message,
 * chosen by each item's itemType value. The summary holder styles its labels once at creation. On
 * bind it builds a year, make and model line that prefers user-entered values over placeholder
 * list values, and hides the color pair when there is no color. updateData swaps the list after a
 * DiffUtil pass, and the summary's edit text reports its item to the listener.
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
import com.ixvivik.insidetesla.enums.VehicleInfoItemType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.VehicleInfoItem;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class VehicleRegistrationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Empty until updateData runs, so getItemCount is 0 and no holder is created before the first
	 * data arrives.
	 */
	private List<VehicleInfoItem> itemList = Collections.emptyList();

	private final OnItemClickListener listener;

	public VehicleRegistrationRecyclerAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		return itemList.get(position).itemType.getValue();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == VehicleInfoItemType.VEHICLE_SUMMARY.getValue()) {
			return new VehicleRegistrationRecyclerAdapter.ViewHolderVehicleSummary(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recycler_vehicle_summary_item, parent, false));
		} else if (viewType == VehicleInfoItemType.DESCRIPTION.getValue()) {
			return new VehicleRegistrationRecyclerAdapter.ViewHolderDescription(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.recycler_description_item, parent, false));
		}

		// Any type other than the summary and description values gets the no-data layout, and
		// onBindViewHolder sends those same types to its else branch, so its casts always agree
		// with the holder created here.
		return new VehicleRegistrationRecyclerAdapter.ViewHolderNoData(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.recycler_no_data_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder.getItemViewType() == VehicleInfoItemType.VEHICLE_SUMMARY.getValue()) {
			((VehicleRegistrationRecyclerAdapter.ViewHolderVehicleSummary) holder).bind(itemList.get(position), listener);
		} else if (holder.getItemViewType() == VehicleInfoItemType.DESCRIPTION.getValue()) {
			((VehicleRegistrationRecyclerAdapter.ViewHolderDescription) holder).bind(itemList.get(position));
		} else {
			((VehicleRegistrationRecyclerAdapter.ViewHolderNoData) holder).bind(itemList.get(position));
		}
	}

	/**
	 * Diffs old against new before assigning the field, then dispatches so RecyclerView's
	 * notifications match the new list.
	 */
	public void updateData(List<VehicleInfoItem> itemList) {
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
		this.itemList = itemList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}

	public interface OnItemClickListener {
		void onItemClick(VehicleInfoItem item);
	}

	static class ViewHolderVehicleSummary extends RecyclerView.ViewHolder {
		private final TextView countTitle, editText, modelTitle, modelText, colorTitle, colorText, licensePlateTitle,
			licensePlateText;

		ViewHolderVehicleSummary(View itemView) {
			super(itemView);

			countTitle = itemView.findViewById(R.id.countTitle);
			editText = itemView.findViewById(R.id.editText);
			modelTitle = itemView.findViewById(R.id.modelTitle);
			modelText = itemView.findViewById(R.id.modelText);
			colorTitle = itemView.findViewById(R.id.colorTitle);
			colorText = itemView.findViewById(R.id.colorText);
			licensePlateTitle = itemView.findViewById(R.id.licensePlateTitle);
			licensePlateText = itemView.findViewById(R.id.licensePlateText);

			// Colors and size are read once per holder and shared by the styleText calls: captions
			// in low contrast, values in high contrast, the edit label in the primary color, and
			// the count title at the large size.
			final int highContrast = ColorHelper.foregroundHighContrast();
			final int primaryContrast = ColorHelper.primary();
			final int lowContrast = ColorHelper.foregroundLowContrast();
			final int normal = TextSizeHelper.normal();

			Context context = itemView.getContext();

			// Styling
			ViewHelper.styleText(context, countTitle, highContrast, TextSizeHelper.large());
			ViewHelper.styleText(context, editText, primaryContrast, normal);
			ViewHelper.styleText(context, modelTitle, lowContrast, normal);
			ViewHelper.styleText(context, modelText, highContrast, normal);
			ViewHelper.styleText(context, colorTitle, lowContrast, normal);
			ViewHelper.styleText(context, colorText, highContrast, normal);
			ViewHelper.styleText(context, licensePlateTitle, lowContrast, normal);
			ViewHelper.styleText(context, licensePlateText, highContrast, normal);
		}

		void bind(final VehicleInfoItem vehicleInfoItem, final OnItemClickListener listener) {

			Context context = itemView.getContext();

			// The fixed captions are set before the null check, so a summary row with no details
			// still shows them.
			editText.setText(StringHelper.getString(context, R.string.button_edit));

			modelTitle.setText(StringHelper.getString(context, R.string.text_personal_vehicle_detail_model));
			colorTitle.setText(StringHelper.getString(context, R.string.text_personal_vehicle_detail_color));
			licensePlateTitle.setText(StringHelper.getString(context, R.string.text_personal_vehicle_detail_plate));


			if (vehicleInfoItem == null || vehicleInfoItem.vehicleInfoDetails == null) {
				return;
			}

			// Count
			countTitle.setText(vehicleInfoItem.vehicleInfoDetails.name);

			// Model
			String year = vehicleInfoItem.vehicleInfoDetails.year;
			// Year, make and model each keep the listed value unless the user typed one and the
			// listed value is null or its placeholder, compared ignoring case. Example: year null
			// with inputYear 2019, vehicleMake MAKE NOT LISTED with inputMake Custom, and
			// vehicleModel Coupe with inputModel Sport gives 2019 Custom Coupe, because the model
			// has a real listed value.
			if (StringHelper.hasValue(vehicleInfoItem.vehicleInfoDetails.inputYear) &&
				(vehicleInfoItem.vehicleInfoDetails.year == null || vehicleInfoItem.vehicleInfoDetails.year.equalsIgnoreCase("Year not listed"))) {
				year = vehicleInfoItem.vehicleInfoDetails.inputYear;
			}

			String make = vehicleInfoItem.vehicleInfoDetails.vehicleMake;
			if (StringHelper.hasValue(vehicleInfoItem.vehicleInfoDetails.inputMake) &&
				(vehicleInfoItem.vehicleInfoDetails.vehicleMake == null || vehicleInfoItem.vehicleInfoDetails.vehicleMake.equalsIgnoreCase("Make not listed"))) {
				make = vehicleInfoItem.vehicleInfoDetails.inputMake;
			}

			String model = vehicleInfoItem.vehicleInfoDetails.vehicleModel;
			if (StringHelper.hasValue(vehicleInfoItem.vehicleInfoDetails.inputModel) &&
				(vehicleInfoItem.vehicleInfoDetails.vehicleModel == null || vehicleInfoItem.vehicleInfoDetails.vehicleModel.equalsIgnoreCase("Model not listed"))) {
				model = vehicleInfoItem.vehicleInfoDetails.inputModel;
			}

			// Joins the three parts with single spaces under Locale.US; a part that is still null
			// prints as the word null.
			modelText.setText(String.format(Locale.US, "%s %s %s", year, make, model));

			// Color
			if (StringHelper.hasValue(vehicleInfoItem.vehicleInfoDetails.vehicleColor)) {
				colorTitle.setVisibility(View.VISIBLE);
				colorText.setVisibility(View.VISIBLE);

				colorText.setText(vehicleInfoItem.vehicleInfoDetails.vehicleColor);
			} else {
				colorTitle.setVisibility(View.GONE);
				colorText.setVisibility(View.GONE);
			}

			// License
			licensePlateText.setText(vehicleInfoItem.vehicleInfoDetails.licensePlate);

			// The listener is set on each bind so it reports the item currently shown, not the one
			// a recycled holder displayed before.
			editText.setOnClickListener(v -> {
				listener.onItemClick(vehicleInfoItem);
			});
		}
	}

	static class ViewHolderDescription extends RecyclerView.ViewHolder {
		private final TextView descriptionText;

		ViewHolderDescription(@NonNull View itemView) {
			super(itemView);

			descriptionText = itemView.findViewById(R.id.descriptionText);

			descriptionText.setTextColor(ColorHelper.foreground());
			descriptionText.setTextSize(TextSizeHelper.normal());
		}

		void bind(final VehicleInfoItem vehicleInfoItem) {
			// Styling was done once in the constructor, so bind only sets the item's text.
			descriptionText.setText(vehicleInfoItem.text);
		}
	}

	/**
	 * Fallback holder for any unmatched item type; it shows the item's text in low contrast.
	 */
	static class ViewHolderNoData extends RecyclerView.ViewHolder {
		private final TextView noDataText;

		ViewHolderNoData(@NonNull View itemView) {
			super(itemView);

			noDataText = itemView.findViewById(R.id.noDataText);

			noDataText.setTextColor(ColorHelper.foregroundLowContrast());
			noDataText.setTextSize(TextSizeHelper.normal());
		}

		void bind(final VehicleInfoItem vehicleInfoItem) {
			noDataText.setText(vehicleInfoItem.text);
		}
	}
}
