package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.BadgeReaderRecyclerAdapter;
import com.ixvivik.insidetesla.enums.ParcelableKeyType;
import com.ixvivik.insidetesla.enums.RequestKeyType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.ViewHelper;
import com.ixvivik.insidetesla.model.mobileauth.ReaderWithVisualState;

import java.util.ArrayList;

/**
 * This lists badge readers and hands the one the user taps back to the previous screen as a
 * fragment result.
 */
public class BadgeReaderListFragment extends BaseLogFragment {


    private static final String READER_LIST = "readerList";
    private ArrayList<ReaderWithVisualState> readerList;
    private RecyclerView recycler;

    public static BadgeReaderListFragment newInstance(ArrayList<ReaderWithVisualState> readerList) {
        BadgeReaderListFragment fragment = new BadgeReaderListFragment();

        Bundle args = new Bundle();
        // This requires ReaderWithVisualState to be Parcelable. A null list is stored as null.
        args.putParcelableArrayList(READER_LIST, readerList);


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This stays null when no arguments were set, and the adapter receives it as is.
            readerList = getArguments().getParcelableArrayList(READER_LIST);
        }
    }

    /**
     * The lifecycle method for the inflation of the view.
     * Sets the background color and initializes adapters/widgets
     *
     * @param inflater           The interface that allows access of resources and widgets
     * @param container          The group of the parent view that this fragment will be attached to
     * @param savedInstanceState A bundle containing stored information
     * @return The inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        setupFragment(R.string.title_news, true);
        setViews(view);
        setListeners();
        // Any dialog left open by the previous screen is dismissed once this list is shown.
        closeDialogs();
        return view;
    }

    /**
     * The lifecycle method for the Fragment's onResume
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    public void setViews(View view) {
        recycler = view.findViewById(R.id.itemRecycler);

        ViewHelper.setBackground(view, ColorHelper.backgroundPrimary());
    }

    /****************************************************************************************
     * Creates the Adapter and sets the listeners for RecyclerView
     */
    public void setListeners() {
        BadgeReaderRecyclerAdapter recyclerAdapter = new BadgeReaderRecyclerAdapter(readerList,
                (reader) -> {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ParcelableKeyType.BADGE_READER_WITH_ATTRIBUTES.getValue(), reader);
                // The result is set on the activity's fragment manager under the BADGE_READER key
                // before navigating back. The listener for that key gets it once it is started,
                // and only the latest result per key is kept.
                requireActivity().getSupportFragmentManager().setFragmentResult(RequestKeyType.BADGE_READER.getValue(), bundle);
                navigationManager.navigateBack(getActivity());
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(recyclerAdapter);
    }


}
