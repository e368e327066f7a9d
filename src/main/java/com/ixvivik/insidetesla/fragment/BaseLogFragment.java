/*
 * Logs a fragment_view analytics event named after the concrete subclass each time a fragment is
 * created, then runs BaseFragment's setup.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class BaseLogFragment extends BaseFragment {

    protected final String TAG = getClass().getSimpleName();
    @Inject
    FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must happen here, because firebaseAnalytics is read before
        // BaseFragment.onCreate injects.
        AndroidSupportInjection.inject(this);
        // TAG is the runtime class's simple name with every "Fragment" removed, so HomeFragment
        // logs "Home".
        String fragment_name = TAG.replace("Fragment", "");
        Bundle params = new Bundle();
        params.putString("fragment_name", fragment_name);
        firebaseAnalytics.logEvent("fragment_view", params);
        super.onCreate(savedInstanceState);
    }

}
