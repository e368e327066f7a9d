package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.model.organization.State;

import java.util.Collections;
import java.util.List;

/**
 * Lists states with the abbreviation as the only subheader; the adapter owns no data until
 * updateData is called.
 */
public class StateRecyclerAdapter extends RecyclerView.Adapter<StateRecyclerAdapter.ViewHolder> {

    // region Fields

    private OnItemClickListener listener;
    private List<State> itemList;

    // endregion

    // region Constructor methods

    public StateRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
        // An empty list until the first update, so the first diff reports every new item as an
        // insertion.
        this.itemList = Collections.emptyList();
    }

    // endregion

    // region Lifecycle methods

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycler_title_subheader_2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(itemList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    // endregion

    // region Public methods

    /**
     * Replaces the current data with the newly passed in data to ensure data consistency.
     * @param itemList - the new data to display.
     */
    public void updateData(List<State> itemList) {
        // Diffing before the field is replaced lets the old list be compared against the new one;
        // swapping first would compare the new list with itself.
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    // endregion

    // region Inner classes

    /**
     * Defines the event callback.
     */
    public interface OnItemClickListener {
        void onItemClick(State item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        // region UI References

        private TextView titleText;
        private TextView subheaderText1;
        private TextView subheaderText2;

        // endregion

        // region Constructor methods

        ViewHolder(View view) {
            super(view);

            this.titleText = view.findViewById(R.id.titleText);
            this.subheaderText1 = view.findViewById(R.id.subheaderText1);
            this.subheaderText2 = view.findViewById(R.id.subheaderText2);
        }

        // endregion

        // region Private methods

        /**
         * Binds a State to the ui and handles tap events.
         * @param item - the state.
         * @param listener - the event handler.
         */
        void bind(final State item, final OnItemClickListener listener) {
            titleText.setText(item.name);
            subheaderText1.setText(item.abbreviation);
            // The second subheader is hidden on every bind because this row type shows only one.
            subheaderText2.setVisibility(View.GONE);
            // The lambda captures this item, so a recycled holder always reports the state it is
            // currently bound to.
            itemView.setOnClickListener(v -> listener.onItemClick(item));
        }

        // endregion
    }

    // endregion
}
