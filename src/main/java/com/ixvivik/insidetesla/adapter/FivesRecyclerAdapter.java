/*
 * Lists one of three kinds of items in a shared row layout: documents, training links or contacts.
 * The kind is fixed by the FivesType given to the constructor. A separate list is kept per kind,
 * and each is replaced through its own update method, which diffs old against new with
 * DiffCallbackHelper. getItemCount and onBindViewHolder read only the list matching fivesType.
 * ViewHolder has one bind overload per item class, and taps on a link or an email address reach
 * the listener as plain strings.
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
import com.ixvivik.insidetesla.enums.FivesType;
import com.ixvivik.insidetesla.helper.DiffCallbackHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.manufacturing.FivesContactItem;
import com.ixvivik.insidetesla.model.manufacturing.FivesDocumentItem;
import com.ixvivik.insidetesla.model.manufacturing.FivesTrainingLinkItem;

import java.util.Collections;
import java.util.List;

public class FivesRecyclerAdapter extends RecyclerView.Adapter<FivesRecyclerAdapter.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * Each list starts empty and immutable, so a kind that never gets an update call shows zero
     * rows.
     */
    private List<FivesDocumentItem> documentItemList = Collections.emptyList();
    private List<FivesTrainingLinkItem> trainingLinkItemList = Collections.emptyList();
    private List<FivesContactItem> contactItemList = Collections.emptyList();
    /**
     * Set once in the constructor. It picks the list for both getItemCount and onBindViewHolder,
     * which must agree on the same list.
     */
    private FivesType fivesType;

    public FivesRecyclerAdapter(OnItemClickListener listener, FivesType type) {

        this.listener = listener;
        this.fivesType = type;
    }

    @Override
    public FivesRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_contact_link_item, parent, false);
        return new FivesRecyclerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FivesRecyclerAdapter.ViewHolder holder, int position) {
        
        // Routes to the bind overload for the item class held by the list that fivesType selects.
        switch (fivesType) {

            case DOCUMENTS:
                holder.bind(documentItemList.get(position), listener);
                break;
            case TRAINING:
                holder.bind(trainingLinkItemList.get(position), listener);
                break;
            case CONTACTS:
                holder.bind(contactItemList.get(position), listener);
                break;
        }
    }

    public void updateDocumentData(List<FivesDocumentItem> documentItemList) {

        // The diff is computed before the field is swapped and dispatched after, so the
        // notifications describe the list that getItemCount now reads. The other two update
        // methods follow the same order.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.documentItemList, documentItemList));
        this.documentItemList = documentItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    public void updateTrainingData(List<FivesTrainingLinkItem> trainingLinkItemList) {

        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.trainingLinkItemList, trainingLinkItemList));
        this.trainingLinkItemList = trainingLinkItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    public void updateContactData(List<FivesContactItem> contactItemList) {

        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallbackHelper(this.contactItemList, contactItemList));
        this.contactItemList = contactItemList;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {

        switch (fivesType) {

            case DOCUMENTS:
                return documentItemList.size();
            case TRAINING:
                return trainingLinkItemList.size();
            case CONTACTS:
                return contactItemList.size();
        }

        // Reached only for a FivesType other than the three handled above, which then shows no
        // rows.
        return 0;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; the listener is passed into each bind
     * instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView contactTitle, contactText1, contactText2, contactText3;
        private Button contactButton;

        ViewHolder(View viewLayout) {
            
            super(viewLayout);

            contactTitle = viewLayout.findViewById(R.id.contactTitle);
            contactText1 = viewLayout.findViewById(R.id.contactText1);
            contactText2 = viewLayout.findViewById(R.id.contactText2);
            contactText3 = viewLayout.findViewById(R.id.contactText3);
            contactButton = viewLayout.findViewById(R.id.contactButton);
        }

        /**
         * Only the url line is filled here. The other lines and the button's visibility come from
         * the layout. The url line is hidden when the item has no url.
         */
        void bind(final FivesDocumentItem item, final OnItemClickListener listener) {
            
            contactTitle.setText(item.title);
            contactButton.setText(R.string.button_call);

            // A recycled holder may have hidden this line for an earlier item without a url, so it
            // is made visible again before it is filled.
            if(StringHelper.hasValue(item.url)) {

                contactText1.setVisibility(View.VISIBLE);
                // OR-ing the flag keeps the view's other paint flags, and applying it again on a
                // rebind changes nothing.
                contactText1.setPaintFlags(contactText1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                contactText1.setText(item.url);
                contactText1.setOnClickListener(view -> { listener.onWebsiteClicked(item.url); });
            } else {

                // GONE also removes the line's space from the row.
                contactText1.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the url line like the document bind, but leaves the button text as it is.
         */
        void bind(final FivesTrainingLinkItem item, final OnItemClickListener listener) {

            contactTitle.setText(item.title);

            if(StringHelper.hasValue(item.url)) {

                contactText1.setVisibility(View.VISIBLE);
                contactText1.setPaintFlags(contactText1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                contactText1.setText(item.url);
                contactText1.setOnClickListener(view -> { listener.onWebsiteClicked(item.url); });
            } else {

                contactText1.setVisibility(View.GONE);
            }
        }

        /**
         * The email goes on the second text line. On tap, the listener gets the address string
         * captured for this item.
         */
        void bind(final FivesContactItem item, final OnItemClickListener listener) {

            contactTitle.setText(item.title);

            if(StringHelper.hasValue(item.email)) {

                contactText2.setVisibility(View.VISIBLE);
                contactText2.setPaintFlags(contactText2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                contactText2.setText(item.email);
                contactText2.setOnClickListener(view -> { listener.onEmailClicked(item.email); });
            } else {

                contactText2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the raw url or email address of the tapped line.
     */
    public interface OnItemClickListener {

        void onWebsiteClicked(String websiteURL);
        void onEmailClicked(String emailAddress);
    }
}
