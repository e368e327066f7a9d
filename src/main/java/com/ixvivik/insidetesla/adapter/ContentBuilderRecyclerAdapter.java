/*
 * Renders a list of ContentBuilderItem entries as a mixed RecyclerView. Each item's builderType
 * value becomes its view type; onCreateViewHolder turns that value into one of four holder classes
 * or a fallback holder, and onBindViewHolder casts the holder back by the same value and hands it
 * the item. Header, subheader and body items share one text layout and differ only in text size.
 * Image and link holders forward taps to the OnItemClickListener given at construction. The list
 * is replaced as a whole through updateData, which diffs it against the previous list so only
 * changed rows are redrawn.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.ContentBuilderItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.ContentBuilderItem;

import java.util.Collections;
import java.util.List;

public class ContentBuilderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first updateData call. After that it is
     * the very list passed to updateData, not a copy, so changing that list outside updateData
     * leaves the rows out of step with the data.
     */
    private List<ContentBuilderItem> itemList = Collections.emptyList();
    /**
     * Shared by every holder this adapter binds. Image and link rows call it from their click
     * handlers, so it must not be null once those rows appear.
     */
    private final OnItemClickListener listener;


    public ContentBuilderRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum's integer value doubles as the RecyclerView view type, so items with the same
        // builderType reuse each other's holders.
        return itemList.get(position).builderType.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header, subheader and body values all map to the text layout. Any value not matched here
        // falls through to the unknown-item layout.
        if (viewType == ContentBuilderItemType.HEADER.getValue()
                || viewType == ContentBuilderItemType.SUBHEADER.getValue()
                || viewType == ContentBuilderItemType.BODY.getValue()) {
            return new ViewHolderContentText(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_content_text_item, parent, false));
        }
        else if (viewType == ContentBuilderItemType.ALERT.getValue()) {
            return new ViewHolderAlert(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_content_alert_item, parent, false));
        }
        else if (viewType == ContentBuilderItemType.IMAGE.getValue()) {
            return new ViewHolderImage(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_content_image_item, parent, false));
        }
        else if (viewType == ContentBuilderItemType.LINK.getValue()) {
            return new ViewHolderContentLink(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_content_link_item, parent, false));
        }
        else {
            return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's own view type, which RecyclerView records from
        // getItemViewType when the holder is created. Each cast below therefore matches the class
        // built by the same branch in onCreateViewHolder, and the two chains must be kept in step.
        if (holder.getItemViewType() == ContentBuilderItemType.HEADER.getValue()
                || holder.getItemViewType() == ContentBuilderItemType.SUBHEADER.getValue()
                || holder.getItemViewType() == ContentBuilderItemType.BODY.getValue()) {
            ViewHolderContentText viewHolder = (ViewHolderContentText) holder;
            final ContentBuilderItem item = itemList.get(position);
            viewHolder.bind(item, listener);
        }
        else if (holder.getItemViewType() == ContentBuilderItemType.ALERT.getValue()) {
            ViewHolderAlert viewHolder = (ViewHolderAlert) holder;
            final ContentBuilderItem item = itemList.get(position);
            viewHolder.bind(item);
        }
        else if (holder.getItemViewType() == ContentBuilderItemType.IMAGE.getValue()) {
            ViewHolderImage viewHolder = (ViewHolderImage) holder;
            final ContentBuilderItem item = itemList.get(position);
            viewHolder.bind(item, listener);
        }
        else if (holder.getItemViewType() == ContentBuilderItemType.LINK.getValue()) {
            ViewHolderContentLink viewHolder = (ViewHolderContentLink) holder;
            final ContentBuilderItem item = itemList.get(position);
            viewHolder.bind(item, listener);
        }
        else {
            UnknownItemViewHolder viewHolder = (UnknownItemViewHolder) holder;
            // The fallback holder is bound with null rather than with the item at this position.
            viewHolder.bind(null);
        }
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }


    /**
     * The diff compares the old and new lists on the calling thread. The new list is installed
     * before dispatchUpdatesTo, so any layout that the dispatched notifications trigger reads
     * positions from the new list.
     */
    public void updateData(List<ContentBuilderItem> items) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, items));
        itemList = items;
        diffResult.dispatchUpdatesTo(this);
    }

    
    /**
     * Link rows report the item's content as url, image rows report it as content, and both also
     * pass the item's description.
     */
    public interface OnItemClickListener {
        void onLinkClicked(String url, String description);
        void onImageClicked(String content, String description);
    }





    static class ViewHolderContentText extends RecyclerView.ViewHolder {
        private final TextView contentText;

        ViewHolderContentText(View view) {
            super(view);
            contentText = view.findViewById(R.id.contentText);
        }

        void bind(final ContentBuilderItem item, OnItemClickListener listener) {
            if (item == null) return;
            // A recycled holder may carry a click listener from an earlier bind, so it is cleared
            // here; text rows never set one of their own.
            contentText.setOnClickListener(null);

            // All three cases use the same high-contrast color and differ only in size: xxLarge
            // for a header, large for a subheader and normal for body text. Any other type leaves
            // the view as it was.
            switch (item.builderType) {
                case HEADER:
                    contentText.setText(item.content);
                    contentText.setTextColor(ColorHelper.foregroundHighContrast());
                    contentText.setTextSize(TextSizeHelper.xxLarge());
                    break;
                case SUBHEADER:
                    contentText.setText(item.content);
                    contentText.setTextColor(ColorHelper.foregroundHighContrast());
                    contentText.setTextSize(TextSizeHelper.large());
                    break;
                case BODY:
                    contentText.setText(item.content);
                    contentText.setTextColor(ColorHelper.foregroundHighContrast());
                    contentText.setTextSize(TextSizeHelper.normal());
                    break;
            }
        }
    }



    static class ViewHolderAlert extends RecyclerView.ViewHolder {
        private final TextView alertTitle;
        private final TextView alertDescription;

        /**
         * Background, icon tint and text styles do not depend on the item, so they are applied
         * once here, and bind only swaps the two strings.
         */
        ViewHolderAlert(View view) {
            super(view);
            ConstraintLayout layout = view.findViewById(R.id.parentLayout);
            ImageView iconImage = view.findViewById(R.id.alertIcon);
            alertTitle = view.findViewById(R.id.alertTitle);
            alertDescription = view.findViewById(R.id.alertDescription);

            ViewHelper.setBackground(layout, ColorHelper.backgroundTertiary());
            iconImage.setColorFilter(ColorHelper.primary());
            alertTitle.setTextColor(ColorHelper.foregroundHighContrast());
            alertTitle.setTextSize(TextSizeHelper.normal());
            alertDescription.setTextColor(ColorHelper.foregroundLowContrast());
            alertDescription.setTextSize(TextSizeHelper.normal());
        }

        void bind(final ContentBuilderItem item) {
            if (item == null) return;
            alertTitle.setText(item.content);
            alertDescription.setText(item.description);
        }
    }



    static class ViewHolderImage extends RecyclerView.ViewHolder {
        private final ImageView contentImage;

        ViewHolderImage(View view) {
            super(view);
            contentImage = view.findViewById(R.id.contentImage);
        }

        /**
         * item.content is used as the image URL. The tap handler captures this item, so rebinding
         * a recycled view replaces the reported values with the new item's.
         */
        void bind(final ContentBuilderItem item, OnItemClickListener listener) {
            if (item == null) return;
            contentImage.setBackgroundColor(ColorHelper.backgroundTertiary());
            ImageHelper.loadImageViewWithUrl(itemView.getContext(), item.content, contentImage);
            contentImage.setOnClickListener(v -> listener.onImageClicked(item.content, item.description));
        }
    }



    static class ViewHolderContentLink extends RecyclerView.ViewHolder {
        private final ImageView linkImage;
        private final TextView contentText;

        ViewHolderContentLink(View view) {
            super(view);
            linkImage = view.findViewById(R.id.linkImage);
            contentText = view.findViewById(R.id.contentText);
        }

        void bind(final ContentBuilderItem item, OnItemClickListener listener) {
            if (item == null) return;

            // An imageResourceId of 0 means no icon: the icon is removed from the layout and the
            // text takes the primary color. With an icon, both the icon and the text are tinted
            // low-contrast. Both branches set the text color, so a recycled holder never keeps the
            // previous item's color.
            if (item.imageResourceId != 0) {
                linkImage.setVisibility(View.VISIBLE);
                linkImage.setImageResource(item.imageResourceId);
                linkImage.setColorFilter(ColorHelper.foregroundLowContrast());
                contentText.setTextColor(ColorHelper.foregroundLowContrast());
            } else {
                linkImage.setVisibility(View.GONE);
                contentText.setTextColor(ColorHelper.primary());
            }
            contentText.setText(item.description);
            contentText.setTextSize(TextSizeHelper.normal());
            // The visible text is the description, while a click reports content as the url along
            // with the description.
            contentText.setOnClickListener(v -> listener.onLinkClicked(item.content, item.description));
        }
    }
}
