/*
 * Shows feature sections as rows, each an optional title above a horizontal strip of tiles that is
 * rebuilt on every bind. The section list is fixed at construction and this adapter has no method
 * to replace it. Enabled tiles call onItemClick. Tiles that are coming soon or disabled are drawn
 * at half alpha and call onDisabledFeatureClicked. A beta item among them also gets a long press
 * that installs a click handler which brightens the tile on each tap until it reaches full alpha,
 * after which it behaves as an enabled tile. Each bind resets every item's betaActivationCounter,
 * so that unlock progress is lost whenever the row is rebound.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.AnimationHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.ui.FeatureItem;
import com.ixvivik.insidetesla.model.ui.FeatureSection;

import java.util.List;

public class ScrollFeatureRecyclerAdapter extends RecyclerView.Adapter<ScrollFeatureRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(FeatureItem item);
        void onDisabledFeatureClicked(FeatureItem item);
    }

    // region Fields

    private Context context;
    private OnItemClickListener listener;
    private List<FeatureSection> featureSectionList;

    // endregion

    // region Constructor methods

    public ScrollFeatureRecyclerAdapter(Context context, List<FeatureSection> featureSectionList, OnItemClickListener listener) {
        // This context is handed to every ViewHolder, separately from the parent's context used
        // for inflation.
        this.context = context;
        this.featureSectionList = featureSectionList;
        this.listener = listener;
    }

    // endregion

    // region Lifecycle methods

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycler_feature_section_item, parent, false);
        return new ViewHolder(view, this.context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(featureSectionList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return featureSectionList.size();
    }

    // endregion

    // region Inner classes

    static class ViewHolder extends RecyclerView.ViewHolder {
        // region UI References

        private TextView featureSectionTitle;
        private HorizontalScrollView featureScroll;
        private LinearLayout featureScrollLayout;

        // endregion

        // region Constructor methods

        private Context context;

        ViewHolder(View view, Context context) {
            super(view);

            this.context = context;
            this.featureSectionTitle = view.findViewById(R.id.featureSectionTitle);
            this.featureScroll = view.findViewById(R.id.featureScroll);
            this.featureScrollLayout = view.findViewById(R.id.featureScrollLayout);
        }

        // endregion

        // region Private methods

        /**
         * Binds feature data to the ui, handles disabled status and
         * handles on click events.
         * @param featureSection - the section list of feature items.
         * @param listener - the event handler.
         */
        void bind(final FeatureSection featureSection, final OnItemClickListener listener) {

            // A section with no name collapses its title, so the strip sits directly at the top of
            // the row.
            if (StringHelper.hasValue(featureSection.name)) {
                featureSectionTitle.setText(featureSection.name);
                featureSectionTitle.setVisibility(View.VISIBLE);
            } else {
                featureSectionTitle.setVisibility(View.GONE);
            }

            // Clears tiles left over from a recycled holder
            featureScrollLayout.removeAllViews();

            // Adds a 20dp spacer for the left end of the scrollable linear layout
            View spacerView =
                    LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_spacer_20_x_wrap, featureScrollLayout, false);
            // The spacer is always the first child, so tile views start at child index 1.
            featureScrollLayout.addView(spacerView);

            for (int i = 0; i < featureSection.featureItemList.size(); i++) {

                final FeatureItem item = featureSection.featureItemList.get(i);
                // Resetting on bind means a beta tile must be long-pressed again after every
                // rebind before the tap sequence has any effect.
                item.betaActivationCounter = 0;

                View tile =
                        LayoutInflater.from(itemView.getContext()).inflate(R.layout.recycler_feature_tile_item, featureScrollLayout, false);

                TextView title = tile.findViewById(R.id.title);
                title.setText(item.name);
                // The item's image is placed above the text as the title's top compound drawable.
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.imageResourceId, 0, 0);

                // Changes appearance for disabled items
                if (item.fragmentType == FragmentType.COMING_SOON || item.isDisabled) {
                    tile.setAlpha(0.5f);
                    tile.setOnClickListener(v -> listener.onDisabledFeatureClicked(item));

                    if (item.isBeta) {
                        // Each long press increments the counter and replaces the click handler,
                        // so repeated long presses start a fresh handler that reads the same tile
                        // alpha.
                        tile.setOnLongClickListener(v -> {

                            item.betaActivationCounter++;

                            tile.setOnClickListener(v12 -> {

                                // enables tile if clicked a certain number of times
                                if (tile.getAlpha() >= 1.0f) {
                                    tile.setAlpha(1.0f);
                                    item.betaActivationCounter = 0;
                                    // Once a tap finds the tile at 1.0 or more, it swaps in the
                                    // normal handler, so later taps open the feature like any
                                    // enabled tile.
                                    tile.setOnClickListener(v1 -> listener.onItemClick(item));
                                } else {

                                    // lighten tile so that each click activates it more
                                    if (item.betaActivationCounter > 0) {
                                        // Each tap adds 0.1 to the tile's current alpha, e.g. 0.5
                                        // becomes 0.6, then 0.7, until a later tap sees 1.0 or
                                        // more.
                                        tile.setAlpha(tile.getAlpha() + 0.1f);
                                    }

                                    // The duration argument scales with the tile's current alpha,
                                    // e.g. 0.6 gives 1200.
                                    AnimationHelper.fadeView(tile, tile.getAlpha(), 0.5f, (int)(tile.getAlpha() * 2000), 0);
                                }
                            });

                            // Returning false leaves the long press unconsumed, so lifting the
                            // finger also delivers a click to the handler just installed.
                            return false;
                        });
                    }
                } else {
                    tile.setOnClickListener(v -> listener.onItemClick(item));
                }

                featureScrollLayout.addView(tile);
            }
        }

        // endregion
    }

    // endregion
}
