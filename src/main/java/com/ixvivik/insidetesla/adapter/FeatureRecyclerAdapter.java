package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureItemType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.FeatureItem;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for a mixed feature list; each item's featureItemType picks the layout and holder, and
 * any unmatched type gets a placeholder row.
 */
public class FeatureRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FeatureItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    public FeatureRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is the enum's integer value, so onCreateViewHolder and onBindViewHolder
        // must compare against the same getValue() numbers.
        return itemList.get(position).featureItemType.getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FeatureItemType.FEATURE.getValue()) {
            return new ViewHolderFeature(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        }
        // External links reuse the feature layout; the difference is applied only at bind time,
        // when the caret is swapped for the external icon.
        if (viewType == FeatureItemType.EXTERNAL_LINK.getValue()) {
            return new ViewHolderExternalLink(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        }
        if (viewType == FeatureItemType.SECTION.getValue()) {
            return new ViewHolderSection(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_feature_item_title_only, parent, false));
        }
        if (viewType == FeatureItemType.TAG.getValue()) {
            return new ViewHolderTag(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_tag_single_item, parent, false));
        }
        if (viewType == FeatureItemType.BANNER.getValue()) {
            return new ViewHolderBanner(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_banner_simple, parent, false));
        }
        // ViewType must be unknown at this point:
        return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_unknown_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold only because onCreateViewHolder built the holder class for this
        // same view type; adding a type means adding it in both methods.
        if (holder.getItemViewType() == FeatureItemType.FEATURE.getValue()) {
            ((ViewHolderFeature) holder).bind(itemList.get(position), listener);
            return;
        }
        if (holder.getItemViewType() == FeatureItemType.EXTERNAL_LINK.getValue()) {
            ((ViewHolderExternalLink) holder).bind(itemList.get(position), listener);
            return;
        }
        if (holder.getItemViewType() == FeatureItemType.SECTION.getValue()) {
            ((ViewHolderSection) holder).bind(itemList.get(position));
            return;
        }
        if (holder.getItemViewType() == FeatureItemType.TAG.getValue()) {
            ((ViewHolderTag) holder).bind(itemList.get(position), listener);
            return;
        }
        if (holder.getItemViewType() == FeatureItemType.BANNER.getValue()) {
            ((ViewHolderBanner) holder).bind(itemList.get(position), listener);
            return;
        }
        // Unknown ViewType:
        ((UnknownItemViewHolder) holder).bind(null);
    }

    public void updateData(List<FeatureItem> newData) {
        // The diff runs against the old list before it is replaced, so the old and new lists must
        // be separate instances; mutating itemList in place and passing it back would show no
        // change.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, newData));
        // The list must be swapped before dispatching, because the dispatched notifications make
        // RecyclerView query getItemCount and bind against the new data.
        itemList = newData;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public interface OnItemClickListener {
        /**
         * Called when a feature or external link item is clicked.
         *
         * @param featureType The enum indicating the feature clicked on.
         */
        void onFeatureClicked(FeatureType featureType);

        /**
         * Called when a banner is clicked.
         *
         * @param featureType The enum indicating the feature clicked on.
         */
        void onBannerClicked(FeatureType featureType);

        /**
         * Called when the tag is clicked.
         */
        void onTagClicked();
    }

    /**
     * Holder for feature rows; colors and sizes are set once at creation, and bind changes only
     * what an item overrides.
     */
    static class ViewHolderFeature extends RecyclerView.ViewHolder {
        private final ImageView featureImage;
        private final TextView header;
        private final TextView subheader;
        private final ImageView caretImage;

        ViewHolderFeature(View itemView) {
            super(itemView);

            featureImage = itemView.findViewById(R.id.featureImage);
            header = itemView.findViewById(R.id.header);
            subheader = itemView.findViewById(R.id.subheader);
            caretImage = itemView.findViewById(R.id.caretImage);

            // Set color and text size for each element in itemView:
            featureImage.setColorFilter(ColorHelper.foregroundLowContrast());
            header.setTextColor(ColorHelper.foregroundHighContrast());
            header.setTextSize(TextSizeHelper.large());
            subheader.setTextColor(ColorHelper.foregroundLowContrast());
            subheader.setTextSize(TextSizeHelper.normal());
            caretImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        /**
         * A null item returns early and leaves the recycled row showing whatever the previous item
         * bound.
         */
        void bind(final FeatureItem newFeatureItem, final OnItemClickListener listener) {
            // Null check parameters:
            if (newFeatureItem == null) {
                return; // nothing to set!
            }

            // The FeatureItem is not null, but can contain null objects or invalid values, so expect defaults.

            // Set up feature image:
            if (newFeatureItem.imageResourceId <= 0) {
                featureImage.setVisibility(View.GONE);
            } else {
                featureImage.setImageResource(newFeatureItem.imageResourceId);
                featureImage.setVisibility(View.VISIBLE);
            }
            // Set up header:
            if (newFeatureItem.title == null || newFeatureItem.title.isEmpty()) {
                // Don't show header.
                header.setVisibility(View.GONE);
            } else {
                header.setText(newFeatureItem.title);
                header.setVisibility(View.VISIBLE);
            }
            // It is possible FeatureItem does not provide a specific title color:
            if (newFeatureItem.titleColorId != 0) {
                // The value is passed to setTextColor as a color int, not looked up as a resource.
                header.setTextColor(newFeatureItem.titleColorId);
            }
            // Set up sub-header:
            if (newFeatureItem.description == null || newFeatureItem.description.isEmpty()) {
                // Nothing to set subheader to:
                subheader.setVisibility(View.GONE);
            } else {
                subheader.setText(newFeatureItem.description);
                subheader.setVisibility(View.VISIBLE);
            }
            // It is possible FeatureItem does not provide a specific subtitle color:
            if (newFeatureItem.descriptionColorId != 0) {
                subheader.setTextColor(newFeatureItem.descriptionColorId);
            }
            // Hide caret if hidden property is set:
            if (newFeatureItem.hideCaret) {
                caretImage.setVisibility(View.GONE);
            }
            // Finally, set up onClick event:
            itemView.setOnClickListener(view -> listener.onFeatureClicked(newFeatureItem.featureType));
        }
    }

    /**
     * Same layout and binding rules as ViewHolderFeature, with the caret image replaced by the
     * external link icon.
     */
    static class ViewHolderExternalLink extends RecyclerView.ViewHolder {
        private final ImageView featureImage;
        private final TextView header;
        private final TextView subheader;
        private final ImageView caretImage;

        ViewHolderExternalLink(View itemView) {
            super(itemView);

            featureImage = itemView.findViewById(R.id.featureImage);
            header = itemView.findViewById(R.id.header);
            subheader = itemView.findViewById(R.id.subheader);
            caretImage = itemView.findViewById(R.id.caretImage);

            // Set color and text size for each element in itemView:
            featureImage.setColorFilter(ColorHelper.foregroundLowContrast());
            header.setTextColor(ColorHelper.foregroundHighContrast());
            header.setTextSize(TextSizeHelper.large());
            subheader.setTextColor(ColorHelper.foregroundLowContrast());
            subheader.setTextSize(TextSizeHelper.normal());
            caretImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        void bind(final FeatureItem newFeatureItem, final OnItemClickListener listener) {
            // Null check parameters:
            if (newFeatureItem == null) {
                return; // nothing to set!
            }

            // The newFeature is not null, but can contain null objects or invalid values, so expect defaults.

            // Set up feature image:
            if (newFeatureItem.imageResourceId <= 0) {
                featureImage.setVisibility(View.GONE);
            } else {
                featureImage.setImageResource(newFeatureItem.imageResourceId);
                featureImage.setVisibility(View.VISIBLE);
            }
            // Set up header:
            if (newFeatureItem.title == null || newFeatureItem.title.isEmpty()) {
                // Don't show header.
                header.setVisibility(View.GONE);
            } else {
                header.setText(newFeatureItem.title);
                header.setVisibility(View.VISIBLE);
            }
            // It is possible newFeature does not provide a specific title color:
            if (newFeatureItem.titleColorId != 0) {
                header.setTextColor(newFeatureItem.titleColorId);
            }
            // Set up sub-header:
            if (newFeatureItem.description == null || newFeatureItem.description.isEmpty()) {
                // Nothing to set subheader to:
                subheader.setVisibility(View.GONE);
            } else {
                subheader.setText(newFeatureItem.description);
                subheader.setVisibility(View.VISIBLE);
            }
            // It is possible newFeature does not provide a specific subtitle color:
            if (newFeatureItem.descriptionColorId != 0) {
                subheader.setTextColor(newFeatureItem.descriptionColorId);
            }
            // Hide caret if hidden property is set:
            if (newFeatureItem.hideCaret) {
                caretImage.setVisibility(View.GONE);
            }
            // Replace the caret with the external link image:
            caretImage.setImageResource(R.drawable.ic_external);
            // Finally, set up onClick event:
            itemView.setOnClickListener(view -> listener.onFeatureClicked(newFeatureItem.featureType));
        }
    }

    static class ViewHolderSection extends RecyclerView.ViewHolder {
        private final TextView sectionTitle;

        ViewHolderSection(View itemView) {
            super(itemView);

            sectionTitle = itemView.findViewById(R.id.featureTitle);

            // Set color and text size for sectionTitle:
            sectionTitle.setTextColor(ColorHelper.foregroundLowContrast());
            sectionTitle.setTextSize(TextSizeHelper.large());
        }

        /**
         * No null check here, so a null item throws; a null title just shows empty text.
         */
        void bind(final FeatureItem newFeatureItem) {
            sectionTitle.setText(newFeatureItem.title);
            // It is possible newFeature does not provide a specific title color:
            if (newFeatureItem.titleColorId != 0) {
                sectionTitle.setTextColor(newFeatureItem.titleColorId);
            }
        }
    }

    /**
     * Tag row; margins, background and elevation are applied once when the holder is created.
     */
    static class ViewHolderTag extends RecyclerView.ViewHolder {
        private final ImageView tagImage;
        private final TextView tagText;

        ViewHolderTag(View itemView) {
            super(itemView);
            LinearLayout includeTagLayout = itemView.findViewById(R.id.includeTagLayout);
            tagImage = itemView.findViewById(R.id.tagImage);
            tagText = itemView.findViewById(R.id.tagText);

            // Adjust the App theme:
            // left, top, right, bottom, (dp)
            ViewHelper.setDpMargins(includeTagLayout, 30, 12, 30, 20);
            ViewHelper.setBackground(includeTagLayout, ColorHelper.backgroundSecondary());

            includeTagLayout.setElevation(10);
            tagText.setTextColor(ColorHelper.foregroundLowContrast());
            tagText.setTextSize(TextSizeHelper.small());
            tagImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        void bind(final FeatureItem newFeatureItem, final OnItemClickListener listener) {
            // Null check parameters:
            if (newFeatureItem == null) {
                return; // nothing to set!
            }

            // Set up the tag image:
            if (newFeatureItem.imageResourceId != 0) {
                tagImage.setImageResource(newFeatureItem.imageResourceId);
                tagImage.setVisibility(View.VISIBLE);
            } else {
                tagImage.setVisibility(View.GONE);
            }
            // Set up tag title:
            tagText.setText(newFeatureItem.title);
            // It is possible newFeature does not provide a specific title color:
            if (newFeatureItem.titleColorId != 0) {
                tagText.setTextColor(newFeatureItem.titleColorId);
            }
            // Set up tag onClick event:
            itemView.setOnClickListener(view -> listener.onTagClicked());
        }
    }

    static class ViewHolderBanner extends RecyclerView.ViewHolder {
        private final ImageView bannerIcon;
        private final TextView bannerText;

        ViewHolderBanner(View itemView) {
            super(itemView);
            bannerIcon = itemView.findViewById(R.id.bannerIcon);
            bannerText = itemView.findViewById(R.id.bannerText);

            // Adjust the App theme:
            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondary());
            itemView.setElevation(10);
            bannerText.setTextColor(ColorHelper.foregroundHighContrast());
            bannerText.setTextSize(TextSizeHelper.normal());
        }

        /**
         * There is no null check, and with a zero image id the previous icon stays in place
         * instead of being cleared.
         */
        void bind(final FeatureItem newFeatureItem, final OnItemClickListener listener) {
            bannerText.setText(newFeatureItem.title);
            if (newFeatureItem.imageResourceId != 0) {
                bannerIcon.setImageResource(newFeatureItem.imageResourceId);
            }
            // It is possible newFeature does not provide a specific title color:
            if (newFeatureItem.titleColorId != 0) {
                bannerText.setTextColor(newFeatureItem.titleColorId);
            }
            itemView.setOnClickListener(view -> listener.onBannerClicked(newFeatureItem.featureType));
        }
    }
}
