/*
 * Adapter for a mixed news feed list: content cards, a "more news" button, a sort selector, a
 * search box, a load-more spinner and a footer. Each item's newsItemType value is used as its view
 * type: onCreateViewHolder turns that value into a layout and holder class, and onBindViewHolder
 * casts the holder back to bind its row. Values it does not recognise fall through to
 * UnknownItemViewHolder. updateData replaces the list through a DiffUtil diff, so only the rows
 * that changed are notified. Every user action goes out through the single OnItemClickListener
 * given to the constructor, and the sort last chosen is kept in the adapter so that rebound sort
 * rows still show it.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.SearchView;
import com.ixvivik.insidetesla.enums.NewsItemType;
import com.ixvivik.insidetesla.enums.SortFilterType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.AnimationHelper;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 and the first updateData diffs against nothing, inserting
     * every row. The caller's list object itself is stored, so it must not be changed afterwards
     * without going through updateData again.
     */
    private List<NewsItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;
    private final Context context;
    /**
     * Shared by every sort row, because ViewHolderSortFilter is an inner class; it is only ever
     * changed by a pick in the sort popup.
     */
    private SortFilterType selectedSortType = SortFilterType.NEWEST_ON_TOP;

    public NewsItemRecyclerAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum's int value is the view type, so onCreateViewHolder and onBindViewHolder must
        // compare against these same values.
        return itemList.get(position).newsItemType.getValue();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type gets its own layout; the holder created here is the class onBindViewHolder
        // later casts to for the same view type.
        if (viewType == NewsItemType.CMS_CONTENT.getValue()) {
            return new NewsItemRecyclerAdapter.ViewHolderCmsContent(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cms_content_item, parent, false));
        } else if (viewType == NewsItemType.MORE_NEW_BUTTON.getValue()) {
            return new NewsItemRecyclerAdapter.ViewHolderButton(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cms_button_item, parent, false));
        } else if (viewType == NewsItemType.SORT_FILTER.getValue()) {
            return new NewsItemRecyclerAdapter.ViewHolderSortFilter(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_cms_sort_filter_item, parent, false));
        } else if (viewType == NewsItemType.SEARCH.getValue()) {
            return new NewsItemRecyclerAdapter.ViewHolderSearch(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_search_view_item, parent, false));
        } else if (viewType == NewsItemType.LOADING_MORE.getValue()) {
            return new NewsItemRecyclerAdapter.ViewHolderLoadMore(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_load_more_item, parent, false));
        } else if (viewType == NewsItemType.FOOTER.getValue()) {
            return new NewsItemRecyclerAdapter.ViewHolderFooter(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_learning_footer_item, parent, false));
        }

        // Any value not matched above gets a generic holder, so an unexpected type still produces
        // a view.
        return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType on the holder returns the type it was created with, which keeps each
        // cast below in step with the class built in onCreateViewHolder.
        if (holder.getItemViewType() == NewsItemType.CMS_CONTENT.getValue()) {
            ((NewsItemRecyclerAdapter.ViewHolderCmsContent) holder).bind(itemList.get(position), listener, context);
        } else if (holder.getItemViewType() == NewsItemType.MORE_NEW_BUTTON.getValue()) {
            ((NewsItemRecyclerAdapter.ViewHolderButton) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == NewsItemType.SORT_FILTER.getValue()) {
            ((NewsItemRecyclerAdapter.ViewHolderSortFilter) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == NewsItemType.SEARCH.getValue()) {
            ((NewsItemRecyclerAdapter.ViewHolderSearch) holder).bind(itemList.get(position), listener);
        } else if (holder.getItemViewType() == NewsItemType.LOADING_MORE.getValue()) {
            ((NewsItemRecyclerAdapter.ViewHolderLoadMore) holder).bind(listener);
        } else if (holder.getItemViewType() == NewsItemType.FOOTER.getValue()) {
            ((NewsItemRecyclerAdapter.ViewHolderFooter) holder).bind(listener);
        } else {
            ((UnknownItemViewHolder) holder).bind(null);
        }
    }

    public void updateData(List<NewsItem> itemList) {
        // The diff must be computed while this.itemList still holds the old rows, because the
        // callback compares the old list against the new one.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));

        // The new list is stored before dispatching, so the counts and positions RecyclerView
        // reads during the dispatched updates match the new data. The diff runs on the calling
        // thread.
        this.itemList = itemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Colours, text sizes and elevation are set once per view in the constructor, since recycled
     * views keep them across binds.
     */
    static class ViewHolderCmsContent extends RecyclerView.ViewHolder {
        private final ShapeableImageView contentImage;
        private final TextView titleText, publishedDate;

        ViewHolderCmsContent(@NonNull View itemView) {
            super(itemView);
            contentImage = itemView.findViewById(R.id.contentImage);
            titleText = itemView.findViewById(R.id.titleText);
            publishedDate = itemView.findViewById(R.id.publishedDate);

            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondary());
            // View.setElevation takes pixels, not dp.
            itemView.setElevation(10);

            titleText.setTextColor(ColorHelper.foregroundHighContrast());
            titleText.setTextSize(TextSizeHelper.normal());

            publishedDate.setTextColor(ColorHelper.foregroundHighContrast());
            publishedDate.setTextSize(TextSizeHelper.small());
        }

        void bind(final NewsItem newsItem, final OnItemClickListener listener, Context context) {
            // With a null item or null cmsContent nothing is reset, so a recycled view keeps the
            // image, text and click handler from its previous bind.
            if (newsItem != null && newsItem.cmsContent != null) {
                // The featured image is fetched by content id from the base URL returned by the
                // stage check.
                String imageURL = ConfigHelper.stageCheck("https://api.example/") + "cmsprocess/content/FeaturedImageByContentID/" + newsItem.cmsContent.contentId;
                // getDimension returns pixels as a float, and the cast drops the fraction.
                int cornerSize = (int) context.getResources().getDimension(R.dimen.corner_radius_10);
                // Only the top corners are rounded
                ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, cornerSize)
                        .setTopRightCorner(CornerFamily.ROUNDED, cornerSize)
                        .build();

                contentImage.setShapeAppearanceModel(shapeAppearanceModel);
                ImageHelper.loadImageViewWithUrl(context, imageURL, contentImage, 425, 237);

                titleText.setText(newsItem.cmsContent.title);
                // Converts the publish date from the date-only ISO pattern to the short-month
                // display pattern; both patterns come from string resources.
                publishedDate.setText(DateTimeHelper.parseFormat(newsItem.cmsContent.drupalPublishDate, itemView.getContext().getResources().getString(R.string.date_iso_no_time), itemView.getContext().getResources().getString(R.string.date_month_short_date_single_year_full)));

                // Setting the listener again on each bind replaces the old one, so a click always
                // reports the item currently shown.
                itemView.setOnClickListener(view -> {
                    listener.onItemClick(newsItem);
                });
            }
        }
    }

    /**
     * The row's item only supplies the label; a click reports onMoreNewsClick with no item.
     */
    static class ViewHolderButton extends RecyclerView.ViewHolder {
        private final TextView buttonText;

        ViewHolderButton(@NonNull View itemView) {
            super(itemView);
            buttonText = itemView.findViewById(R.id.buttonText);

            ViewHelper.setBackground(itemView, ColorHelper.primary());

            buttonText.setTextColor(ColorHelper.foregroundOnPrimary());
            buttonText.setTextSize(TextSizeHelper.normal());
        }

        void bind(final NewsItem newsItem, final OnItemClickListener listener) {
            buttonText.setText(newsItem.buttonText);

            itemView.setOnClickListener(view -> {
                listener.onMoreNewsClick();
            });
        }
    }

    /**
     * Not static, so that it can read and write the adapter's selectedSortType.
     */
    class ViewHolderSortFilter extends RecyclerView.ViewHolder {
        private final TextView resultsText, filterText;
        private final ImageView filterImage;
        private final LinearLayout filterLayout;
        private ListPopupWindow popupWindow;
        private List<SortFilterType> sortTypeList;

        ViewHolderSortFilter(@NonNull View itemView) {
            super(itemView);
            resultsText = itemView.findViewById(R.id.resultsText);
            filterText = itemView.findViewById(R.id.filterText);
            filterImage = itemView.findViewById(R.id.filterImage);
            filterLayout = itemView.findViewById(R.id.filterLayout);

            resultsText.setTextColor(ColorHelper.foreground());
            resultsText.setTextSize(TextSizeHelper.normal());
            resultsText.setText(R.string.subtitle_cms_results);

            filterText.setTextColor(ColorHelper.foreground());
            filterText.setTextSize(TextSizeHelper.normal());

            filterImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        void bind(final NewsItem newsItem, final OnItemClickListener listener) {
            Context context = itemView.getContext();
            // The list, popup and adapter are rebuilt on every bind; the label shows the sort last
            // chosen in this adapter, NEWEST_ON_TOP until one is chosen.
            sortTypeList = new ArrayList<>();
            // The popup position maps straight to this index: position 0 is NEWEST_ON_TOP and
            // position 1 is OLDEST_ON_TOP.
            sortTypeList.add(SortFilterType.NEWEST_ON_TOP);
            sortTypeList.add(SortFilterType.OLDEST_ON_TOP);
            filterText.setText(SortFilterArrayAdapter.getSortFilterTypeString(context, selectedSortType));

            // A new popup is made on each bind and anchored to the whole row, so it opens under
            // the full width of the item.
            popupWindow = new ListPopupWindow(context);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_10r_10_0_10_0p);
            // The tint is only applied when the drawable resolves; otherwise the popup gets a null
            // background.
            if (drawable != null) {
                drawable.setTint(ColorHelper.backgroundTertiary());
            }
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setAnchorView(itemView);

            popupWindow.setOnItemClickListener((parent, view1, position, id) -> {
                // For example, tapping the second entry gives position 1, which is OLDEST_ON_TOP.
                // It is stored for later binds, reported to the listener and shown in the label,
                // and then the popup closes.
                selectedSortType = sortTypeList.get(position);
                listener.onSortFilterClick((sortTypeList.get(position)));
                filterText.setText(SortFilterArrayAdapter.getSortFilterTypeString(context, selectedSortType));
                popupWindow.dismiss();
            });

            SortFilterArrayAdapter sortFilterArrayAdapter = new SortFilterArrayAdapter(context, R.layout.view_spinner_item_2, sortTypeList);
            popupWindow.setAdapter(sortFilterArrayAdapter);
            // Tapping the filter area toggles the popup: it closes if showing and opens otherwise.
            filterLayout.setOnClickListener(view12 -> {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.show();
                }
            });

            // This replaces the default results string set in the constructor on every bind.
            resultsText.setText(newsItem.sectionTitle);
        }
    }

    static class ViewHolderSearch extends RecyclerView.ViewHolder {
        private final SearchView searchView;

        ViewHolderSearch(@NonNull View itemView) {
            super(itemView);
            searchView = itemView.findViewById(R.id.searchView);

            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondaryTransparent());
            ViewHelper.setDpMargins(searchView, 30, 20, 30, 0);
        }

        void bind(final NewsItem newsItem, final OnItemClickListener listener) {
            // The row's sectionTitle is used as the hint text, and the listener is replaced on
            // each bind.
            searchView.setPlaceholder(newsItem.sectionTitle);
            searchView.setSearchViewListener(new SearchView.SearchViewListener() {
                @Override
                public void onError(String text) {
                }

                @Override
                public void onTextChanged(String text) {
                }

                // Focus is requested whatever isFocused says, including when focus is lost.
                @Override
                public void onFocusChanged(boolean isFocused) {
                    searchView.requestFocus();
                }

                @Override
                public void onTextEntered(String text) {
                    // The query sent is the view's current text, read from getText, rather than
                    // the text argument.
                    listener.onSearchClick(searchView.getText());
                }

                @Override
                public void onSearchCleared() {
                    // Clearing the search also drops focus from the field.
                    searchView.clearFocus();
                }
            });
        }
    }

    /**
     * Binding this row is what triggers the next page request; it holds no item data.
     */
    static class ViewHolderLoadMore extends RecyclerView.ViewHolder {
        private final ImageView loadingImage;

        public ViewHolderLoadMore(@NonNull View itemView) {
            super(itemView);
            loadingImage = itemView.findViewById(R.id.loadingImage);
        }

        void bind(final OnItemClickListener listener) {
            AnimationHelper.infiniteRotateView(loadingImage, 360, 1000);
            // Called on every bind, so each time this row is bound, for example when it scrolls
            // back into view, another load request is sent.
            listener.onLoadMore();
        }
    }

    /**
     * Texts and colours are fixed at creation; bind only wires up the link.
     */
    static class ViewHolderFooter extends RecyclerView.ViewHolder {
        private final TextView footerLink;

        ViewHolderFooter(@NonNull View itemView) {
            super(itemView);
            TextView footerText = itemView.findViewById(R.id.footerText);
            footerLink = itemView.findViewById(R.id.footerLink);

            footerText.setTextColor(ColorHelper.foregroundHighContrast());
            footerText.setTextSize(TextSizeHelper.small());
            footerText.setText(R.string.text_learning_questions);

            footerLink.setTextColor(ColorHelper.primary());
            footerLink.setTextSize(TextSizeHelper.small());
            footerLink.setText(R.string.text_learning_email);
        }

        void bind(final OnItemClickListener listener) {
            // Only the link text is clickable; the question text above it has no handler.
            footerLink.setOnClickListener(view -> listener.onFooterLinkClick());
        }
    }

    /**
     * Callbacks the adapter uses to report user actions; the host supplies one instance, and every
     * holder shares it.
     */
    public interface OnItemClickListener {
        void onItemClick(NewsItem newsItem);

        void onSortFilterClick(SortFilterType sortFilterType);

        void onSearchClick(String query);

        void onMoreNewsClick();

        void onLoadMore();

        void onFooterLinkClick();
    }
}
