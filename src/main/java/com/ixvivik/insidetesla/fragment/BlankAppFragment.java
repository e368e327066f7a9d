/*
 * Opens one mobile application described by a MobileApplication parcelable passed in the
 * arguments. setListeners shows its name and branches on its application type. WEB opens a full
 * browser fragment for the selected application's URL. ANDROID, which also covers a type that maps
 * to null, builds a child NavigationManager that hosts fragments inside containerLayout and hides
 * the logo and title. A separate path can launch a React Native module with the signed-in
 * employee's details, but only once feature and session checks pass.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.enums.ApplicationType;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.MobileApplication;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.reactnative.ReactNativeLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BlankAppFragment extends BaseLogFragment {
    private FrameLayout containerLayout;
    private ConstraintLayout parentLayout;
    private ImageView teslaLogoImage;
    private TextView appTitle;

    /**
     * Bundle key under which newInstance stores the MobileApplication parcelable and onCreate
     * reads it back.
     */
    private static final String MOBILE_APPLICATION = "mobileApplication";

    private MobileApplication mobileApplication;

    public BlankAppFragment() {}

    public static BlankAppFragment newInstance() {
        return new BlankAppFragment();
    }

    public static BlankAppFragment newInstance(MobileApplication mobileApplication) {
        BlankAppFragment fragment = new BlankAppFragment();
        Bundle args = new Bundle();
        args.putParcelable(MOBILE_APPLICATION, mobileApplication);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, as from the no-argument newInstance, mobileApplication stays null.
        if (getArguments() != null) {
            mobileApplication = getArguments().getParcelable(MOBILE_APPLICATION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_mobile_app_layout, container, false);

        setViews(view);
        setListeners();

        return view;
    }

    public void setViews(View view) {
        parentLayout = view.findViewById(R.id.parentLayout);
        teslaLogoImage = view.findViewById(R.id.teslaLogoImage);
        appTitle = view.findViewById(R.id.appTitle);
        containerLayout = view.findViewById(R.id.containerLayout);

        //styling
        view.setBackgroundColor(ColorHelper.backgroundPrimary());
        teslaLogoImage.setColorFilter(ColorHelper.foregroundHighContrast());
        appTitle.setTextColor(ColorHelper.foregroundHighContrast());
    }

    public void setListeners() {
        appTitle.setText(mobileApplication.applicationName);
        // A null result from fromString is treated as ANDROID and loads the in-app home. Types
        // other than WEB and ANDROID fall to default, which does nothing and leaves the logo and
        // title visible.
        ApplicationType applicationType = ApplicationType.fromString(mobileApplication.applicationType);
        if (applicationType == null) {
            applicationType = ApplicationType.ANDROID;
        }
        switch (applicationType) {
            case WEB:
                openWebApp();
                break;
            case ANDROID:
                loadInsideTeslaHome();
                break;
            default:
        }
    }

    private void loadInsideTeslaHome() {
        // The new manager is bound to the child fragment manager and containerLayout, so fragments
        // it opens stack inside this fragment. The host activity must be a MainActivity2 for the
        // cast to succeed. overrideNavigationManager then receives the manager.
        navigationManager = new NavigationManager();

        navigationManager.init(getChildFragmentManager(), (MainActivity2) getActivity(), R.id.containerLayout);
        overrideNavigationManager(navigationManager);
        teslaLogoImage.setVisibility(View.GONE);
        appTitle.setVisibility(View.GONE);
    }
    
    private void openWebApp() {
        List<Object> arguments = new ArrayList<>();
        // The URL comes from Session.getSelectedApplication(), not from the mobileApplication
        // argument. It is the single element of the argument list passed for FULL_BROWSER.
        arguments.add(Session.getSelectedApplication().applicationUrl);
        navigationManager.openFragment(FragmentType.FULL_BROWSER, arguments, false, null, 0, false);
    }

    private void openReactNativeActivity() {
        // Without the signed-in employee's details nothing happens.
        if (Session.getEmployeeDetail() == null) {
            return;
        }

        // If the SHOUT_OUT feature is inactive, the user gets a message dialog instead of the app.
        if (!SessionHelper.isFeatureActive(FeatureType.SHOUT_OUT)) {
            openMessageDialog(StringHelper.getString(getContext(), R.string.text_login_tightening_some_bolts), "Shout Outs are momentarily unavailable");
            return;
        }

        HashMap<String, String> dataBundle = new HashMap<>();
        // The React Native app receives the employee id as assignerEmployeeId. It receives the
        // display name, followed by the email in parentheses, as assigneeDisplayNameEmail.
        dataBundle.put("assignerEmployeeId", Session.getEmployeeDetail().employeeId);
        dataBundle.put("assigneeDisplayNameEmail", Session.getEmployeeDetail().displayName + " (" +
                Session.getEmployeeDetail().email + ")");

        if (getActivity() == null) {
            return;
        }

        // Nothing starts unless both the bundle URL and the module name have values. The
        // completion callback ignores the token and name it is given.
        if(StringHelper.hasValue(mobileApplication.applicationUrl) && StringHelper.hasValue(mobileApplication.module)) {
            new ReactNativeLoader().startReactNativeApp(getActivity(), mobileApplication.applicationUrl, mobileApplication.module, dataBundle, (token, assignerName) -> {});
        }
    }
}
