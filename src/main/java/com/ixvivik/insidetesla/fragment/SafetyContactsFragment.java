/*
 * Loads safety contacts through ContactsAndLinksViewModel and lists them. A tap on a phone,
 * website or email entry opens the PHONE, BROWSER or EMAIL screen with that value. A loading
 * dialog opens before the request, and the result handler closes it only when the list has
 * entries.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.SafetyContactsRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.contacts.SafetyContact;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel;

import java.util.List;
import java.util.Objects;

/**
 * Fragment that loads and displays the list of safety contacts
 */
public class SafetyContactsFragment extends BaseLogFragment {

    private SafetyContactsRecyclerAdapter recyclerAdapter;
    private RecyclerView recycler;

    public SafetyContactsFragment() {
        // Required empty public constructor
    }

    public static SafetyContactsFragment newInstance() {
        return new SafetyContactsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        setupFragment(R.string.title_safety_contacts, true);
        // Opened before the request so that it covers the wait; onGetSafetyContactListSuccess
        // closes it when the list is not empty.
        openLoadingDialog();
        setViews(view);
        setListeners();
        // Requested after setListeners so that recyclerAdapter exists when the observer fires.
        getSafetyContactList();

        return view;
    }

    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);
    }

    public void setListeners() {
        recyclerAdapter = new SafetyContactsRecyclerAdapter(new SafetyContactsRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onPhoneClicked(String phoneNumber) {
                navigationManager.openFragment(FragmentType.PHONE, phoneNumber);
            }

            @Override
            public void onWebsiteClicked(String website) {
                // The browser screen gets the safety contacts title as its second argument;
                // requireNonNull throws if the fragment has no Context.
                navigationManager.openFragment(FragmentType.BROWSER, website, Objects.requireNonNull(getContext()).getString(R.string.title_safety_contacts));
            }

            @Override
            public void onEmailClicked(String email) {
                navigationManager.openFragment(FragmentType.EMAIL, email);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }

    /**
     * Get a list of safety contacts
     */
    public void getSafetyContactList() {
        // Observed with this fragment as the lifecycle owner, so results are delivered only while
        // it is active.
        getViewModel(ContactsAndLinksViewModel.class).getSafetyContactList().observe(this, this::onGetSafetyContactListSuccess);
    }

    public void onGetSafetyContactListSuccess(List<SafetyContact> safetyContactList) {

        // A null or empty list shows a no-data message and leaves the adapter unchanged.
        if (ListHelper.isNullOrEmpty(safetyContactList)) {
            openMessageDialog("No data available");
            return;
        }

        // Only a non-empty result closes the loading dialog and fills the list.
        closeDialogs();
        recyclerAdapter.updateData(safetyContactList);
    }

}// end of SafetyContactsFragment.java fragment class
