/*
 * Shows one culinary location's schedule as a RecyclerView: a header row with the location name,
 * an image and menu or food-truck buttons, followed by schedule rows that each hold a name and up
 * to three time ranges. getItemViewType maps each CulinaryItem's type to a view type and falls
 * back to the unknown type for null items or null types; onCreateViewHolder and onBindViewHolder
 * dispatch on that same value. The location title is fixed at construction and shown by the
 * header. The header buttons pass their URL to the OnItemClickListener. Rows are replaced through
 * updateData, which diffs the old list against the new one.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.CulinaryItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.organization.CulinarySchedule;
import com.ixvivik.insidetesla.model.ui.CulinaryItem;

import java.util.Collections;
import java.util.List;

public class CulinaryDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CulinaryItem> itemList = Collections.emptyList();
    /**
     * Set once at construction and handed to every header bind. It does not come from the items,
     * so updateData cannot change it.
     */
    private final String locationTitle;
    private final OnItemClickListener listener;


    public CulinaryDetailRecyclerAdapter(OnItemClickListener listener, String locationTitle) {
        this.listener = listener;
        this.locationTitle = locationTitle;
    }


    @Override
    public int getItemViewType(int position) {
        CulinaryItem item = itemList.get(position);
        // A null entry, or one without a type, is routed to the unknown holder instead of failing
        // here.
        if (item == null || item.getCulinaryItemType() == null) {
            return CulinaryItemType.UNKNOWN.getValue();
        }
        return item.getCulinaryItemType().getValue();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only header and schedule values get dedicated layouts. Everything else, including the
        // unknown value returned for null items, uses the fallback layout.
        if (viewType == CulinaryItemType.CULINARY_HEADER.getValue()) {
            return new ViewHolderCulinaryHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_culinary_header, parent, false));
        }
        else if (viewType == CulinaryItemType.CULINARY_SCHEDULE.getValue()) {
            return new ViewHolderCulinarySchedule(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_culinary_detail_item, parent, false));
        }
        else {
            return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == CulinaryItemType.CULINARY_HEADER.getValue()) {
            ViewHolderCulinaryHeader viewHolder = (ViewHolderCulinaryHeader) holder;
            final CulinaryItem item = itemList.get(position);
            viewHolder.bind(item, listener, locationTitle);
        }
        else if (holder.getItemViewType() == CulinaryItemType.CULINARY_SCHEDULE.getValue()) {
            ViewHolderCulinarySchedule viewHolder = (ViewHolderCulinarySchedule) holder;
            final CulinaryItem item = itemList.get(position);
            // Schedule rows receive only the item's CulinarySchedule. If that schedule is null,
            // bind returns without touching the views, so a recycled holder keeps the previous
            // row's text.
            viewHolder.bind(item.getCulinarySchedule());
        }
        else {
            UnknownItemViewHolder viewHolder = (UnknownItemViewHolder) holder;
            viewHolder.bind(null);
        }
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onMenuButtonClick(String url);
    }

    /**
     * The diff is computed before itemList is swapped, so DiffCallbackHelper sees both the old and
     * the new list. The list passed in is kept by reference, not copied.
     */
    public void updateData(List<CulinaryItem> items) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, items));
        itemList = items;
        diffResult.dispatchUpdatesTo(this);
    }








    static class ViewHolderCulinaryHeader extends RecyclerView.ViewHolder {
        private final ImageView cafeImage;
        private final TextView hoursText;
        private final TextView locationText;
        private final TextView noCafesAvailableText;
        private final Button menuButton;
        private final Button foodTruckButton;

        /**
         * Button labels, colors, text sizes and button styles are the same for every header, so
         * they are applied once when the holder is created.
         */
        ViewHolderCulinaryHeader(View view) {
            super(view);
            cafeImage = view.findViewById(R.id.cafeImage);
            hoursText = view.findViewById(R.id.hoursText);
            locationText = view.findViewById(R.id.locationText);
            noCafesAvailableText = view.findViewById(R.id.noCafesAvailableText);
            menuButton = view.findViewById(R.id.menuButton);
            foodTruckButton = view.findViewById(R.id.foodTruckButton);

            menuButton.setText(R.string.button_cafeteria_menu);
            foodTruckButton.setText(R.string.title_food_trucks);

            view.setBackgroundColor(ColorHelper.backgroundPrimary());
            hoursText.setTextColor(ColorHelper.foregroundHighContrast());
            hoursText.setTextSize(TextSizeHelper.large());
            locationText.setTextColor(ColorHelper.foregroundHighContrast());
            locationText.setTextSize(TextSizeHelper.xLarge());
            noCafesAvailableText.setTextColor(ColorHelper.foregroundLowContrast());
            noCafesAvailableText.setTextSize(TextSizeHelper.normal());
            ViewHelper.styleButton(menuButton, R.style.ButtonStyleGraySolid);
            ViewHelper.styleButton(foodTruckButton, R.style.ButtonStyleGraySolid);
        }

        void bind(final CulinaryItem item, OnItemClickListener listener, String locationTitle) {
            // A null item shows the no-cafes message and leaves the location, buttons and image as
            // they were. A non-null item hides that message again.
            if (item == null) {
                noCafesAvailableText.setVisibility(View.VISIBLE);
                return;
            }
            final CulinarySchedule culinarySchedule = item.getCulinarySchedule();
            locationText.setText(StringHelper.cleanLocation(locationTitle, 4));
            noCafesAvailableText.setVisibility(View.GONE);

            // The food-truck button appears whenever its URL has a value.
            if (StringHelper.hasValue(culinarySchedule.foodTruckUrl)) {
                foodTruckButton.setVisibility(View.VISIBLE);
            } else {
                foodTruckButton.setVisibility(View.GONE);
            }

            // The menu button is hidden when its URL is empty or equals the food-truck URL, so one
            // link is never offered twice; when both URLs hold the same address, only the
            // food-truck button shows. A null food-truck URL never equals a present menu URL, so
            // in that case the menu button shows.
            if (StringHelper.hasValue(culinarySchedule.menuUrl) && !culinarySchedule.menuUrl.equals(culinarySchedule.foodTruckUrl)) {
                menuButton.setVisibility(View.VISIBLE);
            } else {
                menuButton.setVisibility(View.GONE);
            }

            // Listeners are set even on hidden buttons. Each lambda captures this bind's schedule,
            // so a later bind replaces the URLs they report.
            foodTruckButton.setOnClickListener(v -> listener.onMenuButtonClick(culinarySchedule.foodTruckUrl));
            menuButton.setOnClickListener(v -> listener.onMenuButtonClick(culinarySchedule.menuUrl));

            // Without an image URL, no load is started and the image view keeps whatever it last
            // displayed.
            if (StringHelper.hasValue(culinarySchedule.imageUrl)) {
                ImageHelper.loadImageViewWithUrl(cafeImage.getContext(), culinarySchedule.imageUrl, cafeImage);
            }
        }
    }




    static class ViewHolderCulinarySchedule extends RecyclerView.ViewHolder {
        private final TextView culinaryDetailMenuName;
        private final TextView culinaryDetailMenuTime1;
        private final TextView culinaryDetailMenuTime2;
        private final TextView culinaryDetailMenuTime3;

        /**
         * These styles are fixed for the life of the holder; bind changes only text and
         * visibility.
         */
        ViewHolderCulinarySchedule(View view) {
            super(view);
            culinaryDetailMenuName = view.findViewById(R.id.culinaryDetailMenuName);
            culinaryDetailMenuTime1 = view.findViewById(R.id.culinaryDetailMenuTime1);
            culinaryDetailMenuTime2 = view.findViewById(R.id.culinaryDetailMenuTime2);
            culinaryDetailMenuTime3 = view.findViewById(R.id.culinaryDetailMenuTime3);

            culinaryDetailMenuName.setTextColor(ColorHelper.foregroundHighContrast());
            culinaryDetailMenuName.setTextSize(TextSizeHelper.normal());
            culinaryDetailMenuTime1.setTextColor(ColorHelper.foreground());
            culinaryDetailMenuTime1.setTextSize(TextSizeHelper.normal());
            culinaryDetailMenuTime2.setTextColor(ColorHelper.foreground());
            culinaryDetailMenuTime2.setTextSize(TextSizeHelper.normal());
            culinaryDetailMenuTime3.setTextColor(ColorHelper.foreground());
            culinaryDetailMenuTime3.setTextSize(TextSizeHelper.normal());
        }

        void bind(final CulinarySchedule item) {
            if (item == null) return;
            culinaryDetailMenuName.setText(item.title);

            // Each slot becomes visible only when its start time is non-empty; slots 2 and 3 are
            // hidden otherwise, while the layout's initial visibility decides how an empty first
            // slot looks. The end time is not checked; a null end prints as "null", e.g. "11:00 - null".
            if (item.startTime1 != null && !item.startTime1.isEmpty()) {
                String timeText1 = item.startTime1 + " - " + item.endTime1;
                culinaryDetailMenuTime1.setText(timeText1);
                culinaryDetailMenuTime1.setVisibility(View.VISIBLE);
            }

            if (item.startTime2 != null && !item.startTime2.isEmpty()) {
                String timeText2 = item.startTime2 + " - " + item.endTime2;
                culinaryDetailMenuTime2.setText(timeText2);
                culinaryDetailMenuTime2.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text as well as hiding the row keeps a recycled holder from holding
                // on to a previous schedule's times.
                culinaryDetailMenuTime2.setText(null);
                culinaryDetailMenuTime2.setVisibility(View.GONE);
            }

            if (item.startTime3 != null && !item.startTime3.isEmpty()) {
                String timeText3 = item.startTime3 + " - " + item.endTime3;
                culinaryDetailMenuTime3.setText(timeText3);
                culinaryDetailMenuTime3.setVisibility(View.VISIBLE);
            } else {
                culinaryDetailMenuTime3.setText(null);
                culinaryDetailMenuTime3.setVisibility(View.GONE);
            }
        }
    }
}
