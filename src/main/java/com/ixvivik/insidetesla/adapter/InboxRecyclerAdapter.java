/*
 * Shows an inbox as one RecyclerView list that mixes header rows, swipeable approval rows, plain
 * task rows and a spinner row. Each InboxItem's inboxItemType picks the row kind, and the holder
 * for that kind binds the item. Taps, searches, selection and swipe actions are passed to the
 * single OnItemClickListener given at construction; the adapter itself never edits the list. New
 * lists arrive only through updateData, which runs a DiffUtil pass so that only changed rows are
 * rebound. Swipe open/closed state lives in binderHelper, which is keyed by row position and can
 * be saved to and restored from a Bundle.
 */
package com.ixvivik.insidetesla.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.MultiCheckBox;
import com.ixvivik.insidetesla.customViews.SearchView;
import com.ixvivik.insidetesla.customViews.SwipeRevealLayout;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.InboxItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.SwipeRevealBinderHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.inbox.InboxNotification;
import com.ixvivik.insidetesla.model.ui.InboxItem;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class InboxRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks the host receives from every row kind. Positions passed to them come from bind
     * time unless noted; the approve and deny callbacks instead get the holder's current adapter
     * position when the finger is lifted.
     */
    public interface OnItemClickListener {
        void onInboxItemClicked(int position, InboxItem item);
        void onFilterClicked();
        void onSearchFocusChanged(boolean isFocused);
        void onTextEntered(String searchTerm);
        void onApprovalLongClicked(int position, InboxNotification notification);
        void onSelectAllClicked(boolean isSelected);
        void onApprovalSelected(int position, InboxNotification notification);
        void onApprovalApproved(int position);
        void onApprovalDenied(int position);
        void onApprovalCheckToggled(boolean isChecked, int position, InboxNotification notification);
    }

    /**
     * Starts as an empty immutable list, so getItemCount is 0 and no row is bound until updateData
     * supplies data. The list is replaced as a whole and never changed in place.
     */
    private List<InboxItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;
    /**
     * Public and shared by all approval rows; it records swipe state under each row's position
     * string (see ViewHolderApprovalTask.bind).
     */
    public final SwipeRevealBinderHelper binderHelper = new SwipeRevealBinderHelper();

    public InboxRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
        // Set once here, before any row is bound, so every approval row bound through this helper
        // uses the same setting.
        binderHelper.setOpenOnlyOne(true);
    }

    @Override
    public int getItemViewType(int position) {
        // The enum's int value is used as the RecyclerView view type; onCreateViewHolder and
        // onBindViewHolder compare against the same values, so the three methods must stay in
        // step.
        return itemList.get(position).inboxItemType.getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header kinds inflate the same header layout and differ only in how their holders
        // bind it.
        if (viewType == InboxItemType.APPROVAL_HEADER.getValue()) {
            return new ViewHolderApprovalHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_inbox_header_item, parent, false));
        } else if (viewType == InboxItemType.ALL_TASK_HEADER.getValue()) {
            return new ViewHolderAllTasksHeader(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_inbox_header_item, parent, false));
        } else if (viewType == InboxItemType.APPROVAL_TASK.getValue()) {
            return new ViewHolderApprovalTask(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_inbox_approval_swipe_item, parent, false));
        } else if (viewType == InboxItemType.ALL_TASK.getValue()) {
            return new ViewHolderAllTask(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_inbox_all_task_item, parent, false));
        } else if (viewType == InboxItemType.LOADING.getValue()) {
            return new ViewHolderLoading(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_loading_item, parent, false));
        }
        // Any view type not matched above falls back to a placeholder row instead of failing.
        return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which is the type it was created for, so each
        // cast matches the holder class returned by onCreateViewHolder.
        if (holder.getItemViewType() == InboxItemType.APPROVAL_HEADER.getValue()) {
            ((ViewHolderApprovalHeader) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == InboxItemType.ALL_TASK_HEADER.getValue()) {
            ((ViewHolderAllTasksHeader) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == InboxItemType.APPROVAL_TASK.getValue()) {
            ((ViewHolderApprovalTask) holder).bind(binderHelper, itemList.get(position), listener, position, getItemCount());
        } else if (holder.getItemViewType() == InboxItemType.ALL_TASK.getValue()) {
            ((ViewHolderAllTask) holder).bind(itemList.get(position), listener, position, getItemCount());
        } else if (holder.getItemViewType() == InboxItemType.LOADING.getValue()) {
            ((ViewHolderLoading) holder).bind();
        } else {
            ((UnknownItemViewHolder) holder).bind(null);
        }
    }

    /**
     * The diff is computed while this.itemList still holds the old list; the field is swapped
     * before dispatching, so getItemCount and onBindViewHolder see the new list when RecyclerView
     * handles the insert, remove and change notices. Reversing these steps would diff the new list
     * against itself.
     */
    public void updateData(List<InboxItem> itemList) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Delegates to binderHelper so open swipe rows survive a configuration change; the host must
     * call restoreStates with the same Bundle before rows are rebound.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    /**
     * Header above the approval rows. It switches between a selection-mode bar (selected count
     * plus select-all) and a normal bar (result count, search and filter icons).
     */
    static class ViewHolderApprovalHeader extends RecyclerView.ViewHolder {

        private final ConstraintLayout parentLayout;
        private final TextView selectAllText;
        private final TextView totalResultsText;
        private final SearchView searchView;
        private final ImageView searchImage;
        private final ImageView filterImage;
        private final View hasFilterView;

        ViewHolderApprovalHeader(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            selectAllText = itemView.findViewById(R.id.selectAllText);
            totalResultsText = itemView.findViewById(R.id.totalResultsText);
            searchView = itemView.findViewById(R.id.searchView);
            searchImage = itemView.findViewById(R.id.searchImage);
            filterImage = itemView.findViewById(R.id.filterImage);
            hasFilterView = itemView.findViewById(R.id.hasFilterView);

            selectAllText.setTextColor(ColorHelper.primary());
            selectAllText.setTextSize(TextSizeHelper.normal());
            totalResultsText.setTextColor(ColorHelper.foreground());
            totalResultsText.setTextSize(TextSizeHelper.normal());
            searchImage.setColorFilter(ColorHelper.foregroundLowContrast());
            filterImage.setColorFilter(ColorHelper.foregroundLowContrast());
            // Only theme values 0 and 1 swap the filter-marker drawable; any other value leaves
            // the background from the layout.
            if (Session.getCustomTheme() == 0) {
                hasFilterView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.shape_dark_primary_4r_1s, null));
            } else if (Session.getCustomTheme() == 1) {
                hasFilterView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.shape_light_primary_4r_1s, null));
            }
            searchView.setPlaceholder("Search Keyword or Name");
            searchView.setIsRequired(false);
        }

        void bind(InboxItem item, OnItemClickListener listener) {
            // A null item leaves the recycled views exactly as they were last bound.
            if (item == null) {
                return;
            }
            // In selection mode the search and filter controls are hidden and the subtitle shows
            // the number of checked rows, e.g. selectedCount 3 gives "3 " followed by the selected
            // label.
            if (item.isCheckBoxVisible) {
                totalResultsText.setText(String.format(Locale.US, "%s %s", item.selectedCount, StringHelper.getString(itemView.getContext(), R.string.subtitle_inbox_selected)));
                totalResultsText.setVisibility(View.VISIBLE);
                searchView.setVisibility(View.GONE);
                searchImage.setVisibility(View.GONE);
                filterImage.setVisibility(View.GONE);
                hasFilterView.setVisibility(View.GONE);
                selectAllText.setVisibility(View.VISIBLE);
            } else {
                // Normal mode shows the filtered count against the full total, e.g.
                // totalOfTypeCount 4 and totalApprovalsCount 12 give "4 of 12 " followed by the
                // approvals label; setSearchFilterVisibility then decides which of count, search
                // box and icons appear.
                totalResultsText.setText(String.format(Locale.US, "%s of %s %s", item.totalOfTypeCount, item.totalApprovalsCount, StringHelper.getString(itemView.getContext(), R.string.subtitle_inbox_approvals)));
                selectAllText.setVisibility(View.GONE);
                setSearchFilterVisibility(item.searchTerm, item);
            }
            searchView.setMainText(item.searchTerm);
            // A new listener object is set on every bind so it closes over the item now shown, not
            // one from an earlier bind of this recycled holder.
            searchView.setSearchViewListener(new SearchView.SearchViewListener() {
                @Override
                public void onError(String message) {

                }

                @Override
                public void onFocusChanged(boolean isFocused) {
                    listener.onSearchFocusChanged(isFocused);
                }

                @Override
                public void onTextChanged(String text) {

                }

                @Override
                public void onTextEntered(String text) {
                    // The views are switched before the host is told, so the header reflects the
                    // new term at once; an empty term brings back the count and the search icon.
                    setSearchFilterVisibility(text, item);
                    listener.onTextEntered(text);
                }

                @Override
                public void onSearchCleared() {
                    // Clearing works like entering an empty term: the count and search icon
                    // return, and the host gets "".
                    setSearchFilterVisibility("", item);
                    listener.onTextEntered("");
                }
            });
            // The label names the opposite of the current state, and the click asks for that
            // state: when item.isChecked is true it reads unselect-all and reports false.
            selectAllText.setText(item.isChecked ? R.string.text_inbox_unselect_all : R.string.text_inbox_select_all);
            selectAllText.setOnClickListener(view -> listener.onSelectAllClicked(!item.isChecked));
            // Runs after the branch above, so while loading it hides select-all even in selection
            // mode.
            if (item.isLoading || !item.isCheckBoxVisible) {
                selectAllText.setVisibility(View.GONE);
            } else {
                selectAllText.setVisibility(View.VISIBLE);
            }
            // While loading, the icons are dimmed to half opacity and their click handlers removed
            // so no search or filter can start mid-load; a non-loading bind restores both.
            if (item.isLoading) {
                searchImage.setAlpha(0.5f);
                filterImage.setAlpha(0.5f);
                hasFilterView.setAlpha(0.5f);
                searchImage.setOnClickListener(null);
                filterImage.setOnClickListener(null);
            } else {
                searchImage.setAlpha(1f);
                filterImage.setAlpha(1f);
                hasFilterView.setAlpha(1f);
                // Opening search only changes views in this row; the host hears of it through
                // onSearchFocusChanged when setFocus moves focus, and later through onTextEntered.
                searchImage.setOnClickListener(view -> {
                    totalResultsText.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    searchImage.setVisibility(View.GONE);
                    searchView.setFocus(true);
                });
                filterImage.setOnClickListener(view -> listener.onFilterClicked());
            }
        }

        /**
         * Sets visibility of the count, search box and icons from the total and the search term;
         * selectAllText is not touched here.
         */
        private void setSearchFilterVisibility(String searchTerm, InboxItem item) {
            // With zero or a negative total there is nothing to search or filter, so every control
            // in the bar is hidden.
            if (item.totalApprovalsCount <= 0) {
                totalResultsText.setVisibility(View.GONE);
                searchView.setVisibility(View.GONE);
                searchImage.setVisibility(View.GONE);
                filterImage.setVisibility(View.GONE);
                hasFilterView.setVisibility(View.GONE);
            } else {
                filterImage.setVisibility(View.VISIBLE);
                hasFilterView.setVisibility(item.hasFilter ? View.VISIBLE : View.GONE);
                // An empty or missing term shows the count with a search icon; a non-empty term
                // keeps the search box open in place of the count, so an active search stays
                // visible after a rebind.
                if (!StringHelper.hasValue(searchTerm)) {
                    totalResultsText.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                    searchImage.setVisibility(View.VISIBLE);
                } else {
                    totalResultsText.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    searchImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Header above the all-tasks list. It shares the approval header's layout but has no selection
     * mode, theme-based filter marker or count text, and never changes visibility on its own
     * except when the search icon is tapped.
     */
    static class ViewHolderAllTasksHeader extends RecyclerView.ViewHolder {

        private final ConstraintLayout parentLayout;
        private final TextView selectAllText;
        private final TextView totalResultsText;
        private final SearchView searchView;
        private final ImageView searchImage;
        private final ImageView filterImage;
        private final View hasFilterView;

        ViewHolderAllTasksHeader(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            selectAllText = itemView.findViewById(R.id.selectAllText);
            totalResultsText = itemView.findViewById(R.id.totalResultsText);
            searchView = itemView.findViewById(R.id.searchView);
            searchImage = itemView.findViewById(R.id.searchImage);
            filterImage = itemView.findViewById(R.id.filterImage);
            hasFilterView = itemView.findViewById(R.id.hasFilterView);

            totalResultsText.setTextColor(ColorHelper.foreground());
            totalResultsText.setTextSize(TextSizeHelper.normal());
            searchImage.setColorFilter(ColorHelper.foregroundLowContrast());
            filterImage.setColorFilter(ColorHelper.foregroundLowContrast());
            searchView.setPlaceholder("Search Keyword or Name");
            searchView.setIsRequired(false);
        }

        void bind(InboxItem item, OnItemClickListener listener) {
            if (item == null) {
                return;
            }
            // Select-all never applies to this list, so it is hidden on every bind.
            selectAllText.setVisibility(View.GONE);
            searchView.setMainText(item.searchTerm);
            searchView.setSearchViewListener(new SearchView.SearchViewListener() {
                @Override
                public void onError(String message) {

                }

                @Override
                public void onFocusChanged(boolean isFocused) {
                    listener.onSearchFocusChanged(isFocused);
                }

                @Override
                public void onTextChanged(String text) {

                }

                @Override
                public void onTextEntered(String text) {
                    // Unlike the approval header, entering or clearing text only forwards the
                    // term; the views stay as they are until the row is rebound.
                    listener.onTextEntered(text);
                }

                @Override
                public void onSearchCleared() {
                    listener.onTextEntered("");
                }
            });
            // Same loading rule as the approval header: dimmed icons with no click handlers until
            // a non-loading bind.
            if (item.isLoading) {
                searchImage.setAlpha(0.5f);
                filterImage.setAlpha(0.5f);
                hasFilterView.setAlpha(0.5f);
                searchImage.setOnClickListener(null);
                filterImage.setOnClickListener(null);
            } else {
                searchImage.setAlpha(1f);
                filterImage.setAlpha(1f);
                hasFilterView.setAlpha(1f);
                searchImage.setOnClickListener(view -> {
                    totalResultsText.setVisibility(View.GONE);
                    searchView.setVisibility(View.VISIBLE);
                    searchImage.setVisibility(View.GONE);
                    searchView.setFocus(true);
                });
                filterImage.setOnClickListener(view -> listener.onFilterClicked());
            }
        }
    }

    /**
     * Approval row that can be swiped to reveal approve and deny buttons, or, in selection mode,
     * shows a checkbox and locks swiping.
     */
    static class ViewHolderApprovalTask extends RecyclerView.ViewHolder {

        private final SwipeRevealLayout parentLayout;
        private final ConstraintLayout approveLayout;
        private final ImageView approveImage;
        private final ConstraintLayout denyLayout;
        private final ImageView denyImage;
        private final ConstraintLayout itemLayout;
        private final TextView tagTypeText;
        private final TextView dateText;
        private final MultiCheckBox checkBox;
        private final TextView taskTitle;
        private final TextView detailsText;
        private final View separator;
        /**
         * Raw X where the last touch went down on either the approve or the deny button. Both
         * touch listeners write and read this one field, so it only holds for the gesture in
         * progress.
         */
        private float eventXOrigin;

        ViewHolderApprovalTask(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            approveLayout = itemView.findViewById(R.id.approveLayout);
            approveImage = itemView.findViewById(R.id.approveImage);
            TextView approveText = itemView.findViewById(R.id.approveText);
            denyLayout = itemView.findViewById(R.id.denyLayout);
            denyImage = itemView.findViewById(R.id.denyImage);
            TextView denyText = itemView.findViewById(R.id.denyText);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            tagTypeText = itemView.findViewById(R.id.tagTypeText);
            dateText = itemView.findViewById(R.id.dateText);
            checkBox = itemView.findViewById(R.id.checkBox);
            taskTitle = itemView.findViewById(R.id.taskTitle);
            detailsText = itemView.findViewById(R.id.detailsText);
            separator = itemView.findViewById(R.id.separator);

            // Theme colours are read once when the holder is created; a holder built earlier keeps
            // its colours if the theme changes later.
            int primaryTextColor = ColorHelper.foregroundOnPrimary();
            int pixelColor = ColorHelper.foregroundHighContrast();
            int unselectedColor = ColorHelper.foregroundLowContrast();

            approveLayout.setBackgroundColor(ColorHelper.primary());
            approveImage.setColorFilter(primaryTextColor);
            approveText.setTextColor(primaryTextColor);
            approveText.setTextSize(TextSizeHelper.normal());
            denyLayout.setBackgroundColor(ColorHelper.backgroundTertiary());
            denyImage.setColorFilter(pixelColor);
            denyText.setTextColor(pixelColor);
            denyText.setTextSize(TextSizeHelper.normal());
            itemLayout.setBackgroundColor(ColorHelper.backgroundPrimary());
            tagTypeText.setTextColor(unselectedColor);
            tagTypeText.setTextSize(TextSizeHelper.small());
            dateText.setTextColor(unselectedColor);
            dateText.setTextSize(TextSizeHelper.small());
            taskTitle.setTextColor(pixelColor);
            taskTitle.setTextSize(TextSizeHelper.large());
            detailsText.setTextColor(unselectedColor);
            detailsText.setTextSize(TextSizeHelper.normal());
            separator.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
        }

        void bind(final SwipeRevealBinderHelper binderHelper, InboxItem item, final OnItemClickListener listener, final int position, int itemCount) {
            // Skips binding when there is no task to show; the recycled views then keep their
            // previous content.
            if (itemView.getContext() == null || item == null || item.task == null) {
                return;
            }
            // Swipe state is recorded under the bound position as a string, so a row that moves to
            // another position without a rebind is tracked under its old key.
            binderHelper.bind(parentLayout, String.valueOf(position));
            tagTypeText.setText(item.task.taskCategoryFilter);
            taskTitle.setText(item.task.displayTitle);
            // A null end date is passed as "" rather than null; the parsed value is reformatted
            // from the ISO-style input pattern into month abbreviation, day and year.
            String stringDate = DateTimeHelper.parseFormat(item.task.taskEndDate != null ? item.task.taskEndDate : "", "yyyy-MM-dd'T'HH:mm:ss", "MMM d, yyyy");
            dateText.setText(String.format(Locale.US, "Due %s", stringDate));
            if (StringHelper.hasValue(item.task.details)) {
                detailsText.setText(item.task.details);
                detailsText.setVisibility(View.VISIBLE);
            } else {
                detailsText.setVisibility(View.GONE);
            }
            checkBox.setStatus(item.isChecked);
            // position and item are captured when bound. The checkbox and row callbacks report the
            // position at bind time, which may be stale if the list changes without a rebind.
            checkBox.setListener(status -> listener.onApprovalCheckToggled(status == MultiCheckBox.CheckStatus.TRUE, position, item.task));
            // Selection mode: swiping is locked and any open row is closed, the checkbox slides
            // in, a tap anywhere on the row clicks the checkbox so its listener reports the
            // toggle, and long-press is removed.
            if (item.isCheckBoxVisible) {
                parentLayout.setLockDrag(true);
                parentLayout.close(true);
                animateCheckBox(true);
                itemLayout.setOnClickListener(view -> checkBox.performClick());
                itemLayout.setOnLongClickListener(null);
            } else {
                // Normal mode: swiping is allowed, the checkbox slides out of view, a tap opens
                // the approval, and a long press reports onApprovalLongClicked.
                parentLayout.setLockDrag(false);
                animateCheckBox(false);
                itemLayout.setOnClickListener(view -> listener.onApprovalSelected(position, item.task));
                itemLayout.setOnLongClickListener(view -> {
                    listener.onApprovalLongClicked(position, item.task);
                    // Returning true consumes the long press, so the click does not also fire
                    // on release.
                    return true;
                });
            }
            // While the row is swiped open, a tap on the row closes it instead of opening the
            // approval; closing puts the open-approval tap back.
            parentLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                @Override
                public void onClosed(SwipeRevealLayout view) {
                    itemLayout.setOnClickListener(v -> listener.onApprovalSelected(position, item.task));
                }

                @Override
                public void onOpened(SwipeRevealLayout view) {
                    itemLayout.setOnClickListener(v -> parentLayout.close(true));
                }

                @Override
                public void onSlide(SwipeRevealLayout view, float slideOffset) {

                }
            });
            // One-time swipe hint on the row at position 1. The first-visit flag is cleared before
            // the delayed work is posted, so later binds and other rows never repeat it. The row
            // opens after 200 ms, closes 700 ms after that, and only then gets its approve and
            // deny handlers, so the buttons revealed during the hint do nothing.
            if (position == 1 && SessionHelper.getFirstVisit(FeatureType.APPROVAL_TUTORIAL) && !item.isLoading) {
                SessionHelper.setFirstVisit(FeatureType.APPROVAL_TUTORIAL, false);
                parentLayout.postDelayed(() -> {
                    approveLayout.setOnClickListener(null);
                    denyLayout.setOnClickListener(null);
                    parentLayout.open(true);
                    android.os.Handler handler = new android.os.Handler();
                    handler.postDelayed(() -> {
                        parentLayout.close(true);
                        setupSecondLayoutListeners(listener, position, item.isLoading);
                    }, 700);
                }, 200);

            } else if (position > 0) {
                parentLayout.close(true);
                setupSecondLayoutListeners(listener, position, item.isLoading);
            } else {
                // The row at position 0 gets no approve or deny handling.
                approveLayout.setOnClickListener(null);
                denyLayout.setOnClickListener(null);
            }
            // The last row hides its separator; INVISIBLE keeps the space it takes. With itemCount
            // 5, only position 4 (or above) hides it.
            if (position >= (itemCount - 1)) {
                separator.setVisibility(View.INVISIBLE);
            } else {
                separator.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Both buttons use touch listeners instead of click listeners so that a swipe that starts
         * or ends on a button is not taken as a press. Returning true from each listener consumes
         * every event for that button.
         */
        private void setupSecondLayoutListeners(OnItemClickListener listener, int position, boolean isLoading) {
            approveLayout.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        eventXOrigin = event.getRawX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        float eventXFinal = event.getRawX();
                        // A release counts as a tap only when the finger ends within 20 dp of
                        // where it went down; a larger horizontal move is treated as a swipe and
                        // fires nothing. A cancelled gesture fires nothing.
                        boolean xMoved = Math.abs(eventXFinal - eventXOrigin) < DeviceHelper.dpToInt(20);
                        // Read at release instead of using the bound position, so the callback
                        // gets where the row is now; NO_POSITION, e.g. while the row is being
                        // removed, skips the action.
                        int currentPosition = getAdapterPosition();
                        if (xMoved && event.getAction() == MotionEvent.ACTION_UP && currentPosition != RecyclerView.NO_POSITION) {
                            listener.onApprovalApproved(currentPosition);
                            setLoadingIcon(approveImage, R.drawable.ic_check, isLoading);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            });
            denyLayout.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        eventXOrigin = event.getRawX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        float eventXFinal = event.getRawX();
                        // Same rule as approve: e.g. down at raw X 300 and up at 310 is a 10 px
                        // move, which counts as a tap when that is less than dpToInt(20) pixels.
                        boolean xMoved = Math.abs(eventXFinal - eventXOrigin) < DeviceHelper.dpToInt(20);
                        int currentPosition = getAdapterPosition();
                        if (xMoved && event.getAction() == MotionEvent.ACTION_UP && currentPosition != RecyclerView.NO_POSITION) {
                            listener.onApprovalDenied(currentPosition);
                            setLoadingIcon(denyImage, R.drawable.ic_close, isLoading);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            });
        }

        /**
         * Only closes the swipe layout with animation after approve or deny; the other arguments
         * are not used.
         */
        private void setLoadingIcon(ImageView icon, int drawableId, boolean isLoading) {
            parentLayout.close(true);
        }

        /**
         * Slides the date text and checkbox together over 100 ms: in selection mode the date moves
         * 50 dp and the checkbox 65 dp to the left, otherwise both return to 0. Each animator is
         * given only an end value, so it starts from the view's current offset, and binding twice
         * with the same state leaves the views where they are.
         */
        private void animateCheckBox(boolean isVisible) {
            int xDelta = isVisible ? -50 : 0;
            int xDeltaCheckBox = isVisible ? -65 : 0;
            ObjectAnimator dateTextTransition = ObjectAnimator.ofFloat(dateText, "translationX", DeviceHelper.dpToInt(xDelta));
            dateTextTransition.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator checkboxTransition = ObjectAnimator.ofFloat(checkBox, "translationX", DeviceHelper.dpToInt(xDeltaCheckBox));
            checkboxTransition.setInterpolator(new DecelerateInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(dateTextTransition, checkboxTransition);
            animatorSet.setDuration(100);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The checkbox becomes clickable only once it has finished sliding in, and
                    // stops being clickable once it has slid out, so taps during the slide or
                    // while hidden have no effect.
                    if (isVisible) {
                        checkBox.setClickable(true);
                        checkBox.setLongClickable(true);
                    } else {
                        checkBox.setClickable(false);
                        checkBox.setLongClickable(false);
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Read-only task row in the all-tasks list: no swipe, no checkbox, and a tap opens the task.
     */
    static class ViewHolderAllTask extends RecyclerView.ViewHolder {

        private final ConstraintLayout parentLayout;
        private final ConstraintLayout itemLayout;
        private final TextView tagTypeText;
        private final TextView dateText;
        private final TextView taskTitle;
        private final TextView detailsText;
        private final View separator;

        ViewHolderAllTask(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            tagTypeText = itemView.findViewById(R.id.tagTypeText);
            dateText = itemView.findViewById(R.id.dateText);
            taskTitle = itemView.findViewById(R.id.taskTitle);
            detailsText = itemView.findViewById(R.id.detailsText);
            separator = itemView.findViewById(R.id.separator);

            int pixelColor = ColorHelper.foregroundHighContrast();
            int unselectedColor = ColorHelper.foregroundLowContrast();

            itemLayout.setBackgroundColor(ColorHelper.backgroundPrimary());
            tagTypeText.setTextColor(unselectedColor);
            tagTypeText.setTextSize(TextSizeHelper.small());
            dateText.setTextColor(unselectedColor);
            dateText.setTextSize(TextSizeHelper.small());
            taskTitle.setTextColor(pixelColor);
            taskTitle.setTextSize(TextSizeHelper.large());
            detailsText.setTextColor(unselectedColor);
            detailsText.setTextSize(TextSizeHelper.normal());
            separator.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
        }

        void bind(InboxItem item, final OnItemClickListener listener, final int position, int itemCount) {
            if (itemView.getContext() == null || item == null || item.task == null) {
                return;
            }
            tagTypeText.setText(item.task.taskCategoryFilter);
            // This row kind shows notificationMessage as its title and uses effectiveEndDate for
            // the due date, where approval rows use displayTitle and taskEndDate.
            taskTitle.setText(item.task.notificationMessage);
            String stringDate = DateTimeHelper.parseFormat(item.task.effectiveEndDate != null ? item.task.effectiveEndDate : "", "yyyy-MM-dd'T'HH:mm:ss", "MMM d, yyyy");
            dateText.setText(String.format(Locale.US, "Due %s", stringDate));
            if (StringHelper.hasValue(item.task.details)) {
                detailsText.setText(item.task.details);
                detailsText.setVisibility(View.VISIBLE);
            } else {
                detailsText.setVisibility(View.GONE);
            }
            // The click listener is on the whole item view and reports the position and item
            // captured at bind time.
            itemView.setOnClickListener(view -> listener.onInboxItemClicked(position, item));
            // Same last-row rule as approval rows: the final row keeps its separator space but
            // hides the line.
            if (position >= (itemCount - 1)) {
                separator.setVisibility(View.INVISIBLE);
            } else {
                separator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row shown while more items load; it only runs a spinner animation.
     */
    static class ViewHolderLoading extends RecyclerView.ViewHolder {

        private final ImageView loadingImage;

        ViewHolderLoading(View itemView) {
            super(itemView);
            loadingImage = itemView.findViewById(R.id.loadingImage);
        }

        /**
         * Each bind starts a new rotation about the image centre, one full turn per 1000 ms,
         * repeating without end; the linear interpolator keeps the speed even. Starting it
         * replaces any rotation left on the recycled image.
         */
        void bind() {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            loadingImage.startAnimation(rotate);
        }
    }
}
