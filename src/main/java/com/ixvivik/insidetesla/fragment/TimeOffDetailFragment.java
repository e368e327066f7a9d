/*
 * Hosts a RecyclerView padded at the bottom by a footer height, created with a LeaveRequestDetail
 * argument. newInstance stores the request detail and footer height in the arguments, and onCreate
 * restores them. onCreateView inflates the shared recycler layout, finds the recycler in setViews
 * and applies the padding in setListeners, so setViews must run first.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetail;
import com.ixvivik.insidetesla.viewmodel.TimeOffRequestViewModel;

public class TimeOffDetailFragment extends BaseLogFragment {

    /**
     * Keys must match between newInstance and onCreate, or the fields keep their defaults.
     */
    private static final String REQUEST_DETAIL = "requestDetail";
    private static final String FOOTER_HEIGHT = "footerHeight";

    private LeaveRequestDetail requestDetail;
    private int footerHeight;

    private TimeOffRequestViewModel viewModel;

    private RecyclerView recycler;

    public static TimeOffDetailFragment newInstance(LeaveRequestDetail requestDetail, int footerHeight) {
        TimeOffDetailFragment fragment = new TimeOffDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(REQUEST_DETAIL, requestDetail);
        args.putInt(FOOTER_HEIGHT, footerHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            requestDetail = getArguments().getParcelable(REQUEST_DETAIL);
            footerHeight = getArguments().getInt(FOOTER_HEIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(TimeOffRequestViewModel.class);

        setViews(rootView);
        setListeners();

        return rootView;
    }

    public void setViews(View rootView) {
        recycler = rootView.findViewById(R.id.itemRecycler);
    }

    public void setListeners() {
        // Bottom padding with clipToPadding off lets rows scroll beneath the footer yet stop with
        // the last row visible above it; footerHeight is 0 when arguments were missing.
        recycler.setPadding(0, 0, 0, footerHeight);
        recycler.setClipToPadding(false);
    }
}
