// Stand-in for React Native's ReactFragment: a fragment showing a React component of the application's ReactNativeHost.
package com.facebook.react;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ReactFragment extends Fragment {
    private static final String ARG_COMPONENT_NAME = "arg_component_name";
    private static final String ARG_LAUNCH_OPTIONS = "arg_launch_options";

    private ReactNativeHost host() {
        return ((ReactApplication) requireActivity().getApplication()).getReactNativeHost();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReactRootView rootView = new ReactRootView(requireContext());
        rootView.startReactApplication(host().getReactInstanceManager(), requireArguments().getString(ARG_COMPONENT_NAME),
                requireArguments().getBundle(ARG_LAUNCH_OPTIONS));
        return rootView;
    }

    /**
     * Only resume reaches the instance manager here; the library's ReactFragment also passes pause
     * and destroy on and unmounts its root view.
     */
    @Override
    public void onResume() {
        super.onResume();
        host().getReactInstanceManager().onHostResume(requireActivity());
    }

    public static class Builder {
        private String componentName;
        private Bundle launchOptions;

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setLaunchOptions(Bundle launchOptions) {
            this.launchOptions = launchOptions;
            return this;
        }

        public ReactFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_COMPONENT_NAME, componentName);
            args.putBundle(ARG_LAUNCH_OPTIONS, launchOptions);
            ReactFragment fragment = new ReactFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
