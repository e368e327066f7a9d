/*
 * Shows employee search results as folding cells. The folded face shows name and title, and
 * tapping it or the profile header of the unfolded face toggles the cell. The unfolded face adds a
 * profile photo loaded by Picasso from an address built on the employee id, plus email, employee
 * id and department rows that appear only when the data is present. updateData diffs each new list
 * against the current one, and onBindViewHolder fills a holder and then folds it; the listener
 * receives detail-button taps with the employee and email taps with the address.
 */
package com.ixvivik.insidetesla.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ramotion.foldingcell.FoldingCell;
import com.squareup.picasso.Picasso;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.employee.EmployeeBasic;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.List;

public class EmployeeSearchFoldRecyclerAdapter extends RecyclerView.Adapter<EmployeeSearchFoldRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onDetailClicked(EmployeeBasic item);
        void onEmailClicked(String email);
    }

    private OnItemClickListener listener;
    private List<EmployeeBasic> employeeBasicList = Collections.emptyList();

    public EmployeeSearchFoldRecyclerAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_employee_search_folding_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(employeeBasicList.get(position), listener);
        // Folding on every bind, after the data is set, makes a holder recycled from an unfolded
        // row start folded for its new employee; true is FoldingCell's skip-animation flag, so it
        // closes at once.
        holder.cell.fold(true);
    }

    public void updateData(List<EmployeeBasic> employeeBasicList) {
        // Diff against the old list first; the field then changes before dispatch because the
        // resulting binds read employeeBasicList.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.employeeBasicList, employeeBasicList));
        this.employeeBasicList = employeeBasicList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return employeeBasicList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private and final so onBindViewHolder can fold it; most other views are looked
         * up inside it.
         */
        final FoldingCell cell;

        private LinearLayout viewEmployeeSearchItem;
        private TextView displayNameText;
        private TextView titleText;

        private RelativeLayout profileHeaderLayout;
        private CircleImageView profileImage;
        private TextView nameText;
        private TextView jobTitleText;

        private TextView emailTitle;
        private TextView detailEmailText;
        private TextView employeeIdTitle;
        private TextView employeeIdText;
        private TextView departmentTitle;
        private TextView departmentText;

        private Button detailButton;

        ViewHolder(View itemView) {
            super(itemView);

            cell = itemView.findViewById(R.id.foldingCell);

            //Find the view by ID for all the properties in the holder
            viewEmployeeSearchItem = itemView.findViewById(R.id.viewEmployeeSearchItem);
            this.displayNameText = cell.findViewById(R.id.titleText);
            this.titleText = cell.findViewById(R.id.subheaderText1);

            this.profileHeaderLayout = cell.findViewById(R.id.profileHeaderLayout);
            this.profileImage = cell.findViewById(R.id.profileImage);
            this.nameText = cell.findViewById(R.id.nameText);
            this.jobTitleText = cell.findViewById(R.id.jobTitleText);

            this.emailTitle = cell.findViewById(R.id.emailTitle);
            this.detailEmailText = cell.findViewById(R.id.emailText);
            this.employeeIdTitle = cell.findViewById(R.id.employeeIdTitle);
            this.employeeIdText = cell.findViewById(R.id.employeeIdText);
            this.departmentTitle = cell.findViewById(R.id.departmentTitle);
            this.departmentText = cell.findViewById(R.id.departmentText);

            this.detailButton = cell.findViewById(R.id.detailButton);

            cell.setTag(this);
            // Toggle listeners go in the constructor because they never depend on the bound
            // employee; false toggles with animation.
            viewEmployeeSearchItem.setOnClickListener(view -> cell.toggle(false));
            profileHeaderLayout.setOnClickListener(view -> cell.toggle(false));
        }

        void bind(final EmployeeBasic item, final OnItemClickListener listener) {
            //Set the text
            displayNameText.setText(item.displayName);
            titleText.setText(item.businessTitle);

            // The button label and listener are set per bind so each tap carries the employee
            // currently shown.
            detailButton.setText(itemView.getContext().getString(R.string.button_details));
            detailButton.setOnClickListener(view -> listener.onDetailClicked(item));

            nameText.setText(item.displayName);

            final String imageUrl = "https://hr-api.example/hrosapi/employeeprocess/GetEmployeeImgMedSize/" + item.employeeId;
            // Loading into the same ImageView replaces any Picasso request still pending from the
            // row's previous employee, and the image arrives asynchronously.
            Picasso.get().load(imageUrl).into(profileImage);

            // With no business title the job title view is cleared so a recycled row shows nothing stale.
            if (StringHelper.hasValue(item.businessTitle)) {
                jobTitleText.setText(item.businessTitle);
            } else {
                jobTitleText.setText("");
            }

            // Email and employee id are hidden for the id held in the text_elon_musk_id string.
            // This check calls equals on the resource string, so a null id with an email present
            // still shows the email.
            if (StringHelper.hasValue(item.email) && !itemView.getContext().getResources().getString(R.string.text_elon_musk_id).equals(item.employeeId)) {
                // Visibility is set in both branches because holders are recycled: a row hidden
                // for one employee must be shown again for the next.
                emailTitle.setVisibility(View.VISIBLE);
                detailEmailText.setVisibility(View.VISIBLE);

                detailEmailText.setText(item.email);
                // OR-ing the underline flag into the existing flags keeps other paint flags and is
                // harmless when a recycled view already has it.
                detailEmailText.setPaintFlags(detailEmailText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                detailEmailText.setOnClickListener(view -> listener.onEmailClicked(item.email));
            } else {
                emailTitle.setVisibility(View.GONE);
                detailEmailText.setVisibility(View.GONE);
            }

            // Here equals is called on the employee id, which the hasValue test guards; the id row
            // is hidden for the same reserved id the email row checks.
            if (StringHelper.hasValue(item.employeeId) && !item.employeeId.equals(itemView.getContext().getResources().getString(R.string.text_elon_musk_id))) {
                employeeIdTitle.setVisibility(View.VISIBLE);
                employeeIdText.setVisibility(View.VISIBLE);

                employeeIdText.setText(item.employeeId);
            } else {
                employeeIdTitle.setVisibility(View.GONE);
                employeeIdText.setVisibility(View.GONE);
            }

            // The department row follows the same show-or-hide pattern, keyed only on
            // departmentDisplay.
            if (StringHelper.hasValue(item.departmentDisplay)) {
                departmentTitle.setVisibility(View.VISIBLE);
                departmentText.setVisibility(View.VISIBLE);

                departmentText.setText(item.departmentDisplay);
            } else {
                departmentTitle.setVisibility(View.GONE);
                departmentText.setVisibility(View.GONE);
            }
        }
    }
}
