/*
 * Shows a time-off screen as one RecyclerView that mixes three row kinds: accrual balances, a
 * header with date range, sort and filter controls, and one row per leave request. Each
 * TimeOffItem's itemType picks the row kind through getItemViewType. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts by the same view type, so these three mappings
 * must stay in step. Every tap goes to the single OnItemClickListener passed in, and updateData
 * swaps in a new list and dispatches the row changes DiffUtil computes.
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
import com.ixvivik.insidetesla.customViews.AccrualView;
import com.ixvivik.insidetesla.customViews.TimeOffHeaderView;
import com.ixvivik.insidetesla.enums.TimeOffItemType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.ui.TimeOffItem;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TimeOffRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Empty until the first updateData, so the first real list is dispatched entirely as
     * insertions.
     */
    private List<TimeOffItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;
    /**
     * Used only to hand to each ViewHolderRequestDetail when it is created, where it resolves the
     * fixed title strings.
     */
    private final Context context;

    public TimeOffRecyclerAdapter(Context context, OnItemClickListener listener)
    {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The enum's int value serves as the view type. For example, a HEADER_VIEW item returns
        // HEADER_VIEW.getValue(), which onCreateViewHolder matches to the header layout.
        return itemList.get(position).itemType.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Any view type other than accrual or header falls to the last branch, so every remaining
        // item type is shown with the request-detail layout.
        if (viewType == TimeOffItemType.ACCRUAL_VIEW.getValue())
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_time_off_accrual_item, parent, false);
            return new ViewHolderAccrualView(view);
        }
        else if (viewType == TimeOffItemType.HEADER_VIEW.getValue())
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_time_off_header_item, parent, false);
            return new ViewHolderHeaderView(view);
        }
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_time_off_request_item, parent, false);
            return new ViewHolderRequestDetail(view, context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // Branches on the holder's own view type instead of reading itemList again. Each cast
        // matches the class that onCreateViewHolder built for that same value.
        if (holder.getItemViewType() == TimeOffItemType.ACCRUAL_VIEW.getValue())
        {
            ViewHolderAccrualView holderAccrualView = (ViewHolderAccrualView) holder;
            holderAccrualView.bind(itemList.get(position), listener);
        }
        else if (holder.getItemViewType() == TimeOffItemType.HEADER_VIEW.getValue())
        {
            ViewHolderHeaderView holderHeaderView = (ViewHolderHeaderView) holder;
            holderHeaderView.bind(itemList.get(position), listener);
        }
        else
        {
            ViewHolderRequestDetail holderRequestDetail = (ViewHolderRequestDetail) holder;
            holderRequestDetail.bind(itemList.get(position), listener);
        }
    }

    /**
     * The diff is taken against the old list before the swap, and updates are dispatched after it,
     * so the RecyclerView sees the new list while applying them.
     */
    public void updateData(List<TimeOffItem> itemList)
    {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount()
    {
        return itemList.size();
    }

    public interface OnItemClickListener
    {
        void onBalanceDateClicked();

        void onDateRangeClicked();

        void onSortClicked();

        void onFilterClicked();

        void onRequestDetailClicked();
    }

    /////////////////////////////////////////
    // ViewHolder
    /////////////////////////////////////////

    static class ViewHolderAccrualView extends RecyclerView.ViewHolder
    {
        private final AccrualView accrualView;

        ViewHolderAccrualView(View view)
        {
            super(view);

            accrualView = view.findViewById(R.id.accrualView);
        }

        void bind(final TimeOffItem item, final OnItemClickListener listener)
        {
            // For a null item the row is left exactly as it was last bound; otherwise the
            // balance-date listener is attached again on each bind.
            if (item == null) return;

            // Attach Listener
            accrualView.setListeners(itemView.getContext(), listener::onBalanceDateClicked);

            // Update balance date
            if (item.balanceDate != null) accrualView.setBalanceDateText(item.balanceDate);

            // Update accruals
            if (item.accrualList != null) accrualView.updateAccruals(item.accrualList);
        }
    }

    static class ViewHolderHeaderView extends RecyclerView.ViewHolder
    {
        private final TimeOffHeaderView headerView;

        ViewHolderHeaderView(View view)
        {
            super(view);

            headerView = view.findViewById(R.id.headerView);
        }

        void bind(final TimeOffItem item, final OnItemClickListener listener)
        {
            // Returns early on a null item, leaving the previously bound header texts and
            // listeners in place.
            if (item == null) return;

            // Each bind installs a new TimeOffHeaderListener that only forwards the three header
            // taps to the screen's listener.
            headerView.setListeners(new TimeOffHeaderView.TimeOffHeaderListener()
            {
                @Override
                public void onDateRangeClicked()
                {
                    listener.onDateRangeClicked();
                }

                @Override
                public void onSortClicked()
                {
                    listener.onSortClicked();
                }

                @Override
                public void onFilterClicked()
                {
                    listener.onFilterClicked();
                }
            });
            headerView.setDateRangeText(item.startDate, item.endDate);
            // Builds "label: value" with Locale.US from a string resource and the item's field. A
            // sortType of Date gives the sort label, a colon, a space, then Date; the filter line
            // below follows the same pattern.
            headerView.setSortText(String.format(Locale.US, "%s: %s", StringHelper.getString(itemView.getContext(), R.string.button_sort_by), item.sortType));
            headerView.setFilterText(String.format(Locale.US, "%s: %s", StringHelper.getString(itemView.getContext(), R.string.button_filter_by), item.filterType));
            headerView.setNoRequestsTextVisibility(item.isNoRequestsTextVisible);
        }
    }

    static class ViewHolderRequestDetail extends RecyclerView.ViewHolder
    {
        private final TextView dateRangeText;
        private final TextView typeText;
        private final TextView approvalStatusText;
        private final TextView totalText;

        /**
         * Title texts, colors and the separator are the same for every request, so they are set
         * once here when the holder is created rather than on each bind.
         */
        ViewHolderRequestDetail(View view, Context context)
        {
            super(view);

            dateRangeText = view.findViewById(R.id.dateRangeText);

            TextView typeTitleText = view.findViewById(R.id.typeTitle);
            TextView approvalStatusTitleText = view.findViewById(R.id.approvalStatusTitle);
            TextView totalTitleText = view.findViewById(R.id.totalTitle);

            typeText = view.findViewById(R.id.typeText);
            approvalStatusText = view.findViewById(R.id.approvalStatusText);
            totalText = view.findViewById(R.id.totalText);

            View separatorView = view.findViewById(R.id.separator);

            // Styling
            typeTitleText.setTextColor(ColorHelper.foreground());
            approvalStatusTitleText.setTextColor(ColorHelper.foreground());
            totalTitleText.setTextColor(ColorHelper.foreground());

            typeText.setTextColor(ColorHelper.foregroundHighContrast());
            approvalStatusText.setTextColor(ColorHelper.foregroundHighContrast());
            totalText.setTextColor(ColorHelper.foregroundHighContrast());

            // Title Text
            typeTitleText.setText(StringHelper.getString(context, R.string.text_time_off_type));
            approvalStatusTitleText.setText(StringHelper.getString(context, R.string.text_time_off_approval_status));
            totalTitleText.setText(StringHelper.getString(context, R.string.text_time_off_total));

            // Separator
            separatorView.setBackgroundColor(ColorHelper.border());
        }

        void bind(final TimeOffItem item, final OnItemClickListener listener)
        {
            // A row is filled only when the item carries a leaveRequestDetail; otherwise it keeps
            // whatever it last showed.
            if (item == null || item.leaveRequestDetail == null) return;

            // Date Range
            String dateRange = String.format(Locale.US, "%s - %s", DateTimeHelper.format(item.startDate, "EEE MMM d, yyyy"), DateTimeHelper.format(item.endDate, "EEE MMM d, yyyy"));
            dateRangeText.setText(dateRange);

            // Type
            typeText.setText(item.leaveRequestDetail.leaveType);

            // Status is matched case-insensitively against four known values, so "Approved" and
            // "APPROVED" both take this branch. Every branch sets both background and label, so a
            // recycled row never keeps the previous request's styling.
            if (item.leaveRequestDetail.approvalStatus.equalsIgnoreCase("approved"))
            {
                approvalStatusText.setBackgroundResource(R.drawable.shape_dark_positive_5r_stroke_1w);
                approvalStatusText.setText(StringHelper.getString(itemView.getContext(), R.string.text_time_off_approved));
            }
            else if (item.leaveRequestDetail.approvalStatus.equalsIgnoreCase("denied"))
            {
                approvalStatusText.setBackgroundResource(R.drawable.shape_dark_negative_5r_stroke_1w);
                approvalStatusText.setText(StringHelper.getString(itemView.getContext(), R.string.text_time_off_denied));
            }
            else if (item.leaveRequestDetail.approvalStatus.equalsIgnoreCase("pending approval"))
            {
                approvalStatusText.setBackgroundResource(R.drawable.shape_dark_warning_5r_stroke_1w);
                approvalStatusText.setText(StringHelper.getString(itemView.getContext(), R.string.text_time_off_pending_approval));
            }
            else if (item.leaveRequestDetail.approvalStatus.equalsIgnoreCase("canceled"))
            {
                approvalStatusText.setBackgroundResource(R.drawable.shape_dark_background_tertiary_5r_stroke_1w);
                approvalStatusText.setText(StringHelper.getString(itemView.getContext(), R.string.text_time_off_canceled));
            }
            else
            {
                 // Any other status clears the background, since resource id 0 removes it, and
                 // shows the pending-approval label.
                 approvalStatusText.setBackgroundResource(0);
                 approvalStatusText.setText(StringHelper.getString(itemView.getContext(), R.string.text_time_off_pending_approval));
            }

            // Total
            totalText.setText(String.format(Locale.US, "%s Hrs", item.leaveRequestDetail.totalHrs));
            // The row tap passes no item or position to onRequestDetailClicked, so the listener
            // learns only that some request row was tapped.
            itemView.setOnClickListener(v -> listener.onRequestDetailClicked());
        }
    }
}
