/*
 * Renders a profile screen as one RecyclerView list of mixed rows. Each ProfileItem's
 * profileItemType value becomes the view type, onCreateViewHolder inflates a matching holder, and
 * onBindViewHolder casts back to that holder and binds the item at that position. Feature, switch,
 * summary and external-link rows send taps or toggles to the single OnItemClickListener given at
 * construction, along with the item's featureType and its bound position. The employee detail and
 * summary rows also read the global Session, so what they show depends on its impersonation id and
 * stored employee detail, not only on the item. New data arrives only through updateData, which
 * diffs the old and new lists so RecyclerView updates just the changed rows.
 */
package com.ixvivik.insidetesla.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.ProfileItemType;
import com.ixvivik.insidetesla.extension.UnknownItemViewHolder;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ConfigHelper;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.ImageHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.FeatureItem;
import com.ixvivik.insidetesla.model.ui.ProfileItem;

import java.util.Collections;
import java.util.List;

public class ProfileRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 and nothing binds until updateData
     * supplies data.
     */
    private List<ProfileItem> itemList = Collections.emptyList();
    /**
     * Shared by every holder that reports clicks or toggles; set once in the constructor and never
     * replaced.
     */
    private final OnItemClickListener listener;


    public ProfileRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The enum's integer value doubles as the RecyclerView view type, so rows with the same
     * ProfileItemType reuse each other's holders.
     */
    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).profileItemType.getValue();
    }

    /**
     * Chooses the holder class and layout by view type. FEATURE and EXTERNAL_LINK inflate the same
     * layout but get different holder classes. Any value not listed falls through to
     * UnknownItemViewHolder, so an unrecognized type still yields a row instead of failing.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ProfileItemType.FEATURE.getValue()) {
            return new ViewHolderFeature(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        } else if (viewType == ProfileItemType.SWITCH.getValue()) {
            return new ViewHolderSwitch(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header_subheader_switch_item, parent, false));
        } else if (viewType == ProfileItemType.EMPLOYEE_DETAIL.getValue()) {
            return new ViewHolderEmployeeDetail(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_employee_detail, parent, false));
        } else if (viewType == ProfileItemType.EMPLOYEE_PHOTO.getValue()) {
            return new ViewHolderEmployeePhoto(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_employee_photo, parent, false));
        } else if (viewType == ProfileItemType.EMPLOYEE_SUMMARY.getValue()) {
            return new ViewHolderEmployeeSummary(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_employee_summary, parent, false));
        } else if (viewType == ProfileItemType.SECTION.getValue()) {
            return new ViewHolderSection(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_selector_item_section, parent, false));
        } else if (viewType == ProfileItemType.EXTERNAL_LINK.getValue()) {
            return new ViewHolderExternalLink(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_feature_adjustable_item, parent, false));
        } else {
            return new UnknownItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_unknown_item, parent, false));
        }
    }

    /**
     * Branches on the holder's own view type, which was fixed when onCreateViewHolder made it, so
     * each cast lands on the class created for that type. Detail and section rows get no listener
     * because they report no taps.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == ProfileItemType.FEATURE.getValue()) {
            ViewHolderFeature viewHolder = ((ViewHolderFeature) holder);
            viewHolder.bind(itemList.get(position), listener, position);
        } else if (holder.getItemViewType() == ProfileItemType.SWITCH.getValue()) {
            ViewHolderSwitch viewHolder = ((ViewHolderSwitch) holder);
            viewHolder.bind(itemList.get(position), listener, position);
        } else if (holder.getItemViewType() == ProfileItemType.EMPLOYEE_DETAIL.getValue()) {
            ViewHolderEmployeeDetail viewHolder = ((ViewHolderEmployeeDetail) holder);
            viewHolder.bind(itemList.get(position));
        } else if (holder.getItemViewType() == ProfileItemType.EMPLOYEE_PHOTO.getValue()) {
            ViewHolderEmployeePhoto viewHolder = ((ViewHolderEmployeePhoto) holder);
            viewHolder.bind(itemList.get(position), listener, position);
        } else if (holder.getItemViewType() == ProfileItemType.EMPLOYEE_SUMMARY.getValue()) {
            ViewHolderEmployeeSummary viewHolder = ((ViewHolderEmployeeSummary) holder);
            viewHolder.bind(itemList.get(position), listener, position);
        } else if (holder.getItemViewType() == ProfileItemType.SECTION.getValue()) {
            ViewHolderSection viewHolder = ((ViewHolderSection) holder);
            viewHolder.bind(itemList.get(position));
        } else if (holder.getItemViewType() == ProfileItemType.EXTERNAL_LINK.getValue()) {
            ViewHolderExternalLink viewHolder = ((ViewHolderExternalLink) holder);
            viewHolder.bind(itemList.get(position), listener, position);
        } else {
            // Unknown rows carry no data, so null is passed instead of the item.
            UnknownItemViewHolder viewHolder = ((UnknownItemViewHolder) holder);
            viewHolder.bind(null);
        }
    }

    /**
     * Row with an optional icon, title, description and caret; tapping it reports the item's
     * featureType and position.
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

            // MARK: Style
            int foregroundLowContrast = ColorHelper.foregroundLowContrast();
            // Base colors and sizes are set once per holder here. bind changes them only when the
            // item supplies non-zero colors or positive sizes.
            featureImage.setColorFilter(foregroundLowContrast);
            header.setTextColor(ColorHelper.foregroundHighContrast());
            header.setTextSize(TextSizeHelper.large());
            subheader.setTextColor(foregroundLowContrast);
            subheader.setTextSize(TextSizeHelper.normal());
            caretImage.setColorFilter(foregroundLowContrast);
        }

        /**
         * Returns early on a null item and leaves the recycled row as it was. Each text view is
         * shown only when its string is non-null and non-empty. Otherwise it is set to GONE so the
         * row collapses around it.
         */
        void bind(final ProfileItem item, final OnItemClickListener listener, int index) {
            if (item == null) {
                return;
            }

            // Feature Image
            if (item.imageResourceId <= 0) {
                // A resource id of zero or less means no icon; GONE also removes the icon's space
                // from the layout.
                featureImage.setVisibility(View.GONE);
            } else {
                featureImage.setImageResource(item.imageResourceId);
                featureImage.setVisibility(View.VISIBLE);
            }

            // Header Text
            if (item.title != null && !item.title.isEmpty()) {
                header.setText(item.title);
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            // The value goes straight to setTextColor, so it is used as a color int, not a
            // resource id. A value of 0 means the header keeps its current color.
            if (item.titleColorId != 0) {
                header.setTextColor(item.titleColorId);
            }

            // Subheader/Description Text
            if (item.description != null && !item.description.isEmpty()) {
                subheader.setText(item.description);
                subheader.setVisibility(View.VISIBLE);
            } else {
                subheader.setVisibility(View.GONE);
            }
            if (item.descriptionColorId != 0) {
                subheader.setTextColor(item.descriptionColorId);
            }

            // Hide Caret Image
            if (item.hideCaret) {
                caretImage.setVisibility(View.GONE);
            }

            // Override the text size
            if (item.titleSize  > 0) {
                // Sizes above 0 replace the large and normal defaults; 0 or less keeps them.
                header.setTextSize(item.titleSize);
            }
            if (item.descSize > 0) {
                subheader.setTextSize(item.descSize);
            }

            // Row Item Tapped
            itemView.setOnClickListener((v) -> listener.onFeatureClick(item.featureType, index));
        }
    }

    /**
     * Row with a title, a description and a switch; changes to the switch go to onSwitchToggled.
     */
    static class ViewHolderSwitch extends RecyclerView.ViewHolder {
        private final TextView header;
        private final TextView subheader;
        private final SwitchMaterial optionSwitch;

        ViewHolderSwitch(View itemView) {
            super(itemView);

            header = itemView.findViewById(R.id.header);
            subheader = itemView.findViewById(R.id.subheader);
            optionSwitch = itemView.findViewById(R.id.optionSwitch);

            // MARK: Style
            header.setTextColor(ColorHelper.foregroundHighContrast());
            header.setTextSize(TextSizeHelper.large());

            subheader.setTextColor(ColorHelper.foregroundLowContrast());
            subheader.setTextSize(TextSizeHelper.normal());
        }

        void bind(final ProfileItem item, final OnItemClickListener listener, int index) {
            if (item == null) {
                return;
            }

            // Header Text
            if (item.title != null && !item.title.isEmpty()) {
                header.setText(item.title);
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            if (item.titleColorId != 0){
                header.setTextColor(item.titleColorId);
            }

            // Subheader/Description Text
            if (item.description != null && !item.description.isEmpty()) {
                subheader.setText(item.description);
                subheader.setVisibility(View.VISIBLE);
            } else {
                subheader.setVisibility(View.GONE);
            }
            if (item.descriptionColorId != 0) {
                subheader.setTextColor(item.descriptionColorId);
            }

            // Switch Toggled
            optionSwitch.setOnCheckedChangeListener(null);
            // The listener was cleared on the line before. Without that, setting a recycled switch
            // to this item's isChecked would fire the previous row's lambda and report a toggle
            // the user never made. Only after the state is set is this row's listener attached.
            optionSwitch.setChecked(item.isChecked);
            // The captured index is the adapter position at bind time; it is sent together with
            // the new checked state.
            optionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onSwitchToggled(item.featureType, index, isChecked));
        }
    }

    /**
     * Card listing the employee's details next to a vCard QR code, raised with elevation 10 over
     * the secondary background color.
     */
    static class ViewHolderEmployeeDetail extends RecyclerView.ViewHolder {
        private final ImageView qrCodeImage;
        private final TextView displayNameText;
        private final TextView jobTitleText;
        private final TextView departmentText;
        private final TextView locationText;
        private final TextView emailText;
        private final TextView phoneText;

        ViewHolderEmployeeDetail(View itemView) {
            super(itemView);

            qrCodeImage = itemView.findViewById(R.id.qrCodeImage);
            displayNameText = itemView.findViewById(R.id.displayNameText);
            jobTitleText = itemView.findViewById(R.id.jobTitleText);
            departmentText = itemView.findViewById(R.id.departmentText);
            locationText = itemView.findViewById(R.id.locationText);
            emailText = itemView.findViewById(R.id.emailText);
            phoneText = itemView.findViewById(R.id.phoneText);

            // APPLY STYLE
            ViewHelper.setBackground(itemView, ColorHelper.backgroundSecondary());
            itemView.setElevation(10f);

            displayNameText.setTextColor(ColorHelper.foregroundHighContrast());
            displayNameText.setTextSize(TextSizeHelper.large());

            jobTitleText.setTextColor(ColorHelper.foregroundHighContrast());
            jobTitleText.setTextSize(TextSizeHelper.normal());

            departmentText.setTextColor(ColorHelper.foregroundLowContrast());
            departmentText.setTextSize(TextSizeHelper.normal());

            locationText.setTextColor(ColorHelper.foregroundLowContrast());
            locationText.setTextSize(TextSizeHelper.normal());

            emailText.setTextColor(ColorHelper.foregroundLowContrast());
            emailText.setTextSize(TextSizeHelper.normal());

            phoneText.setTextColor(ColorHelper.foregroundLowContrast());
            phoneText.setTextSize(TextSizeHelper.normal());
        }

        /**
         * Does nothing unless the item has an employeeDetail. When Session has an impersonation
         * id, the name line shows the formatted text_impersonating string with that id instead of
         * the display name. Each other field is set only when StringHelper.hasValue accepts it, so
         * an empty field keeps whatever text the view already held.
         */
        void bind(final ProfileItem item) {
            if(item != null && item.employeeDetail != null){
                generateQrCode();
                if(StringHelper.hasValue(Session.getImpersonationId())){
                    displayNameText.setText(String.format(itemView.getContext().getString(R.string.text_impersonating), Session.getImpersonationId()));
                } else {
                    displayNameText.setText(item.employeeDetail.displayName);
                }
                if(StringHelper.hasValue(item.employeeDetail.jobTitle)){
                    jobTitleText.setText(item.employeeDetail.jobTitle);
                }
                if(StringHelper.hasValue(item.employeeDetail.departmentDisplay)){
                    departmentText.setText(item.employeeDetail.departmentDisplay);
                }
                if(StringHelper.hasValue(item.employeeDetail.primaryLocationDisplay)){
                    locationText.setText(item.employeeDetail.primaryLocationDisplay);
                }
                if(StringHelper.hasValue(item.employeeDetail.email)){
                    emailText.setText(item.employeeDetail.email);
                }

                // The phone line is hidden on every bind, and no phone value is read.
                phoneText.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the QR payload from Session.getEmployeeDetail(), not from the bound item. Nothing
         * is generated, and no tap handler is set, unless both display name and email have values.
         * The title line is added only when present. Lines are joined with newlines in vCard 3.0
         * form and end with fixed ORG and URL lines.
         */
        private void generateQrCode(){
            if(StringHelper.hasValue(Session.getEmployeeDetail().displayName) && StringHelper.hasValue(Session.getEmployeeDetail().email)) {
                StringBuilder codeBuilder = new StringBuilder();
                codeBuilder.append("BEGIN:VCARD").append('\n')
                        .append("VERSION:3.0").append('\n')
                        .append("FN:").append(Session.getEmployeeDetail().displayName).append('\n')
                        .append("EMAIL:").append(Session.getEmployeeDetail().email).append('\n');
                if (StringHelper.hasValue(Session.getEmployeeDetail().jobTitle)) {
                    codeBuilder.append("TITLE:").append(Session.getEmployeeDetail().jobTitle).append('\n');
                }
                codeBuilder.append("ORG:Example Corp").append('\n')
                        .append("URL:company.example").append('\n')
                        .append("END:VCARD");
                String code = codeBuilder.toString();
                Log.i("QrCode", "generateQrCode: "+code);
                // Requested at 1000 by 1000. The same bitmap is reused for the enlarged dialog, so
                // a tap does not regenerate it.
                Bitmap qrCode = ImageHelper.createQRCodeBitmap(code, 1000, 1000);
                qrCodeImage.setImageBitmap(qrCode);
                // Tapping the code opens a dialog whose only content is a new ImageView holding
                // the code.
                qrCodeImage.setOnClickListener( (v) -> {
                    Log.i("qr", "generateQrCode: dialog");
                    ImageView imageView = new ImageView(v.getContext());
                    imageView.setImageBitmap(qrCode);

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(v.getContext())
                            .setView(imageView);

                    AlertDialog dialog = builder.show();
                    // A dim amount of 1.0 makes the area behind the dialog fully dark. getWindow
                    // can return null, so it is checked before use.
                    if(dialog.getWindow() != null)
                        dialog.getWindow().setDimAmount(1.0f);
                });
            }
        }
    }

    /**
     * Row showing only the employee's photo, loaded from a URL built from the employee id.
     */
    static class ViewHolderEmployeePhoto extends RecyclerView.ViewHolder {
        private final ShapeableImageView profileImage;

        ViewHolderEmployeePhoto(View itemView) {
            super(itemView);

            profileImage = itemView.findViewById(R.id.profileImage);
        }

        void bind(final ProfileItem item, final OnItemClickListener listener, int index) {
            if(item != null && item.employeeDetail != null){
                // The base address passes through ConfigHelper.stageCheck, and the employeeId is
                // appended to a fixed image path. The drawable argument is the user-circle icon.
                // The listener and index parameters are not used here.
                String baseUrl = ConfigHelper.stageCheck("https://hr-api.example/");
                String fullImageUrl = baseUrl + "employeeprocess/GetEmployeeImgMedSize/" + item.employeeDetail.employeeId;
                ImageHelper.loadImageViewWithUrl(itemView.getContext(), fullImageUrl, profileImage,false, R.drawable.ic_user_circle_fill);
            }
        }
    }

    /**
     * Shorter form of the detail card with no QR code, email or phone; tapping it reports the
     * item's featureType and position.
     */
    static class ViewHolderEmployeeSummary extends RecyclerView.ViewHolder {
        private final TextView displayNameText;
        private final TextView jobTitleText;
        private final TextView departmentText;
        private final TextView locationText;

        ViewHolderEmployeeSummary(View itemView) {
            super(itemView);

            displayNameText = itemView.findViewById(R.id.displayNameText);
            jobTitleText = itemView.findViewById(R.id.jobTitleText);
            departmentText = itemView.findViewById(R.id.departmentText);
            locationText = itemView.findViewById(R.id.locationText);

            displayNameText.setTextColor(ColorHelper.foregroundHighContrast());
            displayNameText.setTextSize(TextSizeHelper.large());

            jobTitleText.setTextColor(ColorHelper.foregroundHighContrast());
            jobTitleText.setTextSize(TextSizeHelper.normal());

            departmentText.setTextColor(ColorHelper.foregroundLowContrast());
            departmentText.setTextSize(TextSizeHelper.normal());

            locationText.setTextColor(ColorHelper.foregroundLowContrast());
            locationText.setTextSize(TextSizeHelper.normal());
        }

        void bind(final ProfileItem item, final OnItemClickListener listener, int index) {
            if(item != null && item.employeeDetail != null){
                // Same impersonation rule as the detail card: a Session impersonation id replaces
                // the display name.
                if(StringHelper.hasValue(Session.getImpersonationId())){
                    displayNameText.setText(String.format(itemView.getContext().getString(R.string.text_impersonating), Session.getImpersonationId()));
                } else {
                    displayNameText.setText(item.employeeDetail.displayName);
                }
                if(StringHelper.hasValue(item.employeeDetail.jobTitle)){
                    jobTitleText.setText(item.employeeDetail.jobTitle);
                }
                if(StringHelper.hasValue(item.employeeDetail.departmentDisplay)){
                    departmentText.setText(item.employeeDetail.departmentDisplay);
                }
                if(StringHelper.hasValue(item.employeeDetail.primaryLocationDisplay)){
                    locationText.setText(item.employeeDetail.primaryLocationDisplay);
                }

                // Row Item Tapped
                itemView.setOnClickListener((v) -> listener.onFeatureClick(item.featureType, index));
            }
        }
    }

    /**
     * Header row that titles a group of items.
     */
    static class ViewHolderSection extends RecyclerView.ViewHolder {
        private final TextView sectionTitle;

        ViewHolderSection(View itemView) {
            super(itemView);

            sectionTitle = itemView.findViewById(R.id.sectionTitle);

            // APPLY STYLE
            sectionTitle.setTextSize(TextSizeHelper.large());
        }

        void bind(final ProfileItem item) {
            if (item == null) {
                return;
            }

            // Unlike the other holders, the title color is applied without a zero check, so the
            // item's titleColorId is always used, including 0.
            sectionTitle.setText(item.title);
            sectionTitle.setTextColor(item.titleColorId);
        }
    }

    /**
     * Like ViewHolderFeature, but the header uses normal-size text and the caret is swapped for an
     * external-link icon.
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

            // MARK: Style
            featureImage.setColorFilter(ColorHelper.foregroundLowContrast());
            header.setTextColor(ColorHelper.foregroundHighContrast());
            header.setTextSize(TextSizeHelper.normal());
            subheader.setTextColor(ColorHelper.foregroundLowContrast());
            subheader.setTextSize(TextSizeHelper.normal());
            caretImage.setColorFilter(ColorHelper.foregroundLowContrast());
        }

        /**
         * Same visibility, color and hideCaret rules as ViewHolderFeature.bind. The caret's image
         * is replaced with ic_external on every bind, whether or not hideCaret has hidden it.
         */
        void bind(final FeatureItem item, final OnItemClickListener listener, int index) {
            if (item == null) {
                return;
            }

            // Feature Image
            if (item.imageResourceId <= 0) {
                featureImage.setVisibility(View.GONE);
            } else {
                featureImage.setImageResource(item.imageResourceId);
                featureImage.setVisibility(View.VISIBLE);
            }

            // Header Text
            if (item.title != null && !item.title.isEmpty()) {
                header.setText(item.title);
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            if (item.titleColorId != 0) {
                header.setTextColor(item.titleColorId);
            }

            // Subheader/Description Text
            if (item.description != null && !item.description.isEmpty()) {
                subheader.setText(item.description);
                subheader.setVisibility(View.VISIBLE);
            } else {
                subheader.setVisibility(View.GONE);
            }
            if (item.descriptionColorId != 0) {
                subheader.setTextColor(item.descriptionColorId);
            }

            // Hide Caret Image
            if (item.hideCaret) {
                caretImage.setVisibility(View.GONE);
            }

            // Change the caret image to show link external
            caretImage.setImageResource(R.drawable.ic_external);

            // Row Item Tapped
            itemView.setOnClickListener((v) -> listener.onFeatureClick(item.featureType, index));
        }
    }

    /**
     * Callbacks the hosting screen implements; index is the adapter position captured when the row
     * was bound.
     */
    public interface OnItemClickListener {
        void onFeatureClick(FeatureType featureType, int index);
        void onSwitchToggled(FeatureType featureType, int index, boolean isChecked);
    }

    /**
     * The diff is computed while the old list is still held, because DiffCallbackHelper compares
     * the two lists. The field is swapped before dispatch, so rebinds triggered by the dispatched
     * updates read the new list. The passed list is stored as is, not copied here.
     */
    public void updateData(List<ProfileItem> newItemList) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.itemList, newItemList));
        this.itemList = newItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Size of the list last passed to updateData, or 0 before the first call.
     */
    @Override
    public int getItemCount() {
        return itemList.size();
    }

}
