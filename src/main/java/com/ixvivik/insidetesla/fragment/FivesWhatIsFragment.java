/*
 * Shows a fixed 5S explanation screen by inflating its layout. Unlike FivesFragment, onCreateView
 * calls neither setupFragment nor the setViews or setListeners hooks, which have empty bodies
 * here.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvivik.insidetesla.R;

/**
 * Quality's Fives What Is Fragment explains What 5s are.
 */
public class FivesWhatIsFragment extends BaseLogFragment {

    public FivesWhatIsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, because the screen has no variable content.
     */
    public static FivesWhatIsFragment newInstance() {
        return new FivesWhatIsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fives_what_is, container, false);

        return rootView;
    }

    public void setViews(View rootView) {

    }

    public void setListeners() {

    }


}
