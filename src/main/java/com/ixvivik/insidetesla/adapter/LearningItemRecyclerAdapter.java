/*
 * Renders a mixed learning feed in a RecyclerView, where each LearningItem's learningItemType
 * value doubles as the view type. onCreateViewHolder maps that type to a layout and a holder
 * class, and onBindViewHolder casts the holder back and fills it from the item at that position;
 * any unmatched type falls back to UnknownItemViewHolder. Data arrives only through updateData,
 * which diffs the old list against the new one before swapping it in. Holders style their views
 * once in their constructors, set content on each bind, and send user actions back through the one
 * OnItemClickListener the adapter was built with.
 */
package com.ixvivik.insidetesla.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.LearningItemType;
import com.ixvivik.insidetesla.enums.PaginationType;
import com.ixvivik.insidetesla.enums.SortFilterType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.learning.LearnerProgress;
import com.ixvivik.insidetesla.model.learning.LearningContent;
import com.ixvivik.insidetesla.model.learning.LearningItem;
import com.ixvivik.insidetesla.model.learning.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Each nested holder is tied to exactly one LearningItemType, and the same type constant appears
 * in getItemViewType, onCreateViewHolder and onBindViewHolder. A new row kind must be added in all
 * three places, or its rows will render as the unknown item.
 */
