/*
 * Shows a list of reader actions in a RecyclerView, one row per action with its numeric id, its
 * name and a bell icon. The adapter stores the list reference it is given rather than a copy. It
 * reads that list's size and items on every bind, so a caller that changes the list must notify
 * the adapter before the rows reflect it. Tapping a row passes that row's ReaderAction to the
 * listener supplied at construction.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarel.security.mobileaccess.ReaderAction;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;

import java.util.List;

public class ReaderActionsRecyclerAdapter extends RecyclerView.Adapter<ReaderActionsRecyclerAdapter.ViewHolder> {
    private final List<ReaderAction> readerActionList;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ReaderAction readerAction);
    }

    /**
     * The listener must be non-null, because bind wires every row's click straight to it without a
     * check.
     */
    public ReaderActionsRecyclerAdapter(List<ReaderAction> arraylist, OnItemClickListener listener) {
        readerActionList = arraylist;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_reader_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(readerActionList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return readerActionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView actionIdText;
        private final TextView actionNameText;
        private final ImageView actionImage;

        /**
         * Colors and text sizes are applied once, when the row view is created, and not in bind,
         * so recycled rows keep their styling without being restyled each time.
         */
        ViewHolder(View itemView) {
            super(itemView);
            actionIdText = itemView.findViewById(R.id.actionIdText);
            actionNameText = itemView.findViewById(R.id.actionNameText);
            actionImage = itemView.findViewById(R.id.actionImage);

            // Set text colors and sizes
            actionIdText.setTextColor(ColorHelper.foregroundHighContrast());
            actionIdText.setTextSize(TextSizeHelper.normal());
            actionNameText.setTextColor(ColorHelper.foregroundLowContrast());
            actionNameText.setTextSize(TextSizeHelper.normal());
        }

        void bind(final ReaderAction item, final OnItemClickListener listener) {
            // The id is a signed byte, so it is shown as a value from -128 to 127.
            actionIdText.setText(Byte.toString(item.getId()));
            actionNameText.setText(item.getName());
            actionImage.setImageResource(R.drawable.ic_bell);
            // The click handler is replaced on each bind, so a recycled row reports the item it
            // currently shows and not an earlier one.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }
}
