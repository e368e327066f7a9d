/*
 * Shows badge readers as one-line rows in the platform simple_list_item_1 layout, naming each row
 * after its reader. The list is kept exactly as passed in, not copied, so a caller that changes it
 * must notify the adapter itself. A tap hands the bound reader object, not a position, to the
 * listener.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState;

import java.util.List;

/**
 * Lists the badge readers in range by name; a tap hands the picked reader to the listener.
 */
public class BadgeReaderRecyclerAdapter extends RecyclerView.Adapter<BadgeReaderRecyclerAdapter.ViewHolder> {
    private final List<ReaderWithVisualState> readerList;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ReaderWithVisualState reader);
    }

    public BadgeReaderRecyclerAdapter(List<ReaderWithVisualState> readerList, OnItemClickListener listener) {
        this.readerList = readerList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(readerList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return readerList == null ? 0 : readerList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView readerNameText;

        ViewHolder(View itemView) {
            super(itemView);
            // text1 is the id of the TextView inside simple_list_item_1.
            readerNameText = itemView.findViewById(android.R.id.text1);
            readerNameText.setTextColor(ColorHelper.foregroundHighContrast());
            readerNameText.setTextSize(TextSizeHelper.normal());
        }

        void bind(final ReaderWithVisualState item, final OnItemClickListener listener) {
            readerNameText.setText(item.reader.getName());
            // Each bind replaces the click listener, so a recycled row always reports the reader
            // it currently shows.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }
}
