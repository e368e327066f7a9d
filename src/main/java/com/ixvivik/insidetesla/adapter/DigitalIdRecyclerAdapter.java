/*
 * Keeps a live list of DigitalId entries for a RecyclerView by acting as the DigitalIdListener.
 * Each update call merges added, updated and deleted ids into the adapter's own list and issues
 * per-row notifications. Rows show the id's name and status value, and a tap passes that DigitalId
 * to the listener given at construction.
 */
package com.ixvivik.insidetesla.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellarel.security.mobileaccess.DigitalId;
import com.mellarel.security.mobileaccess.DigitalIdListener;
import com.ixvivik.insidetesla.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DigitalIdRecyclerAdapter extends RecyclerView.Adapter<DigitalIdRecyclerAdapter.ViewHolder>
                                      implements DigitalIdListener {

    /**
     * Starts empty, is owned by the adapter and is changed only in onDigitalIdUpdated; ids are
     * matched by getId.
     */
    private final List<DigitalId> digitalIdList = new ArrayList<>();
    private final OnItemClickListener listener;


    public DigitalIdRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public DigitalIdRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_reader_action_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(digitalIdList.get(position), listener);
    }


    @Override
    public int getItemCount() {
        return digitalIdList.size();
    }


    @Override
    public void onDigitalIdUpdated(List<DigitalId> idsAddedOrUpdated, List<DigitalId> idsDeleted, Date mostRecentlyReceivedCredential) {
        // Additions and updates are applied before deletions, so an id that appears in both lists
        // is first updated and then removed.
        for (DigitalId addedOrUpdatedId : idsAddedOrUpdated) {
            Log.d("tag", "****************** " + addedOrUpdatedId.getId() + ": " + addedOrUpdatedId.getName());

            int index = -1;
            for (int i = 0; i < digitalIdList.size(); i++) {
                if (digitalIdList.get(i).getId().equals(addedOrUpdatedId.getId())) {
                    index = i;
                    break;
                }
            }

            // An unknown id is appended; for example, a new id arriving while three rows are
            // present lands at position 3. A known id is replaced in place and keeps its position.
            if (index == -1) {
                digitalIdList.add(addedOrUpdatedId);
                notifyItemInserted(digitalIdList.size() - 1);

            } else {
                digitalIdList.set(index, addedOrUpdatedId);
                notifyItemChanged(index);
            }
        }

        for (DigitalId idToDelete : idsDeleted) {
            // Only the first matching row is removed, and later rows shift up: deleting position 1
            // of [A, B, C] leaves C at position 1. Ids not found in the list are ignored.
            for (int i = 0; i < digitalIdList.size(); i++) {
                if (digitalIdList.get(i).getId().equals(idToDelete.getId())) {
                    digitalIdList.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }







    public interface OnItemClickListener {
        void onItemClick(DigitalId item);
    }






    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView idText;
        private final TextView contentText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.actionNameText);
            contentText = itemView.findViewById(R.id.actionIdText);
        }

        void bind(final DigitalId item, final OnItemClickListener listener) {
            idText.setText(item.getName());
            contentText.setText(item.getStatusValue());
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }
}
