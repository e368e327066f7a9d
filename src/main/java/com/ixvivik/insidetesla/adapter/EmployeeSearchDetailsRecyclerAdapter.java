/*
 * Shows an employee search result as a list whose first row is a full profile card and whose
 * remaining rows are compact name-and-title rows. getItemViewType picks the layout from the
 * position alone, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the
 * holder using the same position test, so these three must stay in agreement. updateData swaps in
 * a new list through DiffUtil so only changed rows are redrawn. Every tap goes to the one
 * OnItemClickListener given at construction, which the adapter passes to each holder at bind time.
 */
package com.ixvivik.insidetesla.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.EmployeeDetailsType;
import com.ixvivik.insidetesla.enums.EmployeeType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;
import com.ixvivik.insidetesla.model.employee.EmployeeDetail;

import java.util.Collections;
import java.util.List;

public class EmployeeSearchDetailsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by both row types and handed to each holder on every bind, so the lambdas set there
     * call this same instance.
     */
    private final OnItemClickListener listener;
    /**
     * Starts as an empty immutable list, so getItemCount returns 0 and the first updateData diffs
     * against nothing; lists passed to updateData are kept as given.
     */
    private List<EmployeeBasic> itemList = Collections.emptyList();

    public EmployeeSearchDetailsRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, for example position 0 gives FULL's value and
        // position 3 gives BASIC's value; what the item holds is not checked.
        return (position == 0 ? EmployeeDetailsType.FULL : EmployeeDetailsType.BASIC).getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the int from getValue, so the comparison is made on that value rather than
        // on the enum itself.
        if (viewType == EmployeeDetailsType.FULL.getValue()) {
            return new ViewHolderEmployeeDetails(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_profile_detail_full, parent, false));
        }

        // Every type other than FULL, including any unknown value, gets the compact layout.
        return new ViewHolderEmployeeBasicDetails(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_profile_detail_compact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses the same position test as getItemViewType, so position 0 always holds a
        // ViewHolderEmployeeDetails; the first list item must be an EmployeeDetail or the cast
        // throws ClassCastException.
        if (position == 0) {
            ((ViewHolderEmployeeDetails) holder).bind( (EmployeeDetail) itemList.get(position), listener);
        } else {
            ((ViewHolderEmployeeBasicDetails) holder).bind(itemList.get(position), listener);
        }
    }

    public void updateData(List<EmployeeBasic> itemList) {
        // The diff is taken between the current list and the incoming one before the field is
        // replaced, because afterwards the old list is no longer reachable.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, itemList));
        this.itemList = itemList;
        // Dispatched after the assignment so that, when RecyclerView reacts to the notifications,
        // getItemCount and onBindViewHolder already see the new list; for example, going from 3 to
        // 5 rows reports the inserts against a count of 5.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * onChat receives only an email string, while every other callback receives the whole row
     * item.
     */
    public interface OnItemClickListener {
        void onImpersonate(EmployeeBasic item);
        void onItemClick(EmployeeBasic item);
        void onEmail(EmployeeBasic item);
        void onShoutOut(EmployeeBasic item);
        void onChat(String email);
    }

    /**
     * All styling is applied once in the constructor; bind only fills in content, visibility and
     * click handlers for the current employee.
     */
    static class ViewHolderEmployeeDetails extends RecyclerView.ViewHolder {

        private final ShapeableImageView avatarImage;
        private final TextView displayName;
        private final TextView emailText;
        private final TextView chatText;
        private final TextView departmentText;
        private final TextView employeeIdText;
        private final TextView impersonateText;
        private final TextView jobTitle;
        private final TextView locationText;
        private final TextView managerName;
        private final View placeholderCardView;
        private final TextView personTypeText;
        private final TextView shoutOutText;
        private final TextView statusBadge;
        private final View verticalSeparator1;
        private final View verticalSeparator2;

        /**
         * Replaced on every bind; the click lambdas capture the bind parameter, so a tap always
         * reports the employee bound last.
         */
        private EmployeeDetail item;

        ViewHolderEmployeeDetails(View view) {
            super(view);

            // The placeholder card and both separators sit outside detailLayout and are found from
            // the root view; the rest are found inside detailLayout.
            placeholderCardView = view.findViewById(R.id.placeholderCardView);
            verticalSeparator1 = view.findViewById(R.id.verticalSeparator1);
            RelativeLayout detailLayout = (RelativeLayout)view.findViewById(R.id.detailLayout);
            avatarImage = (ShapeableImageView)detailLayout.findViewById(R.id.avatarImage);
            displayName = (TextView)detailLayout.findViewById(R.id.displayName);
            emailText = (TextView)detailLayout.findViewById(R.id.emailText);
            jobTitle = (TextView)detailLayout.findViewById(R.id.jobTitle);
            statusBadge = (TextView)detailLayout.findViewById(R.id.statusBadge);
            TextView employeeIdTitle = (TextView)detailLayout.findViewById(R.id.employeeIdTitle);
            employeeIdText = (TextView)detailLayout.findViewById(R.id.employeeIdText);
            TextView managerTitle = (TextView)detailLayout.findViewById(R.id.managerTitle);
            managerName = (TextView)detailLayout.findViewById(R.id.managerName);
            TextView personTypeTitle = (TextView)detailLayout.findViewById(R.id.personTypeTitle);
            personTypeText = (TextView)detailLayout.findViewById(R.id.personTypeText);
            TextView departmentTitle = (TextView)detailLayout.findViewById(R.id.departmentTitle);
            departmentText = (TextView)detailLayout.findViewById(R.id.departmentText);
            TextView locationTitle = (TextView)detailLayout.findViewById(R.id.locationTitle);
            locationText = (TextView)detailLayout.findViewById(R.id.locationText);
            impersonateText = (TextView)detailLayout.findViewById(R.id.impersonateText);
            shoutOutText = (TextView)detailLayout.findViewById(R.id.shoutOutText);
            chatText = (TextView)detailLayout.findViewById(R.id.chatText);
            verticalSeparator2 = view.findViewById(R.id.verticalSeparator2);

            // Colors and the text size are read once here, when the holder is created, not on each
            // bind.
            int foreground = ColorHelper.foreground();
            int foregroundHighContrast = ColorHelper.foregroundHighContrast();
            ColorHelper.foregroundLowContrast();
            int small = TextSizeHelper.normal();

            Context context = view.getContext();

            // Without a context the constructor stops before any styling, leaving the layout's own
            // colors and sizes; the view fields are already set, so bind still works.
            if (context == null) {
                return;
            }

            view.setBackgroundColor(ColorHelper.backgroundPrimary());
            ViewHelper.setBackground(placeholderCardView, ColorHelper.backgroundTertiary());
            verticalSeparator1.setBackgroundColor(ColorHelper.backgroundTertiary());
            ViewHelper.setBackground(detailLayout, ColorHelper.backgroundTertiary());
            // The name uses the extra-large size; every other label here shares the normal size
            // held in small.
            ViewHelper.styleText(context, displayName, foregroundHighContrast, TextSizeHelper.xLarge());
            ViewHelper.styleText(context, emailText, foreground, small);
            ViewHelper.styleText(context, jobTitle, foreground, small);
            ViewHelper.styleText(context, employeeIdTitle, foreground, small);
            ViewHelper.styleText(context, employeeIdText, foregroundHighContrast, small);
            ViewHelper.styleText(context, managerTitle, foreground, small);
            ViewHelper.styleText(context, managerName, foregroundHighContrast, small);
            ViewHelper.styleText(context, personTypeTitle, foreground, small);
            ViewHelper.styleText(context, personTypeText, foregroundHighContrast, small);
            ViewHelper.styleText(context, departmentTitle, foreground, small);
            ViewHelper.styleText(context, departmentText, foregroundHighContrast, small);
            ViewHelper.styleText(context, locationTitle, foreground, small);
            ViewHelper.styleText(context, locationText, foregroundHighContrast, small);

            ViewHelper.styleText(context, impersonateText, foregroundHighContrast, small);
            ViewHelper.styleText(context, shoutOutText, foregroundHighContrast, small);
            ViewHelper.styleText(context, chatText, foregroundHighContrast, small);
            verticalSeparator2.setBackgroundColor(ColorHelper.backgroundTertiary());
        }

        /**
         * Text fields are cleared first so a recycled holder never shows the previous employee's
         * values when a field of the new one is empty; a null item leaves them blank and skips the
         * rest.
         */
        void bind(EmployeeDetail item, OnItemClickListener listener) {
            this.item = item;
            displayName.setText("");
            emailText.setText("");
            jobTitle.setText("");
            statusBadge.setText("");
            employeeIdText.setText("");
            managerName.setText("");
            personTypeText.setText("");
            departmentText.setText("");
            locationText.setText("");

            if (this.item == null) {
                return;
            }

            // For the reserved ID from string resources, the placeholder card and the first
            // separator become INVISIBLE rather than GONE, so they keep their space in the layout.
            if (item.employeeId.equals(StringHelper.getString(R.string.text_elon_musk_id))) {
                // No hierarchy to show above this profile.
                placeholderCardView.setVisibility(View.INVISIBLE);
                verticalSeparator1.setVisibility(View.INVISIBLE);
            } else {
                placeholderCardView.setVisibility(View.VISIBLE);
                verticalSeparator1.setVisibility(View.VISIBLE);
            }

            // The null check runs before unboxing, so a missing status hides the badge instead of
            // throwing; only status 2 shows the terminated text on the orange shape.
            if (item.employeeStatusId != null && item.employeeStatusId == 2) {
                statusBadge.setText(R.string.text_employee_search_terminated);
                statusBadge.setBackgroundResource(R.drawable.shape_orange_cream_6r);
                statusBadge.setVisibility(View.VISIBLE);
            } else {
                statusBadge.setVisibility(View.GONE);
            }

            // The full card asks for the medium-size image, while compact rows ask for the
            // thumbnail; the user-circle drawable is passed as the fallback image.
            String primaryUrl = ConfigHelper.stageCheck("https://api.example/");
            String imageUrl = primaryUrl + "employeeprocess/GetEmployeeImgMedSize/" + item.employeeId;
            ImageHelper.loadImageViewWithUrl(itemView.getContext(), imageUrl, avatarImage, false, R.drawable.ic_user_circle_fill);

            if (StringHelper.hasValue(item.displayName)) {
                displayName.setText(item.displayName);
            }

            // The email is shown underlined and tappable except on the reserved profile; when
            // skipped, the text stays empty from the reset above.
            if (StringHelper.hasValue(item.email) && !item.employeeId.equals(StringHelper.getString(R.string.text_elon_musk_id))) {
                emailText.setText(item.email);
                emailText.setPaintFlags(emailText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                emailText.setOnClickListener(v -> { listener.onEmail(item); });
            }

            if (StringHelper.hasValue(item.jobTitle)) {
                jobTitle.setText(item.jobTitle);
            }

            if (StringHelper.hasValue(item.employeeId)) {
                employeeIdText.setText(item.employeeId);
            }

            // The manager name is likewise left blank for the reserved profile.
            if (StringHelper.hasValue(item.managerDisplayName) && !item.employeeId.equals(StringHelper.getString(R.string.text_elon_musk_id))) {
                managerName.setText(item.managerDisplayName);
            }

            // A type id of 0 is treated as no type, so the text stays blank; any other id is
            // turned into text by SessionHelper.getEmployeeType.
            if (item.employeeTypeId != 0) {
                int employeeType = item.employeeTypeId;
                personTypeText.setText(SessionHelper.getEmployeeType(employeeType));
            }

            if (StringHelper.hasValue(item.departmentDisplay)) {
                departmentText.setText(item.departmentDisplay);
            }

            if (StringHelper.hasValue(item.primaryLocationDisplay)) {
                locationText.setText(item.primaryLocationDisplay);
            }

            // The impersonate action appears only outside production; when hidden, its listener is
            // also cleared so a recycled view cannot fire it.
            if (SessionHelper.isProd()) {
                impersonateText.setVisibility(View.GONE);
                impersonateText.setOnClickListener(null);
            } else {
                impersonateText.setVisibility(View.VISIBLE);
                impersonateText.setOnClickListener(v -> { listener.onImpersonate(item); });
            }

            // A signed-in user never sees shout-out on their own profile; other profiles need the
            // feature flag, must not be the reserved ID and must not be contingent workers, so a
            // contingent worker is hidden even with the feature on.
            if (item.employeeId.equalsIgnoreCase(Session.getEmployeeDetail().employeeId)) {
                shoutOutText.setVisibility(View.GONE);
                shoutOutText.setOnClickListener(null);
            } else if (SessionHelper.isFeatureActive(FeatureType.SHOUT_OUT) &&
                    !item.employeeId.equalsIgnoreCase(Session.getEmployeeDetail().employeeId) &&
                    !item.employeeId.equalsIgnoreCase(StringHelper.getString(R.string.text_elon_musk_id)) &&
                    item.employeeTypeId != EmployeeType.CONTINGENT_WORKER.getValue()) {
                shoutOutText.setVisibility(View.VISIBLE);
                shoutOutText.setOnClickListener(view -> listener.onShoutOut(item));
            } else {
                shoutOutText.setVisibility(View.GONE);
                shoutOutText.setOnClickListener(null);
            }

            // Chat is hidden on the reserved profile, on anyone whose manager is that profile, and
            // on the user's own profile; elsewhere a tap passes only the email to onChat.
            if (item.employeeId.equalsIgnoreCase(StringHelper.getString(R.string.text_elon_musk_id)) ||
                    item.managerEmployeeId.equalsIgnoreCase(StringHelper.getString(R.string.text_elon_musk_id)) ||
                    item.employeeId.equalsIgnoreCase(Session.getEmployeeDetail().employeeId)) {
                chatText.setVisibility(View.GONE);
                chatText.setOnClickListener(null);
            } else {
                chatText.setVisibility(View.VISIBLE);
                chatText.setOnClickListener(v -> { listener.onChat(item.email); });
            }

            // The second separator is shown only for managers.
            if (item.isManager) {
                verticalSeparator2.setVisibility(View.VISIBLE);
            } else {
                verticalSeparator2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compact row used for every position after the first; it shows only the avatar, name and
     * business title.
     */
    static class ViewHolderEmployeeBasicDetails extends RecyclerView.ViewHolder {

        private final ShapeableImageView avatarImage;
        private final TextView displayName;
        private final TextView jobTitle;

        ViewHolderEmployeeBasicDetails(View view) {
            super(view);

            displayName = view.findViewById(R.id.displayName);
            avatarImage = view.findViewById(R.id.avatarImage);
            jobTitle = view.findViewById(R.id.jobTitle);
        }

        /**
         * Like the full holder, this clears the name and title first, so a recycled row never
         * keeps the previous text when the new value is empty.
         */
        void bind(EmployeeBasic item, OnItemClickListener listener) {
            // The thumbnail request is started before the text reset; both run on every bind, so
            // their order has no effect on the result.
            String primaryUrl = ConfigHelper.stageCheck("https://api.example/");
            String imageUrl = primaryUrl + "employeeprocess/GetEmployeeThumbnail/" + item.employeeId;
            ImageHelper.loadImageViewWithUrl(itemView.getContext(), imageUrl, avatarImage, false, R.drawable.ic_user_circle_fill);
            displayName.setText("");
            jobTitle.setText("");

            if (StringHelper.hasValue(item.displayName)) {
                displayName.setText(item.displayName);
            }

            if (StringHelper.hasValue(item.businessTitle)) {
                jobTitle.setText(item.businessTitle);
            }

            // The whole row is the tap target and its listener is replaced on each bind, so it
            // always reports the current item.
            itemView.setOnClickListener(v -> { listener.onItemClick(item); });
        }
    }
}