public class LearningItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an immutable empty list, so getItemCount is 0 before the first updateData. The
     * list passed to updateData is stored as is and not copied, so callers should hand over a new
     * list each time rather than mutating the one held here.
     */
    private List<LearningItem> itemList = Collections.emptyList();
    /**
     * The same listener instance is passed to every holder's bind and captured in its click
     * lambdas.
     */
    private final OnItemClickListener listener;

    /**
     * Callbacks the feed reports to its host: item taps, page changes with their pagination type,
     * search and sort choices, adding a topic, and a footer link.
     */
    public interface OnItemClickListener {
        void onItemClick(LearningItem learningItem);
        void onPaginationClick(int pageNumber, PaginationType paginationType);
        void onSearchClick(String selectedText);
        void onSortTypeClick(SortFilterType selectedSortType);
        void onAddTopicClick();
        void onFooterLinkClick();
    }

    /**
     * The listener is fixed for the adapter's lifetime, and every bind that wires clicks uses it.
     */
    public LearningItemRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the enum's int value, which onCreateViewHolder and onBindViewHolder compare against
     * the same LearningItemType constants to pick a holder.
     */
    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).learningItemType.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LearningItemType.LEARNING_CONTENT.getValue()) {
            return new ViewHolderLearningContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_course_item, parent, false));
        } else if (viewType == LearningItemType.LEARNING_CONTENT_LITE.getValue()) {
            return new ViewHolderLearningContentLite(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_course_lite_item, parent, false));
        } else if (viewType == LearningItemType.SECTION.getValue()) {
            return new ViewHolderSection(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_section_item, parent, false));
        } else if (viewType == LearningItemType.HEADER_RESULTS_SORT.getValue()) {
            return new ViewHolderHeaderResultsSort(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_header_results_item, parent, false));
        } else if (viewType == LearningItemType.BLUE_TEXT_BUTTON.getValue()) {
            return new ViewHolderButton(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_button_item, parent, false));
        } else if (viewType == LearningItemType.ADD_TOPIC_VIEW.getValue()) {
            return new ViewHolderAddTopic(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_learning_add_topic, parent, false));
        } else if (viewType == LearningItemType.HISTORY_PAGER.getValue()) {
            return new ViewHolderPager(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_learning_history, parent, false));
        } else if (viewType == LearningItemType.SUBTITLE.getValue()) {
            return new ViewHolderSubtitle(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_subtitle_item, parent, false));
        } else if (viewType == LearningItemType.PAGINATION.getValue()) {
            return new ViewHolderPagination(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pagination, parent, false));
        } else if (viewType == LearningItemType.SEPARATOR.getValue()) {
            return new ViewHolderSeparator(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_separator_item, parent, false));
        }
        // Any view type not listed above, for example a new enum value without its own holder,
        // gets a placeholder row instead of a crash.
        return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == LearningItemType.LEARNING_CONTENT.getValue()) {
            ((ViewHolderLearningContent) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == LearningItemType.LEARNING_CONTENT_LITE.getValue()) {
            ((ViewHolderLearningContentLite) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == LearningItemType.SECTION.getValue()) {
            ((ViewHolderSection) holder).bind(itemList.get(position));
        } else if (holder.getItemViewType() == LearningItemType.HEADER_RESULTS_SORT.getValue()) {
            ((ViewHolderHeaderResultsSort) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == LearningItemType.BLUE_TEXT_BUTTON.getValue()) {
            ((ViewHolderButton) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == LearningItemType.ADD_TOPIC_VIEW.getValue()) {
            ((ViewHolderAddTopic) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == LearningItemType.HISTORY_PAGER.getValue()) {
            ((ViewHolderPager) holder).bind(itemList.get(position));
        } else if (holder.getItemViewType() == LearningItemType.SUBTITLE.getValue()) {
            ((ViewHolderSubtitle) holder).bind(itemList.get(position));
        } else if (holder.getItemViewType() == LearningItemType.PAGINATION.getValue()) {
            ((ViewHolderPagination) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == LearningItemType.SEPARATOR.getValue()) {
            ((ViewHolderSeparator) holder).bind();
        } else ((UnknownItemViewHolder) holder).bind(null);
    }

    /**
     * The diff must be computed while itemList still holds the old rows, and the field must be
     * swapped before dispatchUpdatesTo. The adapter then already reports the new size and items
     * when RecyclerView reacts to the insert, remove and change notifications. calculateDiff runs
     * synchronously on the calling thread.
     */
    public void updateData(List<LearningItem> updatedItemList) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, updatedItemList));
        itemList = updatedItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Full card for a course or program, showing a banner image, a required marker, a type label,
     * a progress bar with completion text, and detail lines.
     */
    static class ViewHolderLearningContent extends RecyclerView.ViewHolder {
        private final TextView itemTypeText, completionText, descriptionText;
        private final TextView timeCourseText;
        private final ImageView completedRequiredImage, contentImage;
        private final View itemTypeView, progressBackgroundView, progressFillView;

        /**
         * Colors and text sizes do not depend on the item, so they are applied once per holder
         * rather than on every bind.
         */
        ViewHolderLearningContent(@NonNull View itemView) {
            super(itemView);
            completedRequiredImage = itemView.findViewById(R.id.completedRequiredImage);
            contentImage = itemView.findViewById(R.id.contentImage);
            itemTypeText = itemView.findViewById(R.id.itemTypeText);
            itemTypeView = itemView.findViewById(R.id.itemTypeView);
            completionText = itemView.findViewById(R.id.completionText);
            progressBackgroundView = itemView.findViewById(R.id.progressBackgroundView);
            progressFillView = itemView.findViewById(R.id.progressFillView);
            descriptionText = itemView.findViewById(R.id.descriptionText);
            timeCourseText = itemView.findViewById(R.id.timeCourseText);
            itemTypeText.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.light_highlight));
            itemTypeText.setTextSize(TextSizeHelper.small());
            completionText.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.dark_highlight));
            completionText.setTextSize(TextSizeHelper.normal());
            progressBackgroundView.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.dark_foreground));
            progressFillView.setBackgroundColor(ColorHelper.secondaryPositive());
            descriptionText.setTextColor(ColorHelper.foreground());
            descriptionText.setTextSize(TextSizeHelper.small());
            timeCourseText.setTextColor(ColorHelper.foregroundLowContrast());
            timeCourseText.setTextSize(TextSizeHelper.small());
        }

        @SuppressLint("SetTextI18n")
        void bind(final LearningItem item, final OnItemClickListener listener) {
            Map<String, String> metaData = item.learningContent.metaData;
            LearnerProgress learnerProgress = item.learningContent.learnerProgress;

            // Banner image
            String bannerUrl;
            // With a BannerImageAssetPath entry, the URL is that path appended to a base URL
            // string passed through ConfigHelper.stageCheck. Without one, a fixed default asset
            // URL is used. The image is loaded at a target size of 425 by 237.
            if (metaData.get("BannerImageAssetPath") != null) {
                bannerUrl = ConfigHelper.stageCheck("https://courses.company.example/").concat(Objects.requireNonNull(metaData.get("BannerImageAssetPath")));
            } else bannerUrl = "https://courses.company.example/asset-v1:007+100077+2021-04+type@asset+block@model-car_poster.jpg";
            ImageHelper.loadImageViewWithUrl(itemView.getContext(), bannerUrl, contentImage, 425, 237);

            // Required image
            if (item.learningContent.enrollment != null && item.learningContent.enrollment.isRequired.equalsIgnoreCase("true")) {
                completedRequiredImage.setVisibility(View.VISIBLE);
            } else completedRequiredImage.setVisibility(View.GONE);

            // completionText and timeCourseText default to empty so the course and program
            // branches can set them even when there is no progress data.
            String completionText = "", descriptionText, timeCourseText = "";
            if (learnerProgress != null) {
                // Null counts and percentage are written back as 0 on the shared LearnerProgress
                // model itself, so the arithmetic and formatting below never unbox a null.
                learnerProgress.completedCount = learnerProgress.completedCount == null ? 0 : learnerProgress.completedCount;
                learnerProgress.enrolledCount = learnerProgress.enrolledCount == null ? 0 : learnerProgress.enrolledCount;
                learnerProgress.percentageComplete = learnerProgress.percentageComplete == null ? 0 : learnerProgress.percentageComplete;
                // Convert a positive percentage to a fraction of the image width
                double percentageComplete = learnerProgress.percentageComplete > 0 ? learnerProgress.percentageComplete / 100.0 : learnerProgress.percentageComplete;
                int contentWidth = contentImage.getLayoutParams().width;
                // The fill width is that fraction of the banner's layout width. For example, 0.45
                // of 300 px gives a 135 px fill; the cast truncates toward zero.
                progressFillView.getLayoutParams().width = (int) (percentageComplete * contentWidth);
                // Changing LayoutParams width alone does not re-measure the view, so requestLayout
                // is needed for the new fill width to show.
                progressFillView.requestLayout();
                // These views are made VISIBLE explicitly because a recycled holder may have
                // hidden them while bound to an item without progress.
                this.completionText.setVisibility(View.VISIBLE);
                progressFillView.setVisibility(View.VISIBLE);
                progressBackgroundView.setVisibility(View.VISIBLE);
                // intValue truncates, so 45.7 shows as 45% Completed. The doubled percent sign is
                // the format escape for a literal percent sign.
                completionText = String.format(Locale.US, "%s%% Completed", learnerProgress.percentageComplete.intValue());
                // Example: completedCount 2 and enrolledCount 5 give 2/5 Courses Completed.
                timeCourseText = String.format(Locale.US, "%s/%s Courses Completed", learnerProgress.completedCount, learnerProgress.enrolledCount);
                // Example: Duration 3h and enrolledCount 5 give 3h | 5 courses, while
                // enrolledCount 1 gives the singular course. A missing Duration leaves the text
                // before the bar empty.
                descriptionText = String.format(Locale.US, "%s | %s course%s", metaData.get("Duration") == null ? "" : metaData.get("Duration"),
                        learnerProgress.enrolledCount, learnerProgress.enrolledCount == 1 ? "" : "s");
            }
            else {
                // With no progress, only the duration remains. The progress views become INVISIBLE
                // rather than GONE, so the card keeps the same height as cards with progress.
                descriptionText = metaData.get("Duration") == null ? "" : metaData.get("Duration");
                this.completionText.setVisibility(View.INVISIBLE);
                progressFillView.setVisibility(View.INVISIBLE);
                progressBackgroundView.setVisibility(View.INVISIBLE);
            }

            // Type and details
            if (item.learningContent.type.toLowerCase().equals("course")) {
                itemTypeText.setText(R.string.text_learning_course);
                this.completionText.setText(completionText);
                this.descriptionText.setText(metaData.get("Title"));
                this.timeCourseText.setText(metaData.get("Duration"));
                itemTypeView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.shape_mint_6r, null));
            } else if (item.learningContent.type.toLowerCase().equals("program")) {
                itemTypeText.setText(R.string.text_learning_program);
                this.completionText.setText(timeCourseText);
                this.descriptionText.setText(metaData.get("Name"));
                this.timeCourseText.setText(descriptionText);
                itemTypeView.setBackground(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.shape_lavender_6r, null));
            } else {
                itemTypeText.setVisibility(View.GONE);
                this.completionText.setVisibility(View.GONE);
                itemTypeView.setVisibility(View.GONE);
            }
            // The listener receives the whole item, so the host tells rows apart by the item's
            // data rather than by the view.
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }

    /**
     * Compact row with just a title and a required marker, used for the lite course and program
     * type.
     */
    static class ViewHolderLearningContentLite extends RecyclerView.ViewHolder {
        private final TextView courseTitle;
        private final ImageView requiredImage;

        /**
         * The row background and title style are fixed per holder, so they are set in the
         * constructor.
         */
        ViewHolderLearningContentLite(@NonNull View itemView) {
            super(itemView);
            requiredImage = itemView.findViewById(R.id.requiredImage);
            courseTitle = itemView.findViewById(R.id.courseTitle);
            itemView.setBackgroundColor(ColorHelper.backgroundSecondary());
            courseTitle.setTextColor(ColorHelper.foregroundHighContrast());
            courseTitle.setTextSize(TextSizeHelper.small());
        }

        @SuppressLint("SetTextI18n")
        void bind(final LearningItem item, final OnItemClickListener listener) {
            Map<String, String> metaData = item.learningContent.metaData;
            // Required image
            if (item.learningContent.enrollment != null && item.learningContent.enrollment.isRequired.equalsIgnoreCase("true")) {
                requiredImage.setVisibility(View.VISIBLE);
            } else requiredImage.setVisibility(View.INVISIBLE);

            // Type and course title
            if (item.learningContent.type.toLowerCase().equals("course")) {
                this.courseTitle.setText(metaData.get("Title"));
            } else if (item.learningContent.type.toLowerCase().equals("program")) {
                this.courseTitle.setText(metaData.get("Name"));
            }
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }

    /**
     * Section heading with a large title and an optional smaller subtitle.
     */
    static class ViewHolderSection extends RecyclerView.ViewHolder {
        private final TextView sectionTitle;
        private final TextView sectionSubtitle;

        ViewHolderSection(@NonNull View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            sectionSubtitle = itemView.findViewById(R.id.sectionSubtitle);
            sectionTitle.setTextColor(ColorHelper.foregroundHighContrast());
            sectionTitle.setTextSize(TextSizeHelper.large());
            sectionSubtitle.setTextColor(ColorHelper.foreground());
            sectionSubtitle.setTextSize(TextSizeHelper.small());
        }

        void bind(final LearningItem item) {
            sectionTitle.setText(item.sectionTitle);
            // Visibility is set both ways on every bind because holders are recycled. A subtitle
            // hidden for one item must reappear for the next item that has one.
            if (item.sectionSubtitle == null || item.sectionSubtitle.isEmpty()) {
                sectionSubtitle.setVisibility(View.GONE);
            } else {
                sectionSubtitle.setVisibility(View.VISIBLE);
                sectionSubtitle.setText(item.sectionSubtitle);
            }
        }
    }

    /**
     * Results header with a title, a subtitle and a count of results.
     */
    static class ViewHolderHeaderResultsSort extends RecyclerView.ViewHolder {
        private final TextView sectionTitle;
        private final TextView sectionSubtitle;
        private final TextView resultsText;
        private final LinearLayout sortLayout;

        ViewHolderHeaderResultsSort(@NonNull View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            sectionSubtitle = itemView.findViewById(R.id.sectionSubtitle);
            resultsText = itemView.findViewById(R.id.resultsText);
            sortLayout = itemView.findViewById(R.id.sortLayout);
            sectionTitle.setTextColor(ColorHelper.foregroundHighContrast());
            sectionTitle.setTextSize(TextSizeHelper.large());
            sectionSubtitle.setTextColor(ColorHelper.foregroundHighContrast());
            sectionSubtitle.setTextSize(TextSizeHelper.normal());
            resultsText.setTextColor(ColorHelper.foreground());
            resultsText.setTextSize(TextSizeHelper.normal());
        }

        void bind(final LearningItem item, final OnItemClickListener listener) {
            sectionTitle.setText(item.sectionTitle);
            sectionSubtitle.setText(item.sectionSubtitle);
            // Pluralizes on exactly 1, so a totalItems of 1 gives 1 Result and 12 gives 12
            // Results.
            resultsText.setText(String.format(Locale.US, "%s Result%s", item.totalItems, item.totalItems == 1 ? "" : "s"));
            sortLayout.setOnClickListener(view -> {
            });
        }
    }

    /**
     * Text-only button row whose label and click payload both come from its LearningItem.
     */
    static class ViewHolderButton extends RecyclerView.ViewHolder {
        private final TextView buttonText;

        ViewHolderButton(@NonNull View itemView) {
            super(itemView);
            buttonText = itemView.findViewById(R.id.buttonText);
        }

        void bind(final LearningItem item, final OnItemClickListener listener) {
            buttonText.setText(item.buttonText);
            // A tap reports the button's own item through onItemClick, the same callback content
            // rows use.
            itemView.setOnClickListener(view -> listener.onItemClick(item));
        }
    }

    /**
     * Topics block: the user's topics as chips, plus either an add-topic row or a start-exploring
     * prompt with its own add button.
     */
    static class ViewHolderAddTopic extends RecyclerView.ViewHolder {
        private final LinearLayout addTopicLayout, startExploringLayout, addTopicButtonLayout;
        private final ChipGroup topicChipGroup;

        /**
         * Views that are only styled are kept as constructor locals; only the layouts and the chip
         * group needed by bind become fields.
         */
        ViewHolderAddTopic(@NonNull View itemView) {
            super(itemView);
            TextView myTopicsText = itemView.findViewById(R.id.myTopicsText);
            TextView sortText = itemView.findViewById(R.id.sortText);
            ImageView sortImage = itemView.findViewById(R.id.sortImage);
            topicChipGroup = itemView.findViewById(R.id.topicChipGroup);
            addTopicLayout = itemView.findViewById(R.id.addTopicLayout);
            ImageView addTopicImage = itemView.findViewById(R.id.addTopicImage);
            TextView addTopicText = itemView.findViewById(R.id.addTopicText);
            startExploringLayout = itemView.findViewById(R.id.startExploringLayout);
            TextView startExploringText = itemView.findViewById(R.id.startExploringText);
            TextView startExploringDescription = itemView.findViewById(R.id.startExploringDescription);
            addTopicButtonLayout = itemView.findViewById(R.id.addTopicButtonLayout);
            ImageView addTopicButtonImage = itemView.findViewById(R.id.addTopicButtonImage);
            TextView addTopicButtonText = itemView.findViewById(R.id.addTopicButtonText);
            myTopicsText.setTextColor(ColorHelper.foregroundHighContrast());
            myTopicsText.setTextSize(TextSizeHelper.large());
            sortText.setTextColor(ColorHelper.foregroundHighContrast());
            sortText.setTextSize(TextSizeHelper.normal());
            sortImage.setColorFilter(ColorHelper.foregroundLowContrast());
            addTopicImage.setColorFilter(ColorHelper.foreground());
            addTopicText.setTextColor(ColorHelper.foregroundHighContrast());
            addTopicText.setTextSize(TextSizeHelper.normal());
            startExploringText.setTextColor(ColorHelper.foregroundHighContrast());
            startExploringText.setTextSize(TextSizeHelper.large());
            startExploringDescription.setTextColor(ColorHelper.foreground());
            startExploringDescription.setTextSize(TextSizeHelper.small());
            addTopicButtonImage.setColorFilter(ColorHelper.foreground());
            addTopicButtonText.setTextColor(ColorHelper.foregroundHighContrast());
            addTopicButtonText.setTextSize(TextSizeHelper.normal());
        }

        void bind(final LearningItem item, final OnItemClickListener listener) {
            // Both the inline add-topic row and the start-exploring button trigger the same
            // onAddTopicClick callback.
            addTopicLayout.setOnClickListener(view -> listener.onAddTopicClick());
            addTopicButtonLayout.setOnClickListener(view -> listener.onAddTopicClick());
            // The group is cleared first because a recycled holder would otherwise keep the chips
            // from its earlier binds and add new ones after them. A null topicList would throw in
            // the loop below.
            topicChipGroup.removeAllViews();
            for (Topic topic : item.topicList) {
                // Chips are display-only here. Check and close icons are off, no click listener is
                // set, and the minimum touch target padding is disabled so chips keep their
                // compact size.
                Chip chip = new Chip(itemView.getContext());
                chip.setText(topic.topic);
                chip.setCheckedIconVisible(false);
                chip.setCloseIconVisible(false);
                chip.setChipBackgroundColorResource(R.color.dark_foreground);
                chip.setBackgroundResource(R.drawable.shape_dark_foreground_8r_5p);
                chip.setEnsureMinTouchTargetSize(false);
                chip.setTextAppearance(R.style.ChipStyleSize12);
                topicChipGroup.addView(chip);
            }
            // The two panels are mutually exclusive. When isStartExploringViewHidden is true the
            // add-topic row shows; otherwise the start-exploring panel replaces it.
            if (item.isStartExploringViewHidden) {
                addTopicLayout.setVisibility(View.VISIBLE);
                startExploringLayout.setVisibility(View.GONE);
            } else {
                addTopicLayout.setVisibility(View.GONE);
                startExploringLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row that hosts a horizontal ViewPager of learning history cards.
     */
    static class ViewHolderPager extends RecyclerView.ViewHolder {
        private final ViewPager viewPager;

        ViewHolderPager(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.genericViewPager);
        }

        void bind(final LearningItem item) {
            // A new LearningHistoryPagerAdapter is created from the item's historyCardItemList on
            // every bind, so the pager always reflects the bound item.
            viewPager.setAdapter(new LearningHistoryPagerAdapter(itemView.getContext(), item.historyCardItemList));
        }
    }

    /**
     * Subtitle row with a secondary background and a separator line below the text.
     */
    static class ViewHolderSubtitle extends RecyclerView.ViewHolder {
        private final TextView sectionText;

        ViewHolderSubtitle(@NonNull View itemView) {
            super(itemView);
            sectionText = itemView.findViewById(R.id.sectionText);
            View separator = itemView.findViewById(R.id.separator);
            itemView.setBackgroundColor(ColorHelper.backgroundSecondary());
            sectionText.setTextColor(ColorHelper.foregroundHighContrast());
            sectionText.setTextSize(TextSizeHelper.normal());
            separator.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
        }

        void bind(final LearningItem item) {
            sectionText.setText(item.sectionTitle);
        }
    }

    /**
     * Pagination bar with previous and next controls, up to five page numbers, and an ellipsis on
     * each side for pages outside that window.
     */
    static class ViewHolderPagination extends RecyclerView.ViewHolder {
        private final LinearLayout prevLayout, nextLayout;
        private final TextView ellipseLeft, ellipseRight, index1, index2, index3, index4, index5;

        ViewHolderPagination(@NonNull View itemView) {
            super(itemView);
            prevLayout = itemView.findViewById(R.id.prevLayout);
            ImageView prevImage = itemView.findViewById(R.id.prevImage);
            TextView prevText = itemView.findViewById(R.id.prevText);
            ellipseLeft = itemView.findViewById(R.id.ellipseLeft);
            index1 = itemView.findViewById(R.id.index1);
            index2 = itemView.findViewById(R.id.index2);
            index3 = itemView.findViewById(R.id.index3);
            index4 = itemView.findViewById(R.id.index4);
            index5 = itemView.findViewById(R.id.index5);
            ellipseRight = itemView.findViewById(R.id.ellipseRight);
            nextLayout = itemView.findViewById(R.id.nextLayout);
            ImageView nextImage = itemView.findViewById(R.id.nextImage);
            TextView nextText = itemView.findViewById(R.id.nextText);
            int textColor = ColorHelper.foregroundHighContrast();
            int textSize = TextSizeHelper.small();
            Context context = itemView.getContext();
            itemView.setBackgroundColor(ColorHelper.backgroundSecondary());
            prevImage.setColorFilter(textColor);
            ViewHelper.styleText(context, prevText, textColor, textSize);
            ViewHelper.styleText(context, ellipseLeft, textColor, textSize);
            // The ellipsis text never changes, so it is set once here; bind only toggles its
            // visibility.
            ellipseLeft.setText("...");
            ViewHelper.styleText(context, index1, textColor, textSize);
            ViewHelper.styleText(context, index2, textColor, textSize);
            ViewHelper.styleText(context, index3, textColor, textSize);
            ViewHelper.styleText(context, index4, textColor, textSize);
            ViewHelper.styleText(context, index5, textColor, textSize);
            ViewHelper.styleText(context, ellipseRight, textColor, textSize);
            ellipseRight.setText("...");
            nextImage.setColorFilter(textColor);
            ViewHelper.styleText(context, nextText, textColor, textSize);
        }

        @SuppressLint("DefaultLocale")
        void bind(final LearningItem item, final OnItemClickListener listener) {
            ellipseLeft.setVisibility(View.GONE);
            index1.setVisibility(View.GONE);
            index2.setVisibility(View.GONE);
            index3.setVisibility(View.GONE);
            index4.setVisibility(View.GONE);
            index5.setVisibility(View.GONE);
            ellipseRight.setVisibility(View.GONE);
            // Get indexes
            ArrayList<Integer> indexes = getRange(item.currentPage, item.totalPages);
            // On page 1 or lower, Previous is dimmed and its listener is removed. Otherwise it
            // requests page minus one, clamped to at least 1. The left ellipsis is only checked
            // while Previous is enabled.
            if (item.currentPage <= 1) {
                prevLayout.setAlpha(0.5f);
                prevLayout.setOnClickListener(null);
            } else {
                prevLayout.setAlpha(1f);
                prevLayout.setOnClickListener(v -> listener.onPaginationClick(Math.max(item.currentPage - 1, 1), item.paginationType));
                if (indexes.get(0) > 1) ellipseLeft.setVisibility(View.VISIBLE);
            }

            // Window slot i fills the i-th number view. The current page gets the tertiary
            // background and the others are reset to secondary, undoing a highlight left by an
            // earlier bind.
            for (int i = 0; i < indexes.size(); i++) {
                if (i == 0) {
                    if (item.currentPage == indexes.get(0)) index1.setBackgroundColor(ColorHelper.backgroundTertiary());
                    else index1.setBackgroundColor(ColorHelper.backgroundSecondary());
                    index1.setVisibility(View.VISIBLE);
                    index1.setText(String.format(Locale.US, "%d", indexes.get(0)));
                    // Each lambda reads its page number from the window list when tapped, and
                    // reports it with the item's paginationType.
                    index1.setOnClickListener(v -> listener.onPaginationClick(indexes.get(0), item.paginationType));
                } else if (i == 1) {
                    if (item.currentPage == indexes.get(1)) index2.setBackgroundColor(ColorHelper.backgroundTertiary());
                    else index2.setBackgroundColor(ColorHelper.backgroundSecondary());
                    index2.setVisibility(View.VISIBLE);
                    index2.setText(String.format(Locale.US, "%d", indexes.get(1)));
                    index2.setOnClickListener(v -> listener.onPaginationClick(indexes.get(1), item.paginationType));
                } else if (i == 2) {
                    if (item.currentPage == indexes.get(2)) index3.setBackgroundColor(ColorHelper.backgroundTertiary());
                    else index3.setBackgroundColor(ColorHelper.backgroundSecondary());
                    index3.setVisibility(View.VISIBLE);
                    index3.setText(String.format(Locale.US, "%d", indexes.get(2)));
                    index3.setOnClickListener(v -> listener.onPaginationClick(indexes.get(2), item.paginationType));
                } else if (i == 3) {
                    if (item.currentPage == indexes.get(3)) index4.setBackgroundColor(ColorHelper.backgroundTertiary());
                    else index4.setBackgroundColor(ColorHelper.backgroundSecondary());
                    index4.setVisibility(View.VISIBLE);
                    index4.setText(String.format(Locale.US, "%d", indexes.get(3)));
                    index4.setOnClickListener(v -> listener.onPaginationClick(indexes.get(3), item.paginationType));
                } else if (i == 4) {
                    if (item.currentPage == indexes.get(4)) index5.setBackgroundColor(ColorHelper.backgroundTertiary());
                    else index5.setBackgroundColor(ColorHelper.backgroundSecondary());
                    index5.setVisibility(View.VISIBLE);
                    index5.setText(String.format(Locale.US, "%d", indexes.get(4)));
                    index5.setOnClickListener(v -> listener.onPaginationClick(indexes.get(4), item.paginationType));
                }
            }

            // On the last page, or beyond it, Next is dimmed and its listener removed. Otherwise
            // it requests page plus one, capped at totalPages, and the right ellipsis shows if the
            // window ends before the last page.
            if (item.currentPage >= item.totalPages) {
                nextLayout.setAlpha(0.5f);
                nextLayout.setOnClickListener(null);
            } else {
                nextLayout.setAlpha(1f);
                nextLayout.setOnClickListener(v -> listener.onPaginationClick(Math.min(item.currentPage + 1, item.totalPages), item.paginationType));
                if (indexes.get(indexes.size() - 1) < item.totalPages) ellipseRight.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Builds a window of up to five consecutive page numbers, centred on the current page and
         * clipped to the range 1 to the count passed as totalItems, which bind supplies as
         * totalPages. Example: page 1 of 20 gives start 1 and end 3, so only 1 to 3 appear. Page
         * 10 of 10 gives 8 to 10.
         */
        private ArrayList<Integer> getRange(int currentIndex, int totalItems) {
            ArrayList<Integer> range = new ArrayList<>();
            int maxVisibleIndices = 5;
            int halfVisibleIndices = maxVisibleIndices / 2;
            int start = Math.max(currentIndex - halfVisibleIndices, 1);
            int end = Math.min(currentIndex + halfVisibleIndices, totalItems);
            // When the count is below the start, for example page 1 of 0 pages, end is raised to
            // start so the list holds one entry. The window is therefore never empty, which the
            // get(0) and get(size - 1) calls in bind rely on.
            if (start > end) {
                end = start;
            }
            for (int i = start; i <= end; i++) range.add(i);
            return range;
        }
    }

    /**
     * Thin divider row using the semi-transparent secondary background color.
     */
    static class ViewHolderSeparator extends RecyclerView.ViewHolder {
        private final View separator;

        ViewHolderSeparator(@NonNull View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            separator.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
        }

        void bind() {
            // Margins of 20, 0, 20, 0 are applied through ViewHelper.setDpMargins on every bind,
            // and the holder takes no item data.
            ViewHelper.setDpMargins(separator, 20, 0, 20, 0);
        }
    }
}
