/*
 * Lists employee search matches as uniform rows showing an avatar thumbnail, the name, the
 * business title and a terminated badge when it applies, and reports a tap on a row to an
 * OnItemClickListener. There is only one holder type, so onCreateViewHolder ignores viewType.
 * updateData replaces the list through DiffUtil so only changed rows are rebound. Styling is
 * applied once when a holder is created; bind only sets the content, the badge state and the click
 * handler.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;

import java.util.Collections;
import java.util.List;

public class EmployeeSearchRecyclerAdapter extends RecyclerView.Adapter<EmployeeSearchRecyclerAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    /**
     * Starts empty so getItemCount returns 0 before the first updateData; the given list is kept
     * as passed.
     */
    private List<EmployeeDetail> itemList = Collections.emptyList();

    public EmployeeSearchRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_header_subheader_circle_image_chevron_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(itemList.get(position), listener);
    }

    public void updateData(List<EmployeeDetail> itemList) {
        // The diff is taken before the field is replaced, and dispatched after it, so RecyclerView
        // is notified against the new count.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(EmployeeDetail item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ShapeableImageView itemImage;
        private final TextView header;
        private final TextView statusBadge;
        private final TextView subheader;

        /**
         * Colors, text sizes and the badge's shape and chip color are fixed here, once per holder,
         * so bind only changes text and visibility.
         */
        ViewHolder(View view) {
            super(view);

            itemImage = view.findViewById(R.id.itemImage);
            header = (TextView)view.findViewById(R.id.header);
            statusBadge = view.findViewById(R.id.statusBadge);
            subheader = view.findViewById(R.id.subheader);

            header.setTextColor(ColorHelper.foregroundHighContrast());
            header.setTextSize(TextSizeHelper.large());

            statusBadge.setBackgroundResource(R.drawable.shape_5r_8_4_8_4p);
            ViewHelper.setBackground(statusBadge, R.color.chip_orange);
            statusBadge.setTextColor(ColorHelper.foregroundHighContrast());
            statusBadge.setTextSize(TextSizeHelper.small());

            subheader.setTextColor(ColorHelper.foregroundHighContrast());
            subheader.setTextSize(TextSizeHelper.normal());
        }

        void bind(EmployeeDetail item, OnItemClickListener listener) {
            // Name and title are set directly, without the hasValue checks used by the details
            // adapter; each bind overwrites both, so a recycled row keeps no old text.
            header.setText(item.displayName);
            subheader.setText(item.businessTitle);

            // Status 2 shows the terminated badge; the null check comes before unboxing, and any
            // other status hides it.
            if (item.employeeStatusId != null && item.employeeStatusId == 2) {
                statusBadge.setText(R.string.text_employee_search_terminated);
                statusBadge.setVisibility(View.VISIBLE);
            } else {
                // The badge text is cleared as well as hidden, so a recycled row never keeps the
                // previous label.
                statusBadge.setText("");
                statusBadge.setVisibility(View.GONE);
            }

            String primaryUrl = ConfigHelper.stageCheck("https://api.example/");
            // Rows load the thumbnail-size image, with the user-circle drawable as the fallback.
            String imageUrl = primaryUrl + "employeeprocess/GetEmployeeThumbnail/" + item.employeeId;
            ImageHelper.loadImageViewWithUrl(itemView.getContext(), imageUrl, itemImage, false, R.drawable.ic_user_circle_fill);

            // The listener is replaced on each bind, so a tap reports the item bound most
            // recently.
            itemView.setOnClickListener(v -> { listener.onItemClick(item); });
        }
    }
}
