/*
 * Shows a list of employees to pick from, one row per employee with the display name as header and
 * the email as subheader; a tap passes that EmployeeBasic to the listener. The first list comes
 * through the constructor and later ones through updateData, which diffs against the current list
 * before notifying.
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
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;

import java.util.List;

public class EmployeePickerRecyclerAdapter extends RecyclerView.Adapter<EmployeePickerRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(EmployeeBasic item);
    }

    private OnItemClickListener listener;
    /**
     * No default value: getItemCount and the diff in updateData read whatever list the constructor
     * received.
     */
    private List<EmployeeBasic> itemList;

    public EmployeePickerRecyclerAdapter(List<EmployeeBasic> itemList, OnItemClickListener listener) {
        this.itemList = itemList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header_subheader_chevron_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(itemList.get(position), listener);
    }

    public void updateData(List<EmployeeBasic> itemList) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        // Swapped after the diff and before dispatch so the binds triggered by the dispatched
        // changes read the new list.
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView header;
        TextView subheader;

        ViewHolder(View itemView) {
            super(itemView);

            //Find the view by ID for all the properties in the holder
            this.header = itemView.findViewById(R.id.header);
            this.subheader = itemView.findViewById(R.id.subheader);
        }

        void bind(final EmployeeBasic item, final OnItemClickListener listener) {
            //Set the text
            header.setText(item.displayName);
            subheader.setText(item.email);

            // Replaced on every bind, so a recycled row reports the employee it now shows.
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }
}
