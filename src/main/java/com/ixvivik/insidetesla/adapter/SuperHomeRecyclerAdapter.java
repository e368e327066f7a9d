/*
 * Feeds a RecyclerView home screen with a mixed list of HomeItem rows. It picks one of four view
 * holders (banner, punch clock, feature row, favorite-apps grid) from each item's homeItemType
 * value, and falls back to an unknown-item holder for anything else. Callers replace the list
 * through updateData, which diffs the old list against the new one and sends the matching change
 * notifications. Each holder styles its views once in its constructor; bind then fills in per-item
 * content and wires clicks to the single OnItemClickListener given to the adapter. The punch and
 * favorite-apps holders rebuild their button rows from scratch on every bind, using the adapter's
 * Context to create the row layouts.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.InputView;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.HomeItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.DateTimeHelper;
import com.ixvivik.insidetesla.helper.DeviceHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.ButtonItem;
import com.ixvivik.insidetesla.model.ui.HomeItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SuperHomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives every click from every holder; it is handed to each bind call rather than stored in
     * the holders.
     */
    private final OnItemClickListener listener;
    /**
     * Passed to the punch and favorite-apps holders so they can create LinearLayout rows at bind
     * time.
     */
    private final Context context;

    /**
     * The banner holder fires onBannerClicked, the feature holder fires onFeatureClicked, and the
     * punch holder fires onLocationClicked and onClockInClicked.
     */
    public interface OnItemClickListener {
        void onBannerClicked(FeatureType featureType);
        void onFavoriteAppSelected(FeatureType featureType);
        void onSearchEntered();
        void onClockInClicked();
        void onBreakStartClicked();
        void onBreakEndClicked();
        void onClockOutClicked();
        void onLocationClicked();
        void onFeatureClicked(FeatureType featureType);
    }

    /**
     * Starts as an immutable empty list, so getItemCount is 0 before the first updateData. After
     * that it is the caller's list itself, not a copy, so changes made to that list outside
     * updateData skip the diff notifications.
     */
    private List<HomeItem> itemList = Collections.emptyList();

    public SuperHomeRecyclerAdapter(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).homeItemType.getValue();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates into parent with attachToRoot false, because RecyclerView attaches
        // the view itself; any unmatched viewType falls through to the unknown-item layout.
        if (viewType == HomeItemType.BANNER.getValue()) {
            return new ViewHolderBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_banner_simple, parent, false));
        } else if (viewType == HomeItemType.PUNCH.getValue()) {
            return new ViewHolderPunch(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_track_punch_home, parent, false),
                    context);
        } else if (viewType == HomeItemType.HOME_FEATURE.getValue()) {
            return new ViewHolderHomeFeature(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        } else if (viewType == HomeItemType.FAVORITE_APPS.getValue()) {
            return new ViewHolderFavoriteApps(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_favorite_apps, parent, false),
                    context);
        } else {
            return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Dispatching on holder.getItemViewType rather than on the item keeps each cast matched to
        // the holder class that onCreateViewHolder built for that type. The unknown holder is
        // bound with null.
        if (holder.getItemViewType() == HomeItemType.BANNER.getValue()) {
            ((ViewHolderBanner) holder).bind(itemList.get(position), listener);

        } else if (holder.getItemViewType() == HomeItemType.PUNCH.getValue()) {
            ((ViewHolderPunch) holder).bind(itemList.get(position), listener);

        } else if (holder.getItemViewType() == HomeItemType.HOME_FEATURE.getValue()) {
            ((ViewHolderHomeFeature) holder).bind(itemList.get(position), listener);

        } else if (holder.getItemViewType() == HomeItemType.FAVORITE_APPS.getValue()) {
            ((ViewHolderFavoriteApps) holder).bind(itemList.get(position), listener);

        } else {
            ((UnknownItemViewHolder) holder).bind(null);
        }
    }

    /**
     * Computes the diff between the current and new lists synchronously on the calling thread,
     * then swaps in the new list, then dispatches. The swap must come before dispatchUpdatesTo
     * because the notifications make RecyclerView read getItemCount and bind from the new list.
     */
    public void updateData(List<HomeItem> items) {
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
     * Shows a title, a search input and a grid of icon buttons laid out three per row.
     */
    static class ViewHolderFavoriteApps extends RecyclerView.ViewHolder {
        private final TextView favoriteAppsTitle;
        private final TextView editText;
        private final InputView searchView;
        private final LinearLayout appLayout;
        private Context context;

        ViewHolderFavoriteApps(View itemView, Context context) {
            super(itemView);
            this.context = context;
            favoriteAppsTitle = itemView.findViewById(R.id.favoriteAppsTitle);
            editText = itemView.findViewById(R.id.editText);
            searchView = itemView.findViewById(R.id.searchView);
            appLayout = itemView.findViewById(R.id.appLayout);

            // Colors and text sizes are set once here because holders are recycled; bind only
            // changes content.
            favoriteAppsTitle.setTextColor(ColorHelper.foregroundHighContrast());
            favoriteAppsTitle.setTextSize(TextSizeHelper.xLarge());
            editText.setTextColor(ColorHelper.primary());
            editText.setTextSize(TextSizeHelper.normal());

            searchView.setPlaceholder("Search [Super App]");
            searchView.setIsRequired(false);
            searchView.setEnabled(true);
            searchView.setInputViewListener(new InputView.InputViewListener() {
                @Override
                public void onFocusChanged(boolean hasFocus) {

                }

                @Override
                public void onTextChanged(String newValue) {

                }

                @Override
                public void onTextEntered(String enteredValue) {

                }

                @Override
                public void onError(String message) {

                }
            });
            searchView.setInputType(InputType.TYPE_CLASS_NUMBER);
            searchView.setError(false);
        }

        void bind(final HomeItem item, final OnItemClickListener listener) {
            // Clearing first stops rows from an earlier bind of this recycled holder from stacking
            // under the new ones.
            appLayout.removeAllViews();
            List<ButtonItem> friendList = new ArrayList<>();

            // The grid content is five identical Clock In entries, built here on every bind.
            for (int i = 0; i < 5; i++) {
                ButtonItem buttonItem = new ButtonItem();
                buttonItem.buttonTitle = "Clock In";
                buttonItem.imageResourceId = R.drawable.ic_clock;
                buttonItem.styleId = R.style.ButtonStyleBlueSolid;
                friendList.add(buttonItem);
            }

            // j steps by 3 to start each row. With five entries the rows hold entries 0-2 and 3-4.
            // In the second row i = 2 fails the size check (5 > 5 is false), so that row gets two
            // tiles.
            for (int j = 0; j < friendList.size(); j += 3) {
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams llLayoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                // A weight sum of 3, with each tile at width 0 and weight 1, gives every tile one
                // third of the row. A short last row therefore leaves its empty slot blank instead
                // of stretching its tiles.
                layout.setWeightSum(3);
                layout.setLayoutParams(llLayoutParams);
                appLayout.addView(layout);

                for (int i = 0; i < 3; i++) {
                    if (friendList.size() > (i + j)) {
                        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_icon_button, layout, false);
                        FrameLayout layoutFriend = view.findViewById(R.id.backgroundLayout);
                        ImageView imageViewFriend = view.findViewById(R.id.buttonImage);
                        TextView textViewFriend = view.findViewById(R.id.buttonText);

                        // The column index picks one of three dp margin sets. The first and last
                        // columns mirror each other, the middle one uses 5 on both side values,
                        // and the last value is 20 for every tile.
                        switch ((i % 3)) {
                            case 0:
                                ViewHelper.setDpMargins(layoutFriend, 0, 0, 5, 20);
                                break;
                            case 1:
                                ViewHelper.setDpMargins(layoutFriend, 5, 0, 5, 20);
                                break;
                            case 2:
                                ViewHelper.setDpMargins(layoutFriend, 5, 0, 0, 20);
                                break;
                        }

                        ViewHelper.setBackground(layoutFriend, ColorHelper.backgroundSecondaryTransparent());
                        imageViewFriend.setColorFilter(ColorHelper.foregroundOnPrimary());
                        imageViewFriend.setImageResource(friendList.get(i + j).imageResourceId);
                        textViewFriend.setTextColor(ColorHelper.foregroundOnPrimary());
                        textViewFriend.setTextSize(TextSizeHelper.normal());
                        textViewFriend.setText(friendList.get(i + j).buttonTitle);

                        // Inflating with layout as parent produced LinearLayout.LayoutParams,
                        // which is why this cast holds. Width 0 lets the weight decide the width,
                        // and the height is fixed at 70 dp.
                        LinearLayout.LayoutParams newLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        newLayoutParams.width = 0;
                        newLayoutParams.weight = 1;
                        newLayoutParams.height = DeviceHelper.dpToInt(70);
                        view.setLayoutParams(newLayoutParams);

                        layout.addView(view);
                    }
                }
            }

            appLayout.invalidate();
        }
    }

    /**
     * One tappable feature row: icon, title, optional description and a caret.
     */
    static class ViewHolderHomeFeature extends RecyclerView.ViewHolder {
        private final ImageView featureImage;
        private final TextView featureName;
        private final TextView featureDesc;

        ViewHolderHomeFeature(View itemView) {
            super(itemView);
            featureImage = itemView.findViewById(R.id.featureImage);
            featureName = itemView.findViewById(R.id.header);
            featureDesc = itemView.findViewById(R.id.subheader);
            ImageView caretImage = itemView.findViewById(R.id.caretImage);

            featureImage.setColorFilter(ColorHelper.foregroundLowContrast());
            featureName.setTextColor(ColorHelper.foregroundHighContrast());
            featureName.setTextSize(TextSizeHelper.large());
            featureDesc.setTextColor(ColorHelper.foregroundLowContrast());
            featureDesc.setTextSize(TextSizeHelper.normal());
            caretImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        void bind(final HomeItem item, final OnItemClickListener listener) {
            // A null item leaves the row as it was last bound and sets no new click listener.
            if (item == null) {
                return;
            }

            featureImage.setImageResource(item.resourceId);
            featureName.setText(item.title);

            // titleColorId is passed straight to setTextColor as a color value; zero means no
            // override and leaves the text color as it stands.
            if (item.titleColorId != 0) {
                featureName.setTextColor(item.titleColorId);
            }

            // The description is replaced only when StringHelper.hasValue accepts it; otherwise
            // the text already in the view stays.
            if (StringHelper.hasValue(item.description)) {
                featureDesc.setText(item.description);
            }

            // The lambda captures item, so a click reports the featureType of the item bound most
            // recently.
            itemView.setOnClickListener(v -> listener.onFeatureClicked(item.featureType));
        }
    }

    /**
     * Shows today's date, a live clock, the employee's location, a warning panel and a row of
     * punch buttons.
     */
    @SuppressWarnings("ConstantConditions")
    static class ViewHolderPunch extends RecyclerView.ViewHolder {
        private final TextView currentDateText;
        private final TextClock timeClock;
        private final LinearLayout locationLayout;
        private final TextView locationText;
        private final ImageView pinImage;
        private final RelativeLayout warningLayout;
        private final TextView warningTitle;
        private final TextView warningDescription;
        private final EditText commentEditText;
        private final LinearLayout buttonLayout;
        private Context context;

        ViewHolderPunch(View itemView, Context context) {
            super(itemView);
            this.context = context;
            currentDateText = itemView.findViewById(R.id.currentDateText);
            timeClock = itemView.findViewById(R.id.timeClock);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            pinImage = itemView.findViewById(R.id.pinImage);
            locationText = itemView.findViewById(R.id.locationText);
            warningLayout = itemView.findViewById(R.id.warningLayout);
            warningTitle = itemView.findViewById(R.id.warningTitle);
            warningDescription = itemView.findViewById(R.id.warningDescription);
            commentEditText = itemView.findViewById(R.id.commentEditText);
            buttonLayout = itemView.findViewById(R.id.buttonLayout);

            currentDateText.setTextColor(ColorHelper.foreground());
            currentDateText.setTextSize(TextSizeHelper.large());

            timeClock.setTextColor(ColorHelper.foregroundHighContrast());
            // A plain float passed to TextView.setTextSize is read as sp.
            timeClock.setTextSize(36);

            pinImage.setColorFilter(ColorHelper.foreground());

            locationText.setTextColor(ColorHelper.foreground());
            locationText.setTextSize(TextSizeHelper.normal());

            ViewHelper.setBackground(warningLayout, ColorHelper.backgroundSecondary());
            warningTitle.setTextColor(ColorHelper.foregroundHighContrast());
            warningTitle.setTextSize(TextSizeHelper.normal());
            warningDescription.setTextColor(ColorHelper.foregroundLowContrast());
            warningDescription.setTextSize(TextSizeHelper.normal());
        }

        void bind(HomeItem item, final OnItemClickListener listener) {
            // Cleared first so that a rebind does not add a second button row.
            buttonLayout.removeAllViews();
            // The date is read at bind time, so it only changes when the row is bound again; the
            // TextClock updates itself.
            Calendar timeCalendar = Calendar.getInstance();
            currentDateText.setText(DateTimeHelper.format(timeCalendar.getTime(), "EEEE, MMM dd, yyyy"));
            // The location text comes from the session's employee detail, not from item. Tapping
            // anywhere in the location area calls onLocationClicked.
            locationText.setText(StringHelper.cleanLocation(Session.getEmployeeDetail().primaryLocationDisplay, 4));
            locationLayout.setOnClickListener(v -> listener.onLocationClicked());

            // Only a Clock In button is built, but the loop below handles any list length, two
            // buttons per row.
            List<ButtonItem> buttonList = new ArrayList<>();
            ButtonItem clockInButtonItem = new ButtonItem();
            clockInButtonItem.buttonTitle = "Clock In";
            clockInButtonItem.imageResourceId = R.drawable.ic_clock;
            clockInButtonItem.styleId = R.style.ButtonStyleBlueSolid;
            buttonList.add(clockInButtonItem);

            // Rows hold two buttons under a weight sum of 2. With the single button here, j = 0
            // builds one row, i = 0 adds the button, and i = 1 fails 1 > 1.
            for (int j = 0; j < buttonList.size(); j += 2) {
                LinearLayout layout = new LinearLayout(context);
                LinearLayout.LayoutParams llLayoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setWeightSum(2);
                layout.setLayoutParams(llLayoutParams);
                buttonLayout.addView(layout);

                for (int i = 0; i < 2; i++) {
                    if (buttonList.size() > (i + j)) {
                        View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_icon_button, layout, false);
                        FrameLayout layoutIconButton = view.findViewById(R.id.backgroundLayout);
                        ImageView imageViewFriend = view.findViewById(R.id.buttonImage);
                        TextView textViewFriend = view.findViewById(R.id.buttonText);

                        // A lone button gets zero margins and, below, weight 2, so it fills the
                        // whole row. With more buttons, the left and right button of a pair get
                        // mirrored dp margins.
                        if (buttonList.size() == 1) {
                            ViewHelper.setDpMargins(layoutIconButton, 0, 0, 0, 0);
                        } else {
                            switch ((i % 2) + j) {
                                case 0:
                                    ViewHelper.setDpMargins(layoutIconButton, 0, 0, 10, 20);
                                    break;
                                case 1:
                                    ViewHelper.setDpMargins(layoutIconButton, 10, 0, 0, 20);
                                    break;
                            }
                        }

                        ViewHelper.setBackground(layoutIconButton, ColorHelper.primary());
                        imageViewFriend.setColorFilter(ColorHelper.foregroundOnPrimary());
                        imageViewFriend.setImageResource(buttonList.get(i + j).imageResourceId);
                        textViewFriend.setTextColor(ColorHelper.foregroundOnPrimary());
                        textViewFriend.setTextSize(TextSizeHelper.normal());
                        textViewFriend.setText(buttonList.get(i + j).buttonTitle);

                        LinearLayout.LayoutParams newLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        newLayoutParams.width = 0;
                        // Weight 2 lets a lone button fill the sum of 2; in a pair each button
                        // takes half. Every button is 50 dp tall.
                        newLayoutParams.weight = buttonList.size() == 1 ? 2 : 1;
                        newLayoutParams.height = DeviceHelper.dpToInt(50);
                        view.setLayoutParams(newLayoutParams);
                        // Every button built here reports onClockInClicked, whatever its title.
                        view.setOnClickListener(v -> listener.onClockInClicked());

                        layout.addView(view);
                    }
                }
            }

            buttonLayout.invalidate();
        }
    }

    /**
     * Full-width banner with text and an optional icon; taps are forwarded as onBannerClicked.
     */
    static class ViewHolderBanner extends RecyclerView.ViewHolder {
        private final ImageView bannerIcon;
        private final TextView bannerText;

        ViewHolderBanner(View itemView) {
            super(itemView);
            bannerIcon = itemView.findViewById(R.id.bannerIcon);
            bannerText = itemView.findViewById(R.id.bannerText);

            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondary());
            bannerText.setTextColor(ColorHelper.foregroundHighContrast());
            bannerText.setTextSize(TextSizeHelper.normal());
        }

        /**
         * Unlike the feature holder there is no null check, so item must not be null. A zero
         * resourceId or titleColorId keeps the icon or text color already shown.
         */
        void bind(final HomeItem item, final OnItemClickListener listener) {
            bannerText.setText(item.title);

            if (item.resourceId != 0) {
                bannerIcon.setImageResource(item.resourceId);
            }

            if (item.titleColorId != 0) {
                bannerText.setTextColor(item.titleColorId);
            }

            itemView.setOnClickListener(v -> listener.onBannerClicked(item.featureType));
        }
    }
}
