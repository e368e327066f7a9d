/*
 * Upgrade prompt screen. onCreateView gets the ForceUpgradeViewModel, binds the views, fills the
 * upgrade text with the store version held in Session, and wires the two taps. It also observes
 * the release notes and shows the skip link only when Session allows skipping. An update tap
 * observes the app store URL from the view model and opens it in the native browser fragment. A
 * skip tap reports a skipUpdate=true result straight to the target fragment and then navigates
 * back.
 */
package com.ixvivik.insidetesla.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.model.configuration.ReleaseNotesItem;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.viewmodel.ForceUpgradeViewModel;

import java.util.List;

public class ForceUpgradeFragment extends BaseLogFragment {

    // region Member Variables
    private ForceUpgradeViewModel viewModel;
    // endregion

    // region View Variables
    private TextView upgradeText;
    private Button upgradeButton;
    private TextView skipUpgradeText;
    private TextView releaseNotesText;

    // endregion
    public ForceUpgradeFragment() {
        // required empty public constructor
    }

    public static ForceUpgradeFragment newInstance() {
        return new ForceUpgradeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_force_upgrade, container, false);

        viewModel = getViewModel(ForceUpgradeViewModel.class);
        closeDialogs();

        setViews(rootView);
        setListeners();
        getReleaseNotesItemList();
        // Must run after setViews, because it changes skipUpgradeText's visibility.
        getSkipUpdate();

        return rootView;
    }

    public void setViews(final View rootView) {
        this.upgradeText = rootView.findViewById(R.id.upgradeText);
        this.upgradeButton = rootView.findViewById(R.id.upgradeButton);
        this.skipUpgradeText = rootView.findViewById(R.id.skipUpgradeText);
        this.releaseNotesText = rootView.findViewById(R.id.releaseNotesText);
    }

    public void setListeners() {
        // The layout's text is used as the format pattern, so the string must contain a
        // placeholder such as %s for the version to appear; extra arguments without a placeholder
        // are ignored by String.format.
        this.upgradeText.setText(String.format(this.upgradeText.getText().toString(),
                Session.getAppWarpStoreVersion()));

        this.upgradeButton.setOnClickListener(v -> onUpdateClicked());

        this.skipUpgradeText.setOnClickListener(v -> onSkipUpdateClicked());
    }

    public void getReleaseNotesItemList() {
        // Tied to the view lifecycle owner, so the observer is removed when this fragment's view
        // is destroyed.
        this.viewModel.getReleaseNotesItemList().observe(
                getViewLifecycleOwner(),
                this::onGetReleaseNotesItemListSuccess);
    }

    public void onGetReleaseNotesItemListSuccess(List<ReleaseNotesItem> releaseNotesItemList) {
        // Only the first release note's description is shown; a null or empty list leaves the text
        // and any open dialog unchanged.
        if (releaseNotesItemList != null && releaseNotesItemList.size() > 0) {
            this.releaseNotesText.setText(releaseNotesItemList.get(0).description);
            closeDialogs();
        }
    }

    public void getSkipUpdate() {
        if (Session.getAllowUpdateSkip()) {
            this.skipUpgradeText.setVisibility(View.VISIBLE);
            // OR-ing the underline flag keeps the paint flags the text already had.
            this.skipUpgradeText.setPaintFlags(this.skipUpgradeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // GONE removes the link from layout, so it takes no space when skipping is not
            // allowed.
            this.skipUpgradeText.setVisibility(View.GONE);
        }
    }

    public void onUpdateClicked() {
        // The URL arrives through LiveData, and onGetAppStoreUrlSuccess opens it once it is
        // delivered.
        this.viewModel.getAppStoreUrl().observe(
                getViewLifecycleOwner(),
                this::onGetAppStoreUrlSuccess);
    }

    public void onGetAppStoreUrlSuccess(String url) {
        // Opens the URL in the native browser fragment under a fixed screen title.
        navigationManager.openFragment(
                FragmentType.BROWSER_NATIVE,
                url,
                "Tesla App Store");

    }

    public void onSkipUpdateClicked() {
        // Get back result on the parent fragment.
        if (getTargetFragment() != null) {
            // The result is delivered by calling the target's onActivityResult directly, using its
            // request code, RESULT_OK and skipUpdate=true; with no target fragment nothing happens
            // and this screen stays open.
            getTargetFragment().onActivityResult(
                    getTargetRequestCode(),
                    Activity.RESULT_OK,
                    new Intent().putExtra("skipUpdate", true));
            // Back navigation happens only after the result has reached the target fragment.
            navigationManager.navigateBack(getActivity());
        }

    }
}
