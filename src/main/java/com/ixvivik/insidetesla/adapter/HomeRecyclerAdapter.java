package com.ixvivik.insidetesla.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.HomeItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.cms.CmsContent;
import com.ixvivik.insidetesla.model.ui.HomeItem;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

/**
 * This class provides a recycler view adapter implementation for the Home
 * main fragment.
 */
public class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnItemClickListener listener;
    private final Context context;

    private List<HomeItem> itemList = Collections.emptyList();

    /**
     * This callback interface allows us to handle button and item clicks on the recycler view.
     */
    public interface OnItemClickListener {
        void onLocationClicked();
        void onFeatureClicked(FeatureType featureType);
        void onBannerClicked(FeatureType featureType);
        void onMoreNewsClicked();
        void onCmsClicked(CmsContent content);
    }

    /**
     * Our constructor which takes in the context and a click listener object.
     * @param context The current context.
     * @param listener Item click listener object.
     */
    public HomeRecyclerAdapter(@NotNull Context context, @NotNull OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The adapter needs to know what type of view it should display.
     * @param position The position in the data set.
     * @return An integer value representing the type of view at that position.
     */
    @Override
    public int getItemViewType(int position) {
        // The value returned here is the same value that onCreateViewHolder and onBindViewHolder
        // compare against, so every HomeItemType value must map to exactly one holder class in
        // both methods. A homeItemType that is null throws here, before any holder is created.
        return itemList.get(position).homeItemType.getValue();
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
        if ( viewType == HomeItemType.LOCATION.getValue() ) {
            return new ViewHolderTag(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_tag_single_item, parent, false));
        }
        else if ( viewType == HomeItemType.HOME_FEATURE.getValue() ) {
            return new ViewHolderHomeFeature(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        }
        else if ( viewType == HomeItemType.EXTERNAL_LINK.getValue() ) {
            return new ViewHolderExternalLink(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        }
        else if ( viewType == HomeItemType.SEPARATOR.getValue() ) {
            return new ViewHolderSeparator(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_separator_item, parent, false));
        }
        else if ( viewType == HomeItemType.SECTION.getValue() ) {
            return new ViewHolderSection(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feature_item_section, parent, false));
        }
        else if ( viewType == HomeItemType.CMS_CONTENT.getValue() ) {
            return new ViewHolderCmsContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cms_content_item, parent, false));
        }
        else if ( viewType == HomeItemType.MORE_NEWS.getValue() ) {
            return new ViewHolderMoreNews(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cms_button_item, parent, false));
        }
        else if ( viewType == HomeItemType.BANNER.getValue() ) {
            return new ViewHolderBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_banner_simple, parent, false));
        }
        else {
            // Any view type that is not listed above gets a placeholder holder. Because
            // onBindViewHolder then ends up in its own final else branch, a newly added item type
            // shows this placeholder until both methods handle it.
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
        // This branches on the holder's view type, not on the item, so each cast below matches the
        // class chosen in onCreateViewHolder. If the two if-chains drift apart, a
        // ClassCastException is thrown here.
        if (holder.getItemViewType() == HomeItemType.LOCATION.getValue()) {
            ((ViewHolderTag) holder).bind(itemList.get(position), listener);
        }
        else if (holder.getItemViewType() == HomeItemType.HOME_FEATURE.getValue()) {
            ((ViewHolderHomeFeature) holder).bind(itemList.get(position), listener);
        }
        else if (holder.getItemViewType() == HomeItemType.EXTERNAL_LINK.getValue()) {
            ((ViewHolderExternalLink) holder).bind(itemList.get(position), listener);
        }
        else if (holder.getItemViewType() == HomeItemType.SEPARATOR.getValue()) {
            ((ViewHolderSeparator) holder).bind();
        }
        else if (holder.getItemViewType() == HomeItemType.SECTION.getValue()) {
            ((ViewHolderSection) holder).bind(itemList.get(position), listener);
        }
        else if (holder.getItemViewType() == HomeItemType.CMS_CONTENT.getValue()) {
            ((ViewHolderCmsContent) holder).bind(itemList.get(position), listener, context);
        }
        else if (holder.getItemViewType() == HomeItemType.MORE_NEWS.getValue()) {
            ((ViewHolderMoreNews) holder).bind(itemList.get(position), listener);
        }
        else if (holder.getItemViewType() == HomeItemType.BANNER.getValue()) {
            ((ViewHolderBanner) holder).bind(itemList.get(position), listener);
        }
        else {
            ((UnknownItemViewHolder)holder).bind(null);    // No data required
        }
    }

    /**
     * Update the data in the adapter and notify the changes.
     * @param newItems The new items that we want to display in the adapter.
     */
    public void updateData(@NotNull List<HomeItem> newItems) {
        // Calculate the diff, and update the data in the adapter
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(itemList, newItems));
        // The list is swapped in after the diff is calculated against the old list and before the
        // updates are dispatched, so RecyclerView queries the new contents while it applies the
        // changes. The caller's list is kept as given, so editing it afterwards changes the
        // adapter's data without any notification.
        itemList = newItems;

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
     * This class defines a view holder for location tag items.
     */
    static class ViewHolderTag extends RecyclerView.ViewHolder {
        private final ImageView tagImage;
        private final TextView tagText;

        ViewHolderTag(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            LinearLayout tagLinearLayout = itemView.findViewById(R.id.includeTagLayout);
            tagImage = itemView.findViewById(R.id.tagImage);
            tagText = itemView.findViewById(R.id.tagText);

            // Set layout parameters and apply properties
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START;
            // The layout params replace any that came from the inflated layout, and the margins
            // are applied after them. Setting the margins first would lose them when the params
            // are replaced.
            tagLinearLayout.setLayoutParams(layoutParams);
            ViewHelper.setDpMargins(tagLinearLayout, 30, 12, 30, 12);
            ViewHelper.setBackground(tagLinearLayout, ColorHelper.backgroundSecondary());
            // Elevation is given in pixels, not dp.
            tagLinearLayout.setElevation(10);  // Add shadow effect
            tagText.setTextColor(ColorHelper.foregroundLowContrast());
            tagText.setTextSize(TextSizeHelper.small());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final HomeItem data, @NotNull OnItemClickListener listener) {
            // If the data isn't valid, exit
            if( data == null ) return;

            // A resourceId of 0 hides the icon with GONE, so the tag text shifts into the space
            // the icon would take.
            if( data.resourceId != 0 ) {
                tagImage.setImageResource(data.resourceId);
                tagImage.setVisibility(View.VISIBLE);
            }
            else {
                tagImage.setVisibility(View.GONE);
            }
            tagText.setText(data.title);

            if( data.titleColorId != 0 )
                tagText.setTextColor(data.titleColorId);

            // Handle item clicks
            itemView.setOnClickListener(view -> listener.onLocationClicked());
        }
    }


    /**
     * This class defines a view holder for home page feature data items.
     */
    static class ViewHolderHomeFeature extends RecyclerView.ViewHolder {
        private final ImageView featureImage;
        private final TextView featureName;
        private final TextView featureDesc;

        @SuppressLint("ResourceType")
        ViewHolderHomeFeature(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            featureImage = itemView.findViewById(R.id.featureImage);
            featureName = itemView.findViewById(R.id.header);
            featureDesc = itemView.findViewById(R.id.subheader);
            ImageView caretImage = itemView.findViewById(R.id.caretImage);

            featureName.setTextColor(ColorHelper.foregroundHighContrast());
            featureDesc.setTextColor(ColorHelper.foregroundLowContrast());
            featureName.setTextSize(TextSizeHelper.large());
            featureDesc.setTextSize(TextSizeHelper.normal());
            featureImage.setColorFilter(ColorHelper.foregroundLowContrast());
            caretImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final HomeItem data, @NotNull OnItemClickListener listener) {
            // If the data isn't valid, exit
            if( data == null ) return;

            // resourceId is applied even when it is 0, whereas the tag holder checks it first.
            featureImage.setImageResource(data.resourceId);
            featureName.setText(data.title);

            // A titleColorId of 0 leaves the default high-contrast color set in the constructor.
            // The id is passed straight to setTextColor, so it is treated as a color value rather
            // than a resource id.
            if( data.titleColorId != 0 )
                featureName.setTextColor(data.titleColorId);

            if( StringHelper.hasValue(data.description) )
                featureDesc.setText(data.description);

            // Handle item clicks
            itemView.setOnClickListener(view -> listener.onFeatureClicked(data.featureType));
        }
    }

    /**
     * This class defines a view holder for home screen external links.
     */
    static class ViewHolderExternalLink extends RecyclerView.ViewHolder {
        private final ImageView featureImage;
        private final TextView featureName;
        private final TextView featureDesc;
        private final ImageView externalImage;

        @SuppressLint("ResourceType")
        ViewHolderExternalLink(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            featureImage = itemView.findViewById(R.id.featureImage);
            featureName = itemView.findViewById(R.id.header);
            featureDesc = itemView.findViewById(R.id.subheader);
            externalImage = itemView.findViewById(R.id.caretImage);

            featureName.setTextColor(ColorHelper.foregroundHighContrast());
            featureDesc.setTextColor(ColorHelper.foregroundLowContrast());
            featureName.setTextSize(TextSizeHelper.large());
            featureDesc.setTextSize(TextSizeHelper.normal());
            featureImage.setColorFilter(ColorHelper.foregroundLowContrast());
            externalImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final HomeItem data, @NotNull OnItemClickListener listener) {
            // If the data isn't valid, exit
            if( data == null ) return;

            featureImage.setImageResource(data.resourceId);
            // This holder reuses the feature layout but replaces its caret image with the
            // external-link icon on every bind.
            externalImage.setImageResource(R.drawable.ic_external);
            featureName.setText(data.title);

            if( data.titleColorId != 0 )
                featureName.setTextColor(data.titleColorId);

            if( StringHelper.hasValue(data.description) )
                featureDesc.setText(data.description);

            // Handle item clicks
            itemView.setOnClickListener(view -> listener.onFeatureClicked(data.featureType));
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
            // Margins are in dp and are reapplied on every bind, even though they never change.
            ViewHelper.setDpMargins(separator, 20, 0, 20, 0);
        }
    }

    /**
     * This class defines a view holder for section items.
     */
    static class ViewHolderSection extends RecyclerView.ViewHolder {
        private final TextView featureSectionTitle;
        private final TextView featureSectionDetails;

        ViewHolderSection(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            featureSectionTitle = itemView.findViewById(R.id.featureSectionTitle);
            featureSectionDetails = itemView.findViewById(R.id.featureSectionDetails);
            ImageView rightChevronImage = itemView.findViewById(R.id.rightChevronImage);

            int details = ColorHelper.foregroundPrimary();
            featureSectionTitle.setTextColor(ColorHelper.foregroundHighContrast());
            featureSectionTitle.setTextSize(TextSizeHelper.xxLarge());
            featureSectionDetails.setTextColor(details);
            featureSectionDetails.setTextSize(TextSizeHelper.normal());
            rightChevronImage.setColorFilter(details);
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final HomeItem data, @NotNull OnItemClickListener listener) {
            // Unlike the feature holders, this method has no null check, so a null item throws
            // here.
            featureSectionTitle.setText(data.title);
            featureSectionDetails.setText(data.details);

            if( data.titleColorId != 0 )
                featureSectionTitle.setTextColor(data.titleColorId);

            if( data.detailsColorId != 0 )
                featureSectionDetails.setTextColor(data.detailsColorId);

            // Handle item clicks
            itemView.setOnClickListener(view -> listener.onMoreNewsClicked());
        }
    }

    /**
     * This class defines a view holder for CMS content items.
     */
    static class ViewHolderCmsContent extends RecyclerView.ViewHolder {
        private final ShapeableImageView contentImage;
        private final TextView titleText;
        private final TextView publishedDate;

        @SuppressLint("ResourceType")
        ViewHolderCmsContent(@NotNull View itemView) {
            super(itemView);

            // The contentImage view in the layout must be a ShapeableImageView, or this cast
            // fails.
            contentImage = (ShapeableImageView)itemView.findViewById(R.id.contentImage);
            titleText = itemView.findViewById(R.id.titleText);
            publishedDate = itemView.findViewById(R.id.publishedDate);

            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondary());
            // Elevation is given in pixels, not dp.
            itemView.setElevation(10);  // Add shadow effect

            titleText.setTextColor(ColorHelper.foregroundHighContrast());
            titleText.setTextSize(TextSizeHelper.normal());
            publishedDate.setTextColor(ColorHelper.foregroundHighContrast());
            publishedDate.setTextSize(TextSizeHelper.small());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         * @param context The context which is needed for accessing the dimensions.
         */
        void bind(final HomeItem data, @NotNull OnItemClickListener listener, Context context) {
            // If the data isn't valid, exit
            if( data == null || data.cmsContent == null) return;
            String rootUrl = "https://content.example/cmsprocess/content/FeaturedImageByContentID/";
            // The image address is the fixed root followed by the content id. For example, a
            // contentId of 42 gives the root followed by "42".
            String url = rootUrl + data.cmsContent.contentId;
            // Load the featured image
            int cornerRadius = (int)context.getResources().getDimension(R.dimen.corner_radius_10);
            // Only the two top corners are rounded, and the bottom corners keep the default shape.
            // The model is rebuilt on every bind and depends on the context passed in.
            ShapeAppearanceModel shapeAppearanceModel =
                    new ShapeAppearanceModel()
                            .toBuilder()
                            .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                            .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
                            .build();
            contentImage.setShapeAppearanceModel(shapeAppearanceModel);

            // 425 and 237 are the width and height handed to the image loader for the featured
            // image.
            ImageHelper.loadImageViewWithUrl(context, url, contentImage, 425, 237);

            titleText.setText(data.cmsContent.title);
            publishedDate.setText(data.cmsContent.summary);

            // Handle item clicks
            itemView.setOnClickListener(view -> listener.onCmsClicked(data.cmsContent));
        }
    }

    /**
     * This class defines a view holder for more news button items.
     */
    static class ViewHolderMoreNews extends RecyclerView.ViewHolder {
        private final TextView buttonText;

        ViewHolderMoreNews(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            buttonText = itemView.findViewById(R.id.buttonText);
            buttonText.setTextColor(ColorHelper.foregroundPrimary());
            buttonText.setTextSize(TextSizeHelper.normal());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final HomeItem data, @NotNull OnItemClickListener listener) {
            buttonText.setText(data.title);

            if( data.titleColorId != 0 )
                buttonText.setTextColor(data.titleColorId);

            // Handle item clicks
            itemView.setOnClickListener(view -> listener.onMoreNewsClicked());
        }
    }

    /**
     * This class defines a view holder for simple banner items.
     */
    static class ViewHolderBanner extends RecyclerView.ViewHolder {
        private final ImageView bannerIcon;
        private final TextView bannerText;

        ViewHolderBanner(@NotNull View itemView) {
            super(itemView);

            // Locate the UI items, apply fonts and/or colors
            bannerIcon = itemView.findViewById(R.id.bannerIcon);
            bannerText = itemView.findViewById(R.id.bannerText);

            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondary());
            bannerText.setTextColor(ColorHelper.foregroundHighContrast());
            bannerText.setTextSize(TextSizeHelper.normal());
        }

        /**
         * This method binds data to the view holder for display
         * @param data The data item for this view holder.
         * @param listener The click listener.
         */
        void bind(final HomeItem data, @NotNull OnItemClickListener listener) {
            // There is no null check, so a null item throws here. A resourceId of 0 keeps the icon
            // that was set last, or the layout default.
            bannerText.setText(data.title);

            if( data.resourceId != 0 )
                bannerIcon.setImageResource(data.resourceId);

            if( data.titleColorId != 0 )
                bannerText.setTextColor(data.titleColorId);

            // Handle item clicks
            itemView.setOnClickListener(view -> listener.onBannerClicked(data.featureType));
        }
    }
}
