/*
 * Drives the per-day timecard detail list, where each TimecardDayDetailItem's dayDetailType picks
 * one of six row kinds: clock in/out times, label and value text, title, expandable transfer
 * header, transfer value, or add-comment. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all map the same enum value to the same holder class, so the three must change together. Every
 * holder first calls the shared setBackground, which uses the item's isTop and isBottom flags to
 * draw consecutive rows as one rounded card. The adapter only reads flags such as isExpanded from
 * the items. Clicks go to the listener, and rows change only when updateData is given a new list,
 * which is diffed against the current one.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.TimecardDayDetailType;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.TimecardDayDetailItem;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TrackDayDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to every transfer and add-comment holder on bind so their clicks reach the caller;
     * set once in the constructor.
     */
    private final OnItemClickListener listener;
    /**
     * Starts empty so getItemCount is 0 until the first updateData; it is only ever replaced as a
     * whole, never edited in place here.
     */
    private List<TimecardDayDetailItem> itemList = Collections.emptyList();

    /**
     * Click callbacks; the adapter passes values out but does not change its own list in response.
     */
    public interface OnItemClickListener {
        void onAddCommentClick(int position);

        /**
         * statusPosition is the adapter position of the transfer header; valuePosition is that
         * position plus the header item's transferValueCount.
         */
        void onTransferClick(int statusPosition, int valuePosition);
    }

    /**
     * Punch row built from two copies of the same included field layout, one for clock in and one
     * for clock out. Each lookup searches inside its own include, so the shared ids
     * backgroundLayout, placeholderText, mainText and errorText resolve to the correct half.
     */
    static class ViewHolderTime extends RecyclerView.ViewHolder {
        private final TextView inErrorText;
        private final LinearLayout inBackgroundLayout;
        private final TextView inMainText;
        private final TextView inPlaceholderText;
        private final TextView outErrorText;
        private final LinearLayout outBackgroundLayout;
        private final TextView outMainText;
        private final TextView outPlaceholderText;

        ViewHolderTime(View itemView) {
            super(itemView);

            LinearLayout includeClockInLayout = itemView.findViewById(R.id.includeClockInLayout);
            inBackgroundLayout = includeClockInLayout.findViewById(R.id.backgroundLayout);
            inPlaceholderText = includeClockInLayout.findViewById(R.id.placeholderText);
            inMainText = includeClockInLayout.findViewById(R.id.mainText);
            inErrorText = includeClockInLayout.findViewById(R.id.errorText);

            LinearLayout includeClockOutLayout = itemView.findViewById(R.id.includeClockOutLayout);
            outBackgroundLayout = includeClockOutLayout.findViewById(R.id.backgroundLayout);
            outPlaceholderText = includeClockOutLayout.findViewById(R.id.placeholderText);
            outMainText = includeClockOutLayout.findViewById(R.id.mainText);
            outErrorText = includeClockOutLayout.findViewById(R.id.errorText);
        }

        /**
         * Each half is styled from its exception and then filled with its time. exceptionId 0
         * gives warning colours and a warning outline, and 1 gives negative colours and clears the
         * main text. A null exception removes the outline, restores low-contrast colours and hides
         * the error text, which also undoes styling left over when a holder is reused.
         */
        void bind(final TimecardDayDetailItem item) {
            if (item == null) {
                return;
            }

            inPlaceholderText.setText(R.string.text_track_in);
            outPlaceholderText.setText(R.string.text_track_out);

            setBackground(item, itemView);

            if (item.inException != null) {
                if (item.inException.exceptionId == 0) {
                    inErrorText.setText(item.inException.exception);
                    inErrorText.setVisibility(View.VISIBLE);
                    inBackgroundLayout.setBackgroundResource(R.drawable.shape_dark_warning_5r_stroke_1w);
                    inPlaceholderText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_warning));
                    inErrorText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_warning));
                } else if (item.inException.exceptionId == 1) {
                    inMainText.setText("");
                    inErrorText.setText(item.inException.exception);
                    inErrorText.setVisibility(View.VISIBLE);
                    inBackgroundLayout.setBackgroundResource(R.drawable.shape_dark_negative_5r_stroke_1w);
                    inPlaceholderText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_negative));
                    inErrorText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_negative));
                }
            } else {
                inBackgroundLayout.setBackgroundResource(0);
                inPlaceholderText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.light_foreground_low_contrast));
                inErrorText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.light_foreground_low_contrast));
                inErrorText.setVisibility(View.GONE);
            }

            // The timestamp has no zone and is shown in 12-hour form; for example, a time part of
            // T14:05:00 becomes 2:05 PM with the h:mm a pattern. A null punchIn empties the field
            // so a reused holder does not keep an earlier time.
            if (item.punch.punchIn != null) {
                Date inTime = DateTimeHelper.parse(item.punch.punchIn, "yyyy-MM-dd'T'HH:mm:ss");
                inMainText.setText(DateTimeHelper.format(inTime, "h:mm a"));
            } else {
                inMainText.setText("");
            }

            // Same rules as the clock-in half, applied to the clock-out fields.
            if (item.outException != null) {
                if (item.outException.exceptionId == 0) {
                    outErrorText.setText(item.outException.exception);
                    outErrorText.setVisibility(View.VISIBLE);
                    outBackgroundLayout.setBackgroundResource(R.drawable.shape_dark_warning_5r_stroke_1w);
                    outPlaceholderText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_warning));
                    outErrorText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_warning));
                } else if (item.outException.exceptionId == 1) {
                    outMainText.setText("");
                    outErrorText.setText(item.outException.exception);
                    outErrorText.setVisibility(View.VISIBLE);
                    outBackgroundLayout.setBackgroundResource(R.drawable.shape_dark_negative_5r_stroke_1w);
                    outPlaceholderText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_negative));
                    outErrorText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_secondary_negative));
                }
            } else {
                outBackgroundLayout.setBackgroundResource(0);
                outPlaceholderText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.light_foreground_low_contrast));
                outErrorText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.light_foreground_low_contrast));
                outErrorText.setVisibility(View.GONE);
            }

            // Same parse and format as the clock-in time; a null punchOut empties the field.
            if (item.punch.punchOut != null) {
                Date outTime = DateTimeHelper.parse(item.punch.punchOut, "yyyy-MM-dd'T'HH:mm:ss");
                outMainText.setText(DateTimeHelper.format(outTime, "h:mm a"));
            } else {
                outMainText.setText("");
            }
        }
    }

    /**
     * Plain label and value row: the item's placeholder is the label and its text is the value.
     */
    static class ViewHolderText extends RecyclerView.ViewHolder {
        private final TextView mainText;
        private final TextView placeholderText;

        ViewHolderText(View itemView) {
            super(itemView);

            placeholderText = itemView.findViewById(R.id.placeholderText);
            mainText = itemView.findViewById(R.id.mainText);
        }

        void bind(final TimecardDayDetailItem item) {
            if (item == null) {
                return;
            }

            setBackground(item, itemView);

            placeholderText.setText(item.placeholder);
            mainText.setText(item.text);
        }
    }

    /**
     * Section header row that shows only the item's text.
     */
    static class ViewHolderTitle extends RecyclerView.ViewHolder {
        private final TextView title;

        ViewHolderTitle(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }

        void bind(final TimecardDayDetailItem item) {
            if (item == null) {
                return;
            }

            setBackground(item, itemView);

            title.setText(item.text);
        }
    }

    /**
     * Header of a collapsible transfer group: the caret and tint follow isExpanded, and a click
     * reports the group's span to the listener.
     */
    static class ViewHolderTransfer extends RecyclerView.ViewHolder {
        private final ImageView caretImage;
        private final LinearLayout transferLayout;

        ViewHolderTransfer(View itemView) {
            super(itemView);

            transferLayout = itemView.findViewById(R.id.transferLayout);
            LinearLayout transferTitleLayout = itemView.findViewById(R.id.transferTitleLayout);
            caretImage = transferTitleLayout.findViewById(R.id.caretImage);
        }

        void bind(final TimecardDayDetailItem item, final int position, final OnItemClickListener listener) {
            if (item == null) {
                return;
            }

            setBackground(item, itemView);

            // When expanded, the caret is turned 180 degrees. The tint is fully rounded when
            // isTransferBottom is set, and otherwise only top-rounded so it joins the value rows
            // drawn beneath it.
            if (item.isExpanded) {
                caretImage.setRotation(180);

                if (item.isTransferBottom) {
                    transferLayout.setBackgroundResource(R.drawable.shape_dark_transparent_secondary_5r);
                } else {
                    transferLayout.setBackgroundResource(R.drawable.shape_dark_transparent_secondary_5r_top);
                }
            } else {
                // Collapsed: the caret returns to 0 degrees and the tint is removed, which also
                // clears state from a reused holder.
                caretImage.setRotation(0);
                transferLayout.setBackgroundResource(0);
            }

            // Example: a header at position 4 with transferValueCount 3 reports (4, 7). The
            // position used is the one this holder was bound with.
            itemView.setOnClickListener(view -> listener.onTransferClick(position, position + item.transferValueCount));
        }
    }

    /**
     * One value line inside a transfer group. Its container's height is animated between zero and
     * the height given in the layout file.
     */
    static class ViewHolderTransferValue extends RecyclerView.ViewHolder {
        private final FrameLayout parentLayout;
        private final TextView typeText;
        private final TextView valueText;
        private final LinearLayout valueLayout;
        /**
         * Read from the freshly inflated layout params in the constructor, before any bind can set
         * the height to 0, and reused as the expanded height on every bind.
         */
        private final int expandedHeight;

        ViewHolderTransferValue(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parentLayout);
            valueLayout = itemView.findViewById(R.id.valueLayout);
            typeText = itemView.findViewById(R.id.placeholderText);
            valueText = itemView.findViewById(R.id.mainText);
            expandedHeight = parentLayout.getLayoutParams().height;
        }

        void bind(final TimecardDayDetailItem item) {
            if (item == null) {
                return;
            }

            int height = expandedHeight;

            setBackground(item, itemView);

            // The row flagged isTransferBottom gets a bottom-rounded tint and a 15dp bottom margin
            // to close the group. Other rows get a flat tint and no bottom margin so they join the
            // next row.
            if (item.isTransferBottom) {
                valueLayout.setBackgroundResource(R.drawable.shape_dark_transparent_secondary_5r_bottom);
                ViewHelper.setDpMargins(valueLayout, 15, 0, 15, 15);
            } else {
                valueLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_background_secondary_transparent));
                ViewHelper.setDpMargins(valueLayout, 15, 0, 15, 0);
            }

            // Has to run before the layout params change, so ChangeBounds captures the old bounds
            // and animates the height change on the next layout pass.
            TransitionManager.beginDelayedTransition(parentLayout, new TransitionSet().addTransition(new ChangeBounds()));

            ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
            // A collapsed row stays in the list at zero height instead of being removed, so
            // adapter positions do not shift when a group is toggled.
            params.height = item.isExpanded ? height : 0;
            parentLayout.setLayoutParams(params);

            typeText.setText(item.placeholder);
            valueText.setText(item.text);
        }
    }

    /**
     * Row that reports an add-comment click for its punch.
     */
    static class ViewHolderAdd extends RecyclerView.ViewHolder {
        private final TextView addCommentText;

        ViewHolderAdd(View itemView) {
            super(itemView);
            addCommentText = itemView.findViewById(R.id.addCommentText);
        }

        void bind(final TimecardDayDetailItem item, final OnItemClickListener listener) {
            if (item == null) {
                return;
            }

            setBackground(item, itemView);

            // When text is null, the view keeps whatever label it already shows.
            if (item.text != null) {
                addCommentText.setText(item.text);
            }

            // The value sent to onAddCommentClick is the punch's timeSheetAggregatePunchId, not
            // the adapter position.
            itemView.setOnClickListener(view -> listener.onAddCommentClick(item.punch.timeSheetAggregatePunchId));
        }
    }

    public TrackDayDetailRecyclerAdapter(@NonNull OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The row type is the item's enum int value, and it must match a branch in both
     * onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).dayDetailType.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the five tested here falls through to the add-comment layout.
        if (viewType == TimecardDayDetailType.TIME.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_detail_item_time, parent, false);
            return new ViewHolderTime(view);
        } else if (viewType == TimecardDayDetailType.TEXT.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_detail_item_text, parent, false);
            return new ViewHolderText(view);
        } else if (viewType == TimecardDayDetailType.TITLE.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_detail_item_title, parent, false);
            return new ViewHolderTitle(view);
        } else if (viewType == TimecardDayDetailType.TRANSFER.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_detail_item_transfer, parent, false);
            return new ViewHolderTransfer(view);
        } else if (viewType == TimecardDayDetailType.TRANSFER_VALUE.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_detail_item_transfer_value, parent, false);
            return new ViewHolderTransferValue(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_timecard_detail_item_add, parent, false);
            return new ViewHolderAdd(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Branches on the type recorded in the holder when it was created, so each cast matches
        // the class built for that type.
        if (holder.getItemViewType() == TimecardDayDetailType.TIME.getValue()) {
            ((ViewHolderTime) holder).bind(itemList.get(position));
        } else if (holder.getItemViewType() == TimecardDayDetailType.TEXT.getValue()) {
            ((ViewHolderText) holder).bind(itemList.get(position));
        } else if (holder.getItemViewType() == TimecardDayDetailType.TITLE.getValue()) {
            ((ViewHolderTitle) holder).bind(itemList.get(position));
        } else if (holder.getItemViewType() == TimecardDayDetailType.TRANSFER.getValue()) {
            ((ViewHolderTransfer) holder).bind(itemList.get(position), position, listener);
        } else if (holder.getItemViewType() == TimecardDayDetailType.TRANSFER_VALUE.getValue()) {
            ((ViewHolderTransferValue) holder).bind(itemList.get(position));
        } else {
            ((ViewHolderAdd) holder).bind(itemList.get(position), listener);
        }
    }

    /**
     * The diff is computed against the still-current list before the swap and dispatched
     * afterwards. RecyclerView therefore gets specific insert, remove, move and change calls, and
     * it sees the new size when it applies them. The passed list is stored as given, not copied.
     */
    public void updateData(@NonNull List<TimecardDayDetailItem> newItemList) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, newItemList));
        itemList = newItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Draws consecutive rows as one card with 20dp side margins and no bottom margin. isTop alone
     * gives a top-rounded row with a 20dp top gap, and isBottom alone gives a bottom-rounded row
     * with no gap. Both flags give a fully rounded single-row card with the top gap, and neither
     * gives a flat middle row. Example: three rows flagged top, none, bottom render as one rounded
     * card.
     */
    private static void setBackground(final TimecardDayDetailItem item, @NonNull View itemView) {
        if (item.isTop && !item.isBottom) {
            itemView.setBackgroundResource(R.drawable.shape_dark_background_secondary_5r_top);
            ViewHelper.setDpMargins(itemView, 20, 20, 20, 0);
        } else if (!item.isTop && item.isBottom) {
            itemView.setBackgroundResource(R.drawable.shape_dark_background_secondary_5r_bottom);
            ViewHelper.setDpMargins(itemView, 20, 0, 20, 0);
        } else if (item.isTop) {
            itemView.setBackgroundResource(R.drawable.shape_dark_background_secondary_5r);
            ViewHelper.setDpMargins(itemView, 20, 20, 20, 0);
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.dark_background_secondary));
            ViewHelper.setDpMargins(itemView, 20, 0, 20, 0);
        }
    }
}
