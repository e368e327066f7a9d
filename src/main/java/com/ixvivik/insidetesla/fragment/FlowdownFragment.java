/*
 * Daily flowdown screen that pages through FlowdownItem entries in a ViewPager. onCreateView sets
 * the title, opens a loading dialog, binds the pager and calls getFlowdownList. When a list
 * reaches onGetFlowdownListSuccess, a null or empty list turns into a message dialog. A non-empty
 * list closes the dialogs and gets a new FlowdownPagerAdapter.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.FlowdownPagerAdapter;
import com.ixvivik.insidetesla.helper.ListHelper;
import com.ixvivik.insidetesla.model.manufacturing.FlowdownItem;

import java.util.List;

public class FlowdownFragment extends BaseLogFragment {

    // region View Variables
    ViewPager flowdownPager;
    // endregion

    public static FlowdownFragment newInstance() {
        return new FlowdownFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_flowdown, container, false);

        setupFragment(R.string.title_daily_flowdown, true);
        // Opened before any data is requested, and ended only by closeDialogs or replaced by the
        // message dialog in the success callback.
        openLoadingDialog();

        setViews(rootView);
        getFlowdownList();
        setListeners();

        return rootView;
    }

    public void setViews(final View rootView) {
        flowdownPager = rootView.findViewById(R.id.flowdownPager);
    }

    /**
     * On a null or empty list the pager keeps no adapter and the literal message text is shown.
     */
    private void onGetFlowdownListSuccess(List<FlowdownItem> flowdownItemList) {
        if (ListHelper.isNullOrEmpty(flowdownItemList)) {
            openMessageDialog("No data available");
            return;
        }

        closeDialogs();
        // A new adapter is built for each delivered list instead of updating the existing one.
        flowdownPager.setAdapter(new FlowdownPagerAdapter(getActivity(), flowdownItemList));

    }

    private void getFlowdownList() {
    }

    public void setListeners() {

    }
}
