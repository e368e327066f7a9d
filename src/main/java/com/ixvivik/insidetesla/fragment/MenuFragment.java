package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.adapter.ProfileRecyclerAdapter;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.service.MsalService;
import com.ixvivik.insidetesla.viewmodel.MenuViewModel;

/**
 * Menu list that routes each feature tap to navigation, stopping impersonation or sign-out through
 * MSAL.
 */
public class MenuFragment extends BaseLogFragment {

    private MenuViewModel viewModel;

    private RecyclerView recycler;
    private MsalService msalService;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler, container, false);

        viewModel = getViewModel(MenuViewModel.class);
        setupFragment(R.string.title_menu, true);
        showBottomNavBar(false);
        setViews(rootView);
        // Deferred until the root view has been posted, so the MSAL service and the adapter are
        // created after the view is attached.
        rootView.post(this::setListeners);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Show the home toolbar again when leaving the menu
        showHomeToolbar(true);
        return super.onBackPressed();
    }

    private void setViews(View rootView) {
        recycler = rootView.findViewById(R.id.itemRecycler);
        rootView.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    private void setListeners() {
        // Without an activity msalService stays null, and onSignOutClicked then skips the MSAL
        // sign-out outside demo mode.
        if (getActivity() != null) {
            // Initialize the MSAL service only when entering the menu
            msalService = new MsalService(getActivity(), msalServiceListener);
        }

        ProfileRecyclerAdapter menuRecyclerAdapter = new ProfileRecyclerAdapter(new ProfileRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onFeatureClick(FeatureType featureType, int position) {
                // Feature types not listed here are ignored.
                if (featureType == FeatureType.PROFILE) {
                    onProfileClicked();
                } else if (featureType == FeatureType.HELP) {
                    onHelpClicked();
                } else if (featureType == FeatureType.SETTINGS) {
                    onSettingsClicked();
                } else if (featureType == FeatureType.RELEASE_NOTES) {
                    onReleaseNotesClicked();
                } else if (featureType == FeatureType.IMPERSONATION) {
                    onStopImpersonatingClicked();
                } else if (featureType == FeatureType.TEST_ZONE) {
                    onTestZoneClicked();
                } else if (featureType == FeatureType.SIGN_OUT) {
                    onSignOutClicked();
                }
            }

            @Override
            public void onSwitchToggled(FeatureType featureType, int position, boolean isChecked) {
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(menuRecyclerAdapter);
        // Data is supplied after the adapter is attached to the recycler.
        menuRecyclerAdapter.updateData(viewModel.getMenuFeatureList());
    }

    //region MENU FEATURE & NAVIGATION

    public void onProfileClicked() {
        navigationManager.openFragment(FragmentType.PROFILE);
    }

    public void onHelpClicked() {
        navigationManager.openFragment(FragmentType.HELP);
    }

    public void onSettingsClicked() {
        navigationManager.openFragment(FragmentType.SETTINGS);
    }

    public void onReleaseNotesClicked() {
        navigationManager.openFragment(FragmentType.RELEASE_NOTES);
    }

    public void onStopImpersonatingClicked() {
        // Stop impersonating the current user
        getViewModel(MenuViewModel.class).stopImpersonating();

        // Do the navigation
        navigationManager.popEveryFragment();
        // Impersonation is stopped before the back stack is cleared, and only then does navigation
        // go back.
        navigationManager.navigateBack(getActivity());
    }

    public void onTestZoneClicked() {
        navigationManager.openFragment(FragmentType.TEST_ZONE);
    }

    public void onSignOutClicked() {
        // The loading dialog opens first and is closed in onSignOutSuccess or onSignOutError. In demo mode it is
        // left to logout.
        openLoadingDialog();
        // Demo mode logs out locally without contacting MSAL.
        if (Session.getDemoMode()) {
            logout();
        } else if (msalService != null) {
            // Start the MSAL Sign Out process for the current account
            msalService.signOut();
        }
    }

    //endregion

    //region MSAL AUTHENTICATION HANDLING

    // Create an AuthenticationListener to respond to MSAL authentication events
    private final MsalService.MsalServiceListener msalServiceListener =
            new MsalService.MsalServiceListener() {
                // Called when the MSAL instance is initialized
                @Override
                public void onApplicationCreated(
                        ISingleAccountPublicClientApplication application) {

                }

                // Open the error toast if the MSAL instance fails to be created
                @Override
                public void onCreateError(MsalException exception) {
                    // Apart from sign-out, the error callbacks only show a toast and do not close
                    // the loading dialog.
                    openErrorToast(exception);
                }

                // Called when the current user's account is loaded
                @Override
                public void onAccountLoaded(IAccount activeAccount) {
                }

                // Open the error toast if the account fails to load
                @Override
                public void onAccountError(MsalException exception) {
                    openErrorToast(exception);
                }

                // Called when a new user signs in
                @Override
                public void onSignInSuccess(IAuthenticationResult authenticationResult) {
                }

                // Called when the CurrentAccount changes from one account to another
                @Override
                public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                }

                // Open the error toast if the sign in fails
                @Override
                public void onSignInError(MsalException exception) {
                    openErrorToast(exception);
                }

                // MSAL sign in cancelled by user  - NOT USED HERE
                @Override
                public void onSignInCancel() {
                }

                // MSAL token acquired without prompting user  - NOT USED HERE
                @Override
                public void onSilentTokenSuccess(IAuthenticationResult authenticationResult) {
                }

                // Open the error toast if acquiring the token fails
                @Override
                public void onSilentTokenError(MsalException exception) {
                    openErrorToast(exception);
                }

                // Called when a user signs out successfully
                @Override
                public void onSignOutSuccess() {
                    // The loading dialog is closed before logout runs.
                    closeDialogs();
                    logout();
                }

                // Open the error toast if signing out fails
                @Override
                public void onSignOutError(MsalException exception) {
                    closeDialogs();
                    openErrorToast(exception);
                }
            };

    //endregion
}
