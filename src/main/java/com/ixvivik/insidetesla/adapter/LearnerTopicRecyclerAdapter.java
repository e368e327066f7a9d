package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.LearnerTopicItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.learning.Topic;
import com.ixvivik.insidetesla.model.learning.TopicItem;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

/**
 * This class provides a recycler view adapter implementation for the
 * learner topics fragment.
 */
public class LearnerTopicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnItemClickListener listener;

    private List<TopicItem> itemList = Collections.emptyList();

    /**
     * This callback interface allows us to handle button and item clicks on the recycler view.
     */
    public interface OnItemClickListener {
        void onAddTopicClick();
        void onRemoveClick(Topic topic);
        void onRemoveNewClick(Topic topic);
        void onRefreshClick();
    }

    /**
     * Our constructor which takes in a click listener object.
     *
     * @param listener Item click listener object.
     */
    public LearnerTopicRecyclerAdapter(@NotNull OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter needs to know what type of view it should display.
     *
     * @param position The position in the data set.
     * @return An integer value representing the type of view at that position.
     */
    @Override
    public int getItemViewType(int position) {
        // Each value returned here must be handled by both onCreateViewHolder and
        // onBindViewHolder, which map it to the same holder class.
        return itemList.get(position).learnerTopicItemType.getValue();
    }

    /**
     * Create and return a view holder for the item based on the view type.
     *
     * @param parent The parent view object.
     * @param viewType The item view type.
     * @return The view holder object.
     */
    @NotNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if ( viewType == LearnerTopicItemType.TOPIC.getValue() ) {
            return new ViewHolderTopic(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_topic_item, parent, false));
        }
        else if ( viewType == LearnerTopicItemType.BUTTON.getValue() ) {
            return new ViewHolderButton(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_button_fill_item, parent, false));
        }
        else if ( viewType == LearnerTopicItemType.SECTION.getValue() ) {
            return new ViewHolderSection(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_section_item, parent, false));
        }
        else if ( viewType == LearnerTopicItemType.REFRESH.getValue() ) {
            return new ViewHolderRefresh(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_button_item, parent, false));
        }
        else if ( viewType == LearnerTopicItemType.SEPARATOR.getValue() ) {
            return new ViewHolderSeparator(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_separator_item, parent, false));
        }
        else {
            // View types that are not listed above get a placeholder holder, and the final else
            // branch in onBindViewHolder binds it.
            return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
        }
    }

    /**
     * When the data at this position needs to be bound to the view, use this method.
     *
     * @param holder The view holder for this item.
     * @param position The position in the data set.
     */
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // This branches on the holder's type, so each cast below matches the class created in
        // onCreateViewHolder.
        if (holder.getItemViewType() == LearnerTopicItemType.TOPIC.getValue())
        {
            ((ViewHolderTopic) holder).bind(itemList.get(position), listener);
        }
        else if( holder.getItemViewType() == LearnerTopicItemType.BUTTON.getValue() ) {
            ((ViewHolderButton) holder).bind(itemList.get(position), listener);
        }
        else if( holder.getItemViewType() == LearnerTopicItemType.SECTION.getValue() ) {
            ((ViewHolderSection) holder).bind(itemList.get(position));
        }
        else if( holder.getItemViewType() == LearnerTopicItemType.REFRESH.getValue() ) {
            ((ViewHolderRefresh) holder).bind(itemList.get(position), listener);
        }
        else if( holder.getItemViewType() == LearnerTopicItemType.SEPARATOR.getValue() ) {
            ((ViewHolderSeparator) holder).bind();
        }
        else {
            ((UnknownItemViewHolder)holder).bind(null);    // No data required
        }
    }

    /**
     * Update the data in the adapter and notify the changes.
     * @param newItems The new items that we want to display in the adapter.
     */
    public void updateData(@NotNull List<TopicItem> newItems) {
        // Calculate the diff, and update the data in the adapter
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, newItems));
        // The new list is assigned after the diff is calculated and before the updates are
        // dispatched, so RecyclerView reads the new contents while applying the changes. The
        // caller's list is kept as given.
        this.itemList = newItems;

        // Dispatch the updates
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * @return the number of data items in our adapter.
     */
    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * This class defines a view holder for topic data items.
     */
    static class ViewHolderTopic extends RecyclerView.ViewHolder {
        private final ImageView closeImage;
        private final TextView topicName;
        private final TextView topicDescription;

        ViewHolderTopic(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            closeImage = itemView.findViewById(R.id.closeImage);
            topicName = itemView.findViewById(R.id.topicName);
            topicDescription = itemView.findViewById(R.id.topicDescription);

            // Set properties
            ViewHelper.setBackground(itemView, ColorHelper.backgroundTertiary());
            closeImage.setColorFilter(ColorHelper.foregroundLowContrast());
            topicName.setTextColor(ColorHelper.foregroundHighContrast());
            topicName.setTextSize(TextSizeHelper.normal());
            topicDescription.setTextColor(ColorHelper.foregroundLowContrast());
            topicDescription.setTextSize(TextSizeHelper.normal());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final TopicItem data, @NotNull OnItemClickListener listener) {
            // data.topic must not be null, because there is no check before it is dereferenced.
            topicName.setText(data.topic.topic);
            topicDescription.setText(data.topic.description);

            // The listener is reassigned on every bind, so a recycled holder always reports the
            // topic it currently shows. New topics go to onRemoveNewClick, and existing topics go
            // to onRemoveClick.
            if( data.isNewTopic )
                closeImage.setOnClickListener(v -> listener.onRemoveNewClick(data.topic));
            else
                closeImage.setOnClickListener(v -> listener.onRemoveClick(data.topic));
        }
    }

    /**
     * This class defines a view holder for button items.
     */
    static class ViewHolderButton extends RecyclerView.ViewHolder {
        private final Button addButton;

        ViewHolderButton(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            addButton = itemView.findViewById(R.id.learningButton);
            // The button style is applied once when the holder is created, and the text is set
            // later in bind.
            ViewHelper.styleButton(addButton, R.style.ButtonStyleBlueSolid);
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final TopicItem data, @NotNull OnItemClickListener listener) {
            // Load the button text
            addButton.setText(data.sectionTitle);

            // Handle button clicks
            addButton.setOnClickListener(v -> listener.onAddTopicClick());
        }
    }

    /**
     * This class defines a view holder for section items.
     */
    static class ViewHolderSection extends RecyclerView.ViewHolder {
        private final TextView sectionTitle;
        private final TextView sectionSubtitle;

        ViewHolderSection(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            sectionSubtitle = itemView.findViewById(R.id.sectionSubtitle);

            sectionTitle.setTextColor(ColorHelper.foregroundHighContrast());
            sectionTitle.setTextSize(TextSizeHelper.large());
            sectionSubtitle.setTextColor(ColorHelper.foreground());
            sectionSubtitle.setTextSize(TextSizeHelper.small());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         */
        void bind(final TopicItem data) {
            sectionTitle.setText(data.sectionTitle);
            // The subtitle is always hidden for these rows.
            sectionSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * This class defines a view holder for refresh items.
     */
    static class ViewHolderRefresh extends RecyclerView.ViewHolder {
        private final TextView buttonText;
        private final ImageView buttonImage;

        ViewHolderRefresh(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            buttonText = itemView.findViewById(R.id.buttonText);
            buttonImage = itemView.findViewById(R.id.buttonImage);
            buttonText.setTextColor(ColorHelper.primary());
            buttonText.setTextSize(TextSizeHelper.normal());
            buttonImage.setColorFilter(ColorHelper.primary());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final TopicItem data, @NotNull OnItemClickListener listener) {
            // Load the button text
            buttonText.setText(data.sectionTitle);
            // The icon is hidden on every bind, so the primary tint set in the constructor never
            // shows.
            buttonImage.setVisibility(View.GONE);

            // Handle button clicks
            itemView.setOnClickListener(v -> listener.onRefreshClick());
        }
    }

    /**
     * This class defines a view holder for separator items.
     */
    static class ViewHolderSeparator extends RecyclerView.ViewHolder {
        private final View separator;

        ViewHolderSeparator(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            separator = itemView.findViewById(R.id.separator);
            separator.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
        }

        /**
         * This method applies the separator margins.
         */
        void bind() {
            // These margins are wider than the 20dp separator margins used on the home screen.
            ViewHelper.setDpMargins(separator, 30, 0, 30, 0);
        }
    }
}
