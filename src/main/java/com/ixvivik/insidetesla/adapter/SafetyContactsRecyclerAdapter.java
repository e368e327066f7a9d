/*
 * Lists safety contacts in a RecyclerView, each with a title and an optional website, email and
 * phone. Website and email are underlined text that calls the listener when tapped, and the phone
 * calls it through a separate button. updateData diffs the old and new lists with
 * DiffCallbackHelper, replaces the list and dispatches the changes. onBindViewHolder passes the
 * adapter position into bind so the first row can be treated specially.
 */
package com.ixvivik.insidetesla.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.contacts.SafetyContact;

import java.util.Collections;
import java.util.List;

public class SafetyContactsRecyclerAdapter extends RecyclerView.Adapter<SafetyContactsRecyclerAdapter.ViewHolder>{
	/**
	 * Empty until updateData, so no rows show at first.
	 */
	private List<SafetyContact> safetyContactList = Collections.emptyList();
	private OnItemClickListener listener;

	public interface OnItemClickListener {
		void onWebsiteClicked(String website);
		void onEmailClicked(String email);
		void onPhoneClicked(String phone);
	}

	public SafetyContactsRecyclerAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_contact_link_item, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The position is passed along so bind can tell the first row apart.
		holder.bind(safetyContactList.get(position), position, listener);
	}

	public void updateData(List<SafetyContact> safetyContactList) {
		// The diff reads the old list before it is replaced, and the field is replaced before
		// dispatch so rebinds see the new contacts.
		final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.safetyContactList, safetyContactList));
		this.safetyContactList = safetyContactList;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public int getItemCount() {
		return safetyContactList.size();
	}


	static class ViewHolder extends RecyclerView.ViewHolder {
		private View separator;
		private TextView contactTitle;
		private TextView contactText1;
		private TextView contactText2;
		private TextView contactText3;
		private Button contactButton;

		ViewHolder(View itemView) {
			super(itemView);
			separator = itemView.findViewById(R.id.separator);
			contactTitle = itemView.findViewById(R.id.contactTitle);
			contactText1 = itemView.findViewById(R.id.contactText1);
			contactText2 = itemView.findViewById(R.id.contactText2);
			contactText3 = itemView.findViewById(R.id.contactText3);
			contactButton = itemView.findViewById(R.id.contactButton);
		}

		void bind(final SafetyContact safetyContact, final int position, final OnItemClickListener listener) {
			// The separator is hidden for the row at position 0.
			if (position == 0) {
				separator.setVisibility(View.GONE);
			}

			contactTitle.setText(safetyContact.title);

			// Each link is shown only when its value is present; a missing value hides the
			// view, so a recycled row does not keep the previous contact's link.
			if (StringHelper.hasValue(safetyContact.website)) {
				contactText1.setVisibility(View.VISIBLE);
				// The underline flag is ORed into the existing paint flags, which keeps the other
				// flags. Applying it again on a rebind changes nothing.
				contactText1.setPaintFlags(contactText1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				contactText1.setText(safetyContact.website);
				// The lambda captures this bind's contact and replaces any earlier click listener
				// on the view.
				contactText1.setOnClickListener(view -> listener.onWebsiteClicked(safetyContact.website));
			} else {
				contactText1.setVisibility(View.GONE);
			}

			if (StringHelper.hasValue(safetyContact.emailAddress)) {
				contactText2.setVisibility(View.VISIBLE);
				contactText2.setPaintFlags(contactText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				contactText2.setText(safetyContact.emailAddress);
				// Like the website, the email is passed to the listener as the raw string shown.
				contactText2.setOnClickListener(view -> listener.onEmailClicked(safetyContact.emailAddress));
			} else {
				contactText2.setVisibility(View.GONE);
			}

			// The phone text and the call button are shown or hidden together. The click handler
			// sits on the button only, and the number text itself has none.
			if (StringHelper.hasValue(safetyContact.phone)) {
				contactText3.setVisibility(View.VISIBLE);
				contactButton.setVisibility(View.VISIBLE);
				contactText3.setText(safetyContact.phone);
				// The button reports the same phone string that the text above displays.
				contactButton.setOnClickListener(view -> listener.onPhoneClicked(safetyContact.phone));
			} else {
				contactText3.setVisibility(View.GONE);
				contactButton.setVisibility(View.GONE);
			}
		}
	}
}
