/*
 * Drives a RecyclerView that lists the parts of a template detail screen: section titles, info
 * entries, separators and tag chips. Each item's holder is chosen from its templateDetailType
 * value, with an unknown-item holder as fallback. updateData replaces the list through a DiffUtil
 * diff, and onBindViewHolder routes each item to its holder. Holders apply margins, text, colors
 * and sizes only where the item supplies them and otherwise keep their defaults; only info entries
 * react to taps, through onInfoItemClicked.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.BasicInfoText;
import com.ixvivik.insidetesla.enums.TemplateDetailType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.TemplateDetailItem;

import java.util.Collections;
import java.util.List;

public class TemplateDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all info-entry holders; the click passes no item data.
     */
    private final OnItemClickListener listener;
    /**
     * Empty until the first updateData, then the caller's list itself rather than a copy.
     */
    private List<TemplateDetailItem> itemList = Collections.emptyList();

    public interface OnItemClickListener {
        void onInfoItemClicked();
    }

    public TemplateDetailRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // This value comes back as viewType in onCreateViewHolder and as holder.getItemViewType in
        // onBindViewHolder, so both methods must list the same TemplateDetailType values.
        return itemList.get(position).templateDetailType.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TemplateDetailType.SECTION.getValue()) {
            return new ViewHolderSection(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_selector_item_section, parent, false));
        } else if (viewType == TemplateDetailType.BASIC_INFO.getValue()) {
            return new ViewHolderBasicInfo(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_basic_info_item, parent, false));
        } else if (viewType == TemplateDetailType.SEPARATOR.getValue()) {
            return new ViewHolderSeparator(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_separator_item, parent, false));
        } else if (viewType == TemplateDetailType.TAG.getValue()) {
            return new ViewHolderTag(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tag_chip, parent, false));
        } else {
            return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The separator holder takes no item because its look is fixed.
        if (holder.getItemViewType() == TemplateDetailType.SECTION.getValue()) {
            ((ViewHolderSection) holder).bind(itemList.get(position));

        } else if (holder.getItemViewType() == TemplateDetailType.BASIC_INFO.getValue()) {
            ((ViewHolderBasicInfo) holder).bind(itemList.get(position), listener);

        } else if (holder.getItemViewType() == TemplateDetailType.SEPARATOR.getValue()) {
            ((ViewHolderSeparator) holder).bind();

        } else if (holder.getItemViewType() == TemplateDetailType.TAG.getValue()) {
            ((ViewHolderTag) holder).bind(itemList.get(position));

        } else {
            ((UnknownItemViewHolder) holder).bind(null);
        }
    }

    /**
     * The new list must be installed before dispatchUpdatesTo, because the notifications it sends
     * make RecyclerView call getItemCount and onBindViewHolder against itemList.
     */
    public void updateData(List<TemplateDetailItem> items) {
        DiffCallbackHelper diffCallbackHelper = new DiffCallbackHelper(itemList, items);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallbackHelper);
        itemList = items;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Tag chip whose margins, text, color, size and background can each be set per item.
     */
    static class ViewHolderTag extends RecyclerView.ViewHolder {
        private final LinearLayout tagLayout;
        private final ImageView tagImage;
        private final TextView tagText;

        ViewHolderTag(View itemView) {
            super(itemView);
            tagLayout = itemView.findViewById(R.id.tagLayout);
            tagImage = itemView.findViewById(R.id.tagImage);
            tagText = itemView.findViewById(R.id.tagText);
        }

        void bind(final TemplateDetailItem item) {
            if (item == null) {
                return;
            }

            // margins is used only when it has exactly four entries, which are passed in order to
            // setDpMargins. A null list or any other size, such as three entries, falls back to
            // 30, 0, 30, 0 dp.
            if (item.margins != null && item.margins.size() == 4) {
                ViewHelper.setDpMargins(tagLayout, item.margins.get(0), item.margins.get(1), item.margins.get(2), item.margins.get(3));
            } else {
                ViewHelper.setDpMargins(tagLayout, 30, 0, 30, 0);
            }

            if (StringHelper.hasValue(item.title)) {
                tagText.setText(item.title);
            }

            // Zero counts as unset for color, size and background, so those keep their current
            // values.
            if (item.titleColorId != 0) {
                tagText.setTextColor(item.titleColorId);
            }

            if (item.titleSize != 0) {
                tagText.setTextSize(item.titleSize);
            }

            if (item.backgroundColorId != 0) {
                ViewHelper.setBackground(tagLayout, item.backgroundColorId);
            }
        }
    }

    static class ViewHolderSeparator extends RecyclerView.ViewHolder {
        private final View separator;

        ViewHolderSeparator(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);

            separator.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
        }

        void bind() {
            // The same fixed 30, 0, 30, 0 dp margins that the other holders use as their default,
            // applied again on each bind.
            ViewHelper.setDpMargins(separator, 30, 0, 30, 0);
        }
    }

    static class ViewHolderBasicInfo extends RecyclerView.ViewHolder {
        private final BasicInfoText basicInfoText;

        ViewHolderBasicInfo(View itemView) {
            super(itemView);
            basicInfoText = itemView.findViewById(R.id.basicInfoText);

            itemView.setBackgroundColor(ColorHelper.backgroundPrimary());
        }

        void bind(final TemplateDetailItem item, final OnItemClickListener listener) {
            // Returns without setting a click listener when there is no context or no item.
            if (itemView.getContext() == null || item == null) {
                return;
            }

            // Same four-entry margin rule as the tag holder.
            if (item.margins != null && item.margins.size() == 4) {
                ViewHelper.setDpMargins(basicInfoText, item.margins.get(0), item.margins.get(1), item.margins.get(2), item.margins.get(3));
            } else {
                ViewHelper.setDpMargins(basicInfoText, 30, 0, 30, 0);
            }

            if (StringHelper.hasValue(item.title)) {
                basicInfoText.setTitle(item.title);
            }

            if (item.titleColorId != 0) {
                basicInfoText.setTitleColor(item.titleColorId);
            }

            if (item.titleSize != 0) {
                basicInfoText.setTitleSize(item.titleSize);
            }

            // Title and description are set separately, each only when the item has a value or a
            // non-zero override for it.
            if (StringHelper.hasValue(item.description)) {
                basicInfoText.setText(item.description);
            }

            if (item.descriptionColorId != 0) {
                basicInfoText.setTextColor(item.descriptionColorId);
            }

            if (item.descriptionSize != 0) {
                basicInfoText.setTextSize(item.descriptionSize);
            }

            // Each bind replaces the click listener, and the click carries no item data.
            itemView.setOnClickListener(v -> listener.onInfoItemClicked());
        }
    }

    /**
     * Section header whose text, color, size and margins follow the same override rules as the
     * other holders.
     */
    static class ViewHolderSection extends RecyclerView.ViewHolder {
        private final TextView title;

        ViewHolderSection(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sectionTitle);
        }

        void bind(final TemplateDetailItem item) {
            if (item == null) {
                return;
            }

            if (item.margins != null && item.margins.size() == 4) {
                ViewHelper.setDpMargins(title, item.margins.get(0), item.margins.get(1), item.margins.get(2), item.margins.get(3));
            } else {
                ViewHelper.setDpMargins(title, 30, 0, 30, 0);
            }

            if (StringHelper.hasValue(item.title)) {
                title.setText(item.title);
            }

            if (item.titleColorId != 0) {
                title.setTextColor(item.titleColorId);
            }

            if (item.titleSize != 0) {
                title.setTextSize(item.titleSize);
            }
        }
    }
}
