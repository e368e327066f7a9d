/*
 * Shows a list of selector rows in a RecyclerView and reports user taps back through one listener.
 * The row kinds are checkmark, tri-state checkbox, feature, section header, separator and a row of
 * toggles. getItemViewType maps each item's selector type to an integer, and onCreateViewHolder
 * inflates the matching layout into one of the nested holders. onBindViewHolder casts by that same
 * integer and calls the holder's bind, and unrecognized types fall back to a generic holder.
 * updateData diffs the old and new lists before swapping them in, so only changed rows are
 * notified.
 */
package com.ixvivik.insidetesla.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.MultiCheckBox;
import com.ixvivik.insidetesla.customViews.ToggleButton;
import com.ixvivik.insidetesla.enums.SelectorType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.ui.SelectorItem;

import java.util.Collections;
import java.util.List;

public class SelectorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks the host receives. The index is the bound position, except for checkmarks, where
     * it is the adapter position read when the click happens.
     */
    public interface OnItemClickListener {
        void onCheckmarkSelected(int index);
        void onFeatureSelected(int index, String cta);
        void onCheckBoxSelected(int index, MultiCheckBox.CheckStatus previousState, MultiCheckBox.CheckStatus newState);
        void onToggleButtonSelected(int index, int toggleId, boolean isChecked);
    }

    /**
     * Starts as an empty immutable list, so getItemCount returns 0 until the first updateData,
     * which then diffs against nothing and reports every new item as an insertion. updateData
     * stores the caller's list reference as it is.
     */
    private List<SelectorItem> itemList = Collections.emptyList();
    private final OnItemClickListener listener;

    public SelectorRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * RecyclerView passes this integer back as viewType to onCreateViewHolder and keeps it on the
     * holder, so both dispatch chains must test the same SelectorType values.
     */
    public int getItemViewType(int index) {
        return itemList.get(index).selectorType.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false because RecyclerView attaches the row
        // itself. A value that matches none of the tested types gets the unknown-item layout
        // instead of failing.
        if (viewType == SelectorType.CHECKMARK.getValue()) {
            return new ViewHolderCheckmark(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_selector_item_checkmark, parent, false));
        } else if (viewType == SelectorType.MULTI_CHECK_BOX.getValue()) {
            return new ViewHolderCheckBox(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_selector_item_multi_check_box, parent, false));
        } else if (viewType == SelectorType.FEATURE.getValue()) {
            return new ViewHolderFeature(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        } else if (viewType == SelectorType.SECTION.getValue()) {
            return new ViewHolderSection(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_selector_item_section, parent, false));
        } else if (viewType == SelectorType.SEPARATOR.getValue()) {
            return new ViewHolderSeparator(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_separator_item, parent, false));
        } else if (viewType == SelectorType.LAYOUT.getValue()) {
            return new ViewHolderLayout(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_frame_layout_item, parent, false));
        } else {
            return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
        }
    }

    /**
     * Dispatches on the holder's own view type, so each cast matches the class that
     * onCreateViewHolder created for that value. The unknown holder is bound with null because no
     * item field is shown for it.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int index) {
        if (holder.getItemViewType() == SelectorType.CHECKMARK.getValue()) {
            ((ViewHolderCheckmark) holder).bind(itemList.get(index), index, listener);
        } else if (holder.getItemViewType() == SelectorType.MULTI_CHECK_BOX.getValue()) {
            ((ViewHolderCheckBox) holder).bind(itemList.get(index), index, listener);
        } else if (holder.getItemViewType() == SelectorType.FEATURE.getValue()) {
            ((ViewHolderFeature) holder).bind(itemList.get(index), index, listener);
        } else if (holder.getItemViewType() == SelectorType.SECTION.getValue()) {
            ((ViewHolderSection) holder).bind(itemList.get(index));
        } else if (holder.getItemViewType() == SelectorType.SEPARATOR.getValue()) {
            ((ViewHolderSeparator) holder).bind();
        } else if (holder.getItemViewType() == SelectorType.LAYOUT.getValue()) {
            ((ViewHolderLayout) holder).bind(itemList.get(index), index, listener);
        } else {
            ((UnknownItemViewHolder) holder).bind(null);
        }
    }

    /**
     * The list has to be swapped before dispatchUpdatesTo, because the notify calls it makes lead
     * RecyclerView to re-read getItemCount and rebind from itemList. For example, old [A,B] and
     * new [A,C,B] give one insertion at position 1 if the callback matches A and B in both lists.
     */
    public void updateData(List<SelectorItem> newItems) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, newItems));
        this.itemList = newItems;
        diffResult.dispatchUpdatesTo(this);
    }

    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Single-selection row: a title plus a check image that is shown only when the item is
     * selected.
     */
    static class ViewHolderCheckmark extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView checkImage;

        ViewHolderCheckmark(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.itemTitle);
            checkImage = itemView.findViewById(R.id.checkImage);

            // Styling that doesn't depend on the item is applied once per holder here. bind only
            // sets per-item data.
            title.setTextColor(ColorHelper.foregroundHighContrast());
            title.setTextSize(TextSizeHelper.normal());
            checkImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        void bind(final SelectorItem item, final int index, final OnItemClickListener listener) {
            if (item == null) {
                return;
            }
            title.setText(item.title);
            // Both branches set visibility and background because holders are recycled; without
            // the else branch, a row that was once selected would keep its check and tint.
            if (item.isSelected) {
                checkImage.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(ColorHelper.backgroundSecondaryTransparent());
            } else {
                // INVISIBLE keeps the check image's layout space reserved, unlike GONE, so the
                // row's layout is the same whether selected or not.
                checkImage.setVisibility(View.INVISIBLE);
                itemView.setBackgroundColor(ColorHelper.backgroundPrimary());
            }

            itemView.setOnClickListener(view -> {
                // Reads the position at click time rather than using the bound index, so it stays
                // correct after items move without a rebind. NO_POSITION, returned while the
                // holder is detached from a valid position, is ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onCheckmarkSelected(position);
                }
            });
        }
    }

    static class ViewHolderCheckBox extends RecyclerView.ViewHolder {
        private final TextView title;
        private final MultiCheckBox checkBox;

        ViewHolderCheckBox(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.itemTitle);
            checkBox = itemView.findViewById(R.id.checkBox);

            title.setTextColor(ColorHelper.foregroundHighContrast());
            title.setTextSize(TextSizeHelper.normal());
            // Fixed margins of 10 on every side, applied once since they never change per item.
            checkBox.setMargins(10, 10, 10, 10);
        }

        void bind(final SelectorItem item, final int index, final OnItemClickListener listener) {
            if (item == null) {
                return;
            }
            title.setText(item.title);
            // Reports the item's stored status as the previous state and reads the checkbox's
            // current status as the new one; the lambda's own status argument is not used. Setting
            // the listener replaces the one left by the last item bound to this recycled holder.
            checkBox.setListener(status -> listener.onCheckBoxSelected(index, item.checkStatus, checkBox.getStatus()));

            // Reapplied on every bind so a recycled holder shows this item's state, not the one
            // from its previous item.
            checkBox.setStatus(item.checkStatus);
        }
    }

    static class ViewHolderFeature extends RecyclerView.ViewHolder {
        private final ImageView featureImage;
        private final TextView header;
        private final TextView subheader;

        ViewHolderFeature(View itemView) {
            super(itemView);
            featureImage = itemView.findViewById(R.id.featureImage);
            header = itemView.findViewById(R.id.header);
            subheader = itemView.findViewById(R.id.subheader);
            ImageView caretImage = itemView.findViewById(R.id.caretImage);

            featureImage.setColorFilter(ColorHelper.foregroundLowContrast());
            header.setTextColor(ColorHelper.foregroundHighContrast());
            header.setTextSize(TextSizeHelper.large());

            subheader.setTextColor(ColorHelper.foregroundLowContrast());
            subheader.setTextSize(TextSizeHelper.normal());

            caretImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        void bind(final SelectorItem item, final int index, final OnItemClickListener listener) {
            if (item == null) {
                return;
            }

            // An icon id of zero or less means no icon, and the image is collapsed with GONE. Each
            // of the three views sets both its visible and hidden states, because holders are
            // recycled.
            if (item.iconId <= 0) {
                featureImage.setVisibility(View.GONE);
            } else {
                featureImage.setImageResource(item.iconId);
                featureImage.setVisibility(View.VISIBLE);
            }

            // A null or empty title hides the header entirely instead of leaving a blank line.
            if (item.title == null || item.title.isEmpty()) {
                header.setVisibility(View.GONE);
            } else {
                header.setText(item.title);
                header.setVisibility(View.VISIBLE);
            }

            if (item.subtitle == null || item.subtitle.isEmpty()) {
                subheader.setVisibility(View.GONE);
            } else {
                subheader.setText(item.subtitle);
                subheader.setVisibility(View.VISIBLE);
            }

            // Sends item.key as the cta argument, together with the index captured at bind time.
            itemView.setOnClickListener(view -> listener.onFeatureSelected(index, item.key));
        }
    }

    static class ViewHolderSection extends RecyclerView.ViewHolder {
        private final TextView sectionTitle;

        ViewHolderSection(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);

            // Only the size is fixed per holder; the text color depends on the item and is set in
            // bind.
            sectionTitle.setTextSize(TextSizeHelper.large());
        }

        void bind(final SelectorItem item) {
            if (item == null) {
                return;
            }
            sectionTitle.setText(item.title);
            // setTextColor(int) takes a color value, so titleColorId is applied here as a ready
            // color, not looked up as a resource.
            sectionTitle.setTextColor(item.titleColorId);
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
           // Sets margins of 30 left and right and 0 top and bottom through ViewHelper; the
           // separator shows no item data.
           ViewHelper.setDpMargins(separator,30,0,30,0);
        }
    }

    static class ViewHolderLayout extends RecyclerView.ViewHolder {
        private final FrameLayout frameLayout;

        ViewHolderLayout(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.frameLayout);
        }

        void bind(final SelectorItem item, final int index, final OnItemClickListener listener) {
            if (item == null) {
                return;
            }

            // Clearing first is required because the holder is recycled; without it, each bind
            // would stack another toggle layout into the frame.
            frameLayout.removeAllViews();
            // Inflating with frameLayout as root but not attached gives the view FrameLayout
            // layout params, so the margin call below has params to modify before the view is
            // added.
            View layout = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_approval_filter_toggles, frameLayout, false);
            // Margins of 30 left and right, 0 on top and 15 at the bottom.
            ViewHelper.setDpMargins(layout,30,0,30,15);

            ToggleButton toggleButton1 = layout.findViewById(R.id.toggleButton1);
            ToggleButton toggleButton2 = layout.findViewById(R.id.toggleButton2);
            ToggleButton toggleButton3 = layout.findViewById(R.id.toggleButton3);

            // Each of the three buttons gets the same corner radius of 5.0 and a stroke of width 2
            // in the tertiary background color.
            ViewHelper.setRadius(toggleButton1, 5.0f);
            ViewHelper.setStroke(toggleButton1, ColorHelper.backgroundTertiary(), 2);

            ViewHelper.setRadius(toggleButton2, 5.0f);
            ViewHelper.setStroke(toggleButton2, ColorHelper.backgroundTertiary(), 2);

            ViewHelper.setRadius(toggleButton3, 5.0f);
            ViewHelper.setStroke(toggleButton3, ColorHelper.backgroundTertiary(), 2);

            // Toggle ids 0, 1 and 2 tell the listener which button changed, and index is the
            // position captured at bind time. The item's fields are only checked for null; the
            // toggles show no item data.
            toggleButton1.setListener(isChecked -> listener.onToggleButtonSelected(index, 0, isChecked));
            toggleButton2.setListener(isChecked -> listener.onToggleButtonSelected(index, 1, isChecked));
            toggleButton3.setListener(isChecked -> listener.onToggleButtonSelected(index, 2, isChecked));

            // Added last, so the frame holds only this freshly configured layout.
            frameLayout.addView(layout);
        }
    }

}
