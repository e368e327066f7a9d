/*
 * Gives dialog fragments the same loading and message dialog helpers as regular screens by
 * forwarding each call to the NavigationManager of a hosting MainActivity2 or LoginActivity. Each
 * helper looks the manager up again on every call, so it follows whichever activity the dialog is
 * attached to at that moment.
 */
package com.ixvivik.insidetesla.fragment;

import androidx.fragment.app.DialogFragment;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.di.ViewModelFactory;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;

import javax.inject.Inject;

/**
 * Base of the app's dialogs: opens and closes the loading and message dialogs through the host
 * activity's navigation manager, like BaseFragment; without one they are skipped.
 */
public class BaseDialogFragment extends DialogFragment {
    @Inject
    ViewModelFactory viewModelFactory;

    /**
     * Returns null for any other host, and also when the fragment is detached, because
     * getActivity() is then null and fails both instanceof checks. Every helper below treats null
     * as "do nothing".
     */
    private NavigationManager getNavigationManager() {
        if (getActivity() instanceof MainActivity2) {
            return ((MainActivity2) getActivity()).navigationManager;
        } else if (getActivity() instanceof LoginActivity) {
            return ((LoginActivity) getActivity()).navigationManager;
        }
        return null;
    }

    public void openLoading() {
        NavigationManager navigationManager = getNavigationManager();
        if (navigationManager != null) navigationManager.openLoadingDialog();
    }

    public void closeLoading() {
        NavigationManager navigationManager = getNavigationManager();
        if (navigationManager != null) navigationManager.closeLoadingDialog();
    }

    /**
     * The listener is passed through unchanged; when no navigation manager is found, the dialog is
     * not shown and the listener is never called.
     */
    public void openMessageDialog(ConfirmationItem confirmationItem, MessageConfirmationFragment.OnButtonClickListener listener) {
        NavigationManager navigationManager = getNavigationManager();
        if (navigationManager != null) navigationManager.openMessageDialog(confirmationItem, listener);
    }

    public void closeMessageDialog() {
        NavigationManager navigationManager = getNavigationManager();
        if (navigationManager != null) navigationManager.closeMessageDialog();
    }
}
