/*
 * Lists app items for an app switcher. Each row shows the application name, shows an indent view
 * when the item is marked indented, and shows a check mark and a tinted background when the item
 * is selected. updateData replaces the whole list and redraws every row. A tap reports the row's
 * current adapter position rather than the item, so the caller resolves the item from its own
 * list.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.ui.AppItem;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the app switcher: the app name, indented under the super app, with a check mark on the
 * selected app. A tap reports the row position.
 */
public class AppRecyclerAdapter extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount works before any data arrives. updateData also
     * turns a null list into an empty one.
     */
    private List<AppItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AppRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<AppItem> itemList) {
        this.itemList = itemList != null ? itemList : Collections.emptyList();
        // There is no diffing here; every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_selector_item_checkmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(itemList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView checkImage;
        private final View indent;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.itemTitle);
            checkImage = itemView.findViewById(R.id.checkImage);
            indent = itemView.findViewById(R.id.indent);
            // Colours and text size do not depend on the item, so they are set once per holder
            // instead of on every bind.
            title.setTextColor(ColorHelper.foregroundHighContrast());
            title.setTextSize(TextSizeHelper.normal());
            checkImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        void bind(final AppItem item, final OnItemClickListener listener) {
            if (item == null) return;
            title.setText(item.application != null ? item.application.applicationName : "");
            indent.setVisibility(item.isIndented ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether or
            // not they are selected.
            checkImage.setVisibility(item.isSelected ? View.VISIBLE : View.INVISIBLE);
            itemView.setBackgroundColor(item.isSelected ? ColorHelper.backgroundSecondaryTransparent() : ColorHelper.backgroundPrimary());
            // The position is read when the click happens, so it reflects later inserts or moves.
            // It is NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener(view -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
