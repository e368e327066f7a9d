/*
 * Shows a list of contact links from one of two view-model sources, chosen by the feature string
 * passed to newInstance. onCreateView sets the matching title, attaches the adapter the fragment
 * keeps for its whole life, and starts loading. Each emission closes the dialogs and then either
 * reports that no data is available or replaces the adapter's list. Each row opens its URL in the
 * in-app browser, and its email or phone value through the matching fragment type.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.databinding.FragmentRecyclerBinding;
import com.ixvivik.insidetesla.databinding.RecyclerContactLinkItemBinding;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.organization.ContactLink;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the points of contact, or the safety contacts when opened with the safety contacts feature value.
 */
public class ContactsAndLinksFragment extends BaseLogFragment {

    private static final String FEATURE = "feature";

    /**
     * Null when no arguments were given, which selects the point-of-contact list.
     */
    private String feature;
    private ContactsAndLinksViewModel viewModel;
    /**
     * Created with the fragment, so a recreated view reuses the same adapter and its current list.
     */
    private final ContactLinkAdapter adapter = new ContactLinkAdapter();

    public static ContactsAndLinksFragment newInstance(String feature) {
        ContactsAndLinksFragment fragment = new ContactsAndLinksFragment();
        Bundle args = new Bundle();
        args.putString(FEATURE, feature);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feature = getArguments().getString(FEATURE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRecyclerBinding binding = FragmentRecyclerBinding.inflate(inflater, container, false);
        viewModel = getViewModel(ContactsAndLinksViewModel.class);
        setupFragment(isSafety() ? R.string.title_safety_contacts : R.string.title_contacts_and_links, true);
        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());
        binding.itemRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.itemRecycler.setAdapter(adapter);
        getContactList();
        return binding.getRoot();
    }

    private boolean isSafety() {
        // equals is called on the constant's value, so a null feature simply yields false.
        return FeatureType.SAFETY_CONTACTS.getValue().equals(feature);
    }

    public void getContactList() {
        // The loading dialog stays open until onGetContactListSuccess closes it. The chosen
        // LiveData is observed with the view's lifecycle.
        openLoadingDialog();
        (isSafety() ? viewModel.getSafetyContactList() : viewModel.getPointOfContactList())
                .observe(getViewLifecycleOwner(), this::onGetContactListSuccess);
    }

    public void onGetContactListSuccess(List<ContactLink> contactLinkList) {
        closeDialogs();
        // A null or empty result shows a message and leaves the adapter's earlier list on screen.
        if (ListHelper.isNullOrEmpty(contactLinkList)) {
            openMessageDialog("No data available");
            return;
        }
        adapter.updateData(contactLinkList);
    }

    private class ContactLinkAdapter extends RecyclerView.Adapter<ContactLinkAdapter.ViewHolder> {
        private List<ContactLink> itemList = new ArrayList<>();

        void updateData(List<ContactLink> itemList) {
            // Holds the caller's list by reference and redraws every row.
            this.itemList = itemList;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(RecyclerContactLinkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ContactLink item = itemList.get(position);
            RecyclerContactLinkItemBinding b = holder.binding;
            b.contactTitle.setText(item.title);
            b.contactTitle.setTextColor(ColorHelper.foregroundHighContrast());
            // Rows without a URL hide the globe and set null listeners. This clears any listener
            // left on a recycled row.
            boolean hasUrl = StringHelper.hasValue(item.url);
            b.globeImage.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
            View.OnClickListener openUrl = hasUrl ? v -> navigationManager.openFragment(FragmentType.BROWSER, item.url, item.title) : null;
            b.globeImage.setOnClickListener(openUrl);
            b.contactTitle.setOnClickListener(openUrl);
            bindAction(b.contactEmail, b.mailImage, item.contactEmail, FragmentType.EMAIL);
            bindAction(b.contactPhone, b.phoneImage, item.contactPhone, FragmentType.PHONE);
        }

        private void bindAction(android.widget.TextView text, View icon, String value, FragmentType type) {
            // When StringHelper.hasValue rejects the value, both the text and the icon are hidden.
            // Their listeners are still set, but the views are gone.
            int visibility = StringHelper.hasValue(value) ? View.VISIBLE : View.GONE;
            text.setVisibility(visibility);
            icon.setVisibility(visibility);
            text.setText(value);
            // The lambda captures this row's value, so rebinding a recycled holder replaces the
            // old target.
            View.OnClickListener listener = v -> navigationManager.openFragment(type, value);
            text.setOnClickListener(listener);
            icon.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final RecyclerContactLinkItemBinding binding;

            ViewHolder(RecyclerContactLinkItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
