/*
 * Shows one kind of 5S list in a RecyclerView, chosen by the FivesType stored in the fragment
 * arguments by newInstance and read back in onCreate. onCreateView fetches the shared
 * ContactsAndLinksViewModel, binds the recycler and then dispatches on the type. Each setup method
 * builds a FivesRecyclerAdapter whose click listener sends website taps to the in-app browser,
 * with a section title, and email taps to the email fragment. It then attaches the adapter and
 * observes the matching LiveData list from the view model. The observer callbacks show a no-data
 * dialog for a null or empty list; otherwise they close dialogs and hand the list to the adapter.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.FivesRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FivesType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.manufacturing.FivesContactItem;
import com.ixvivik.insidetesla.model.manufacturing.FivesDocumentItem;
import com.ixvivik.insidetesla.model.manufacturing.FivesTrainingItem;
import com.ixvivik.insidetesla.viewmodel.ContactsAndLinksViewModel;

import java.util.List;
import java.util.Objects;

/**
 * Shows the 5S list (documents, training or contacts) selected by the fives type argument.
 */
public class FivesFragment extends BaseLogFragment {

    /**
     * Bundle key under which newInstance stores the list type and onCreate reads it back.
     */
    private static final String FIVES_TYPE = "fivesType";

    private ContactsAndLinksViewModel viewModel;

    /**
     * Set only in onCreate from the arguments, so it stays null when the fragment is built without
     * newInstance.
     */
    private FivesType fivesType;
    /**
     * Replaced by whichever setup method runs; the observer callbacks write their lists into this
     * instance.
     */
    private FivesRecyclerAdapter fivesRecyclerAdapter;

    private RecyclerView fivesRecycler;

    public FivesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the type travels in the arguments bundle, which Android
     * restores when it recreates the fragment.
     */
    public static FivesFragment newInstance(FivesType fivesType) {
        FivesFragment fragment = new FivesFragment();
        Bundle args = new Bundle();
        args.putSerializable(FIVES_TYPE, fivesType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fivesType = (FivesType) getArguments().getSerializable(FIVES_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fives, container, false);

        // Fetched before setListeners because every setup method observes LiveData from this view
        // model.
        viewModel = getViewModel(ContactsAndLinksViewModel.class);
        setupFragment(R.string.title_five_s, true);
        setViews(rootView);
        // Must run after setViews, since each setup method uses fivesRecycler.
        setListeners();
        return rootView;
    }

    public void setViews(View rootView) {
        fivesRecycler = rootView.findViewById(R.id.fivesRecycler);
    }

    public void setListeners() {
        // A Java switch on a null enum throws NullPointerException, so fivesType must have been
        // set by onCreate before this runs.
        switch (fivesType) {
            case WHAT_IS:
                setupWhatIsAdapter();
                break;

            case DOCUMENTS:
                setupDocumentsAdapter();
                break;

            case TRAINING:
                setupTrainingAdapter();
                break;

            case CONTACTS:
                setupContactsAdapter();
                break;

            default:
                break;
        }
    }

    /**
     * WHAT_IS attaches no adapter and registers no observer, so the recycler stays empty for that
     * type.
     */
    private void setupWhatIsAdapter() {
    }

    private void setupDocumentsAdapter() {
        fivesRecyclerAdapter = new FivesRecyclerAdapter(new FivesRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onWebsiteClicked(String url) {
                // requireNonNull throws if the fragment is no longer attached to a context when
                // the link is tapped.
                navigationManager.openFragment(
                        FragmentType.BROWSER,
                        url,
                        Objects.requireNonNull(getContext()).getString(R.string.title_5s_documents));
            }

            @Override
            public void onEmailClicked(String url) {
                navigationManager.openFragment(
                        FragmentType.EMAIL,
                        url);
            }
        }, FivesType.DOCUMENTS);

        // Vertical linear layout, so items are shown one per row.
        fivesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        fivesRecycler.setAdapter(fivesRecyclerAdapter);

        // Observed with the fragment itself as lifecycle owner, so updates arrive while the
        // fragment is at least started.
        viewModel.getFivesDocumentItemList().observe(
                this,
                this::onGetFivesDocumentItemListSuccess);
    }

    private void setupTrainingAdapter() {

        fivesRecyclerAdapter = new FivesRecyclerAdapter(new FivesRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onWebsiteClicked(String url) {
                navigationManager.openFragment(
                        FragmentType.BROWSER,
                        url,
                        Objects.requireNonNull(getContext()).getString(R.string.title_5s_training));
            }

            @Override
            public void onEmailClicked(String url) {
                navigationManager.openFragment(
                        FragmentType.EMAIL,
                        url);
            }
        }, FivesType.TRAINING);
        fivesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        fivesRecycler.setAdapter(fivesRecyclerAdapter);
        viewModel.getFivesTrainingItemList().observe(
                this,
                this::onGetFivesTrainingItemListSuccess);
    }

    private void setupContactsAdapter() {
        fivesRecyclerAdapter = new FivesRecyclerAdapter(new FivesRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onWebsiteClicked(String url) {
                // Contacts reuse the general 5S title for the browser screen rather than a
                // section-specific one.
                navigationManager.openFragment(
                        FragmentType.BROWSER,
                        url,
                        Objects.requireNonNull(getContext()).getString(R.string.title_five_s));
            }

            @Override
            public void onEmailClicked(String url) {
                navigationManager.openFragment(
                        FragmentType.EMAIL,
                        url);
            }
        }, FivesType.CONTACTS);

        fivesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        fivesRecycler.setAdapter(fivesRecyclerAdapter);

        viewModel.getFivesContactItemList().observe(
                this,
                this::onGetFivesContactItemListSuccess);
    }

    /**
     * A null or empty list opens the no-data dialog and leaves the adapter's current data
     * untouched.
     */
    public void onGetFivesContactItemListSuccess(List<FivesContactItem> fivesContactItemList) {
        if (ListHelper.isNullOrEmpty(fivesContactItemList)) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_data));
            return;
        }
        closeDialogs();
        fivesRecyclerAdapter.updateContactData(fivesContactItemList);
    }

    public void onGetFivesDocumentItemListSuccess(List<FivesDocumentItem> fivesDocumentItemList) {
        if (ListHelper.isNullOrEmpty(fivesDocumentItemList)) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_data));
            return;
        }
        closeDialogs();
        fivesRecyclerAdapter.updateDocumentData(fivesDocumentItemList);
    }

    /**
     * Unlike the contact and document callbacks, this one does not pass the raw list on.
     */
    public void onGetFivesTrainingItemListSuccess(List<FivesTrainingItem> fivesTrainingItemList) {
        if (ListHelper.isNullOrEmpty(fivesTrainingItemList)) {
            openMessageDialog(getResources().getString(R.string.text_generic_no_data));
            return;
        }
        closeDialogs();
        // The training items are first converted by the view model into link items, and the
        // adapter receives that converted list.
        fivesRecyclerAdapter.updateTrainingData(viewModel.getFivesTrainingLinkItemList(fivesTrainingItemList));
    }
}
