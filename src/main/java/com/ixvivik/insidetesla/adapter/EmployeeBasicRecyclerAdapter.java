/*
 * Lists employee search results mixed with section headings in one RecyclerView. An entry counts
 * as an employee row only when it carries an employee id; otherwise it is drawn as a gray heading
 * showing displayText. getItemViewType, onCreateViewHolder and onBindViewHolder all key off the
 * same 0 and 1 values, and only employee rows forward taps to the listener.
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
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;

import java.util.Collections;
import java.util.List;

public class EmployeeBasicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(EmployeeBasic item);
    }

    private OnItemClickListener listener;
    private List<EmployeeBasic> itemList = Collections.emptyList();

    public EmployeeBasicRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 when StringHelper.hasValue accepts employeeId, else 0, so an entry the helper
        // rejects is rendered as a heading and is not clickable.
        if (StringHelper.hasValue(itemList.get(position).employeeId)) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_section_gray_item, parent, false);
            return new ViewHolderHeader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_employee_search_item, parent, false);

            return new ViewHolderEmployee(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on type 0 always having been created as ViewHolderHeader and every other
        // type as ViewHolderEmployee.
        if (holder.getItemViewType() == 0) {
            ((ViewHolderHeader)holder).bind(itemList.get(position));
        } else {
            ((ViewHolderEmployee)holder).bind(itemList.get(position), listener);
        }
    }

    public void updateData(List<EmployeeBasic> itemList) {
        // The diff runs before the field changes, and the field changes before dispatch, since
        // dispatched updates lead to binds that read itemList.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        private TextView header;
        ViewHolderHeader(View view) {
            super(view);
            header = view.findViewById(R.id.header);
        }

        void bind(final EmployeeBasic item) {
            // Headings use displayText, while employee rows use displayName and businessTitle.
            header.setText(item.displayText);
        }
    }

    static class ViewHolderEmployee extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView subheaderText1;

        ViewHolderEmployee(View itemView) {
            super(itemView);

            //Find the view by ID for all the properties in the holder
            this.titleText = itemView.findViewById(R.id.titleText);
            this.subheaderText1 = itemView.findViewById(R.id.subheaderText1);
        }

        void bind(final EmployeeBasic item, final OnItemClickListener listener) {
            //Set the text
            titleText.setText(item.displayName);
            subheaderText1.setText(item.businessTitle);

            // Re-set on each bind so a recycled row passes its current employee to the listener.
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }
}
