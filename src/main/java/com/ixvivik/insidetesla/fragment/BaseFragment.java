/*
 * Base class for screens hosted by MainActivity2 or LoginActivity that wires in injected services,
 * creates view models and drives the host's toolbar, banner, bottom bar and dialogs. onCreate
 * injects fields and caches the activity and context. onResume refreshes navigationManager from
 * the host, updates the banner and sets which toolbar is visible. Most helpers check the host's
 * type and forward the call, doing nothing for other hosts; dialog helpers refresh
 * navigationManager first and skip the call when it is null. View models get this fragment as
 * their logout target, and logout() clears the session and restarts LoginActivity in a new task.
 */
package com.ixvivik.insidetesla.fragment;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvivik.insidetesla.App;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.base.BaseActivity;
import com.ixvivik.insidetesla.di.ViewModelFactory;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.MessageType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.NavigationManager;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.model.ui.PickerItem;
import com.ixvivik.insidetesla.viewmodel.BaseViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Implements CanLogout so a view model obtained through getViewModel can end the session by
 * calling back into logout().
 */
@SuppressWarnings("UnusedReturnValue")
public class BaseFragment extends Fragment implements NavigationManager.CanLogout {
    /**
     * Not injected: it is copied from the host by getActivityNavigationManager, so it stays null
     * until onResume or a dialog helper runs on a LoginActivity or MainActivity2 host, and it
     * keeps its last value on any other host.
     */
    public NavigationManager navigationManager;
    /**
     * Cached once in onCreate and never reassigned in this class, so it can lag behind
     * getActivity() after the fragment is detached.
     */
    public AppCompatActivity activity;
    /**
     * May be null before onCreate; string() falls back to the application context in that case.
     */
    public Context context;
    /**
     * Set by AndroidSupportInjection in onCreate, so getViewModel must not be called before
     * onCreate.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    /**
     * Package-private so the injector in this package can assign it directly.
     */
    @Inject
    OkHttpClient httpClient;

    /**
     * The provider is scoped to this fragment, so two calls with the same class return the same
     * instance while the fragment's view model store lives. setCanLogout runs on every call,
     * registering this fragment again each time.
     */
    public <T extends BaseViewModel> T getViewModel(Class<T> modelClass) {
        T viewModel = new ViewModelProvider(this, viewModelFactory).get(modelClass);
        viewModel.setCanLogout(this);
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before the rest of
        // onCreate and any subclass code that follows it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
        context = getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so later calls use the manager of the current host.
        getActivityNavigationManager();
        // setBanner can open the CONTENT_DETAIL screen; ContentDetailFragment skips it here.
        if (!(this instanceof ContentDetailFragment)) setBanner();
        if (getActivity() instanceof MainActivity2) {
            RelativeLayout homeToolbar = getActivity().findViewById(R.id.homeToolbarLayout);
            TextView toolbarTitle = getActivity().findViewById(R.id.toolbarTitle);
            ImageView imgToolbarAction = getActivity().findViewById(R.id.actionImage);
            TextView txtToolbarAction = getActivity().findViewById(R.id.actionText);
            // Home and FullBrowser screens get the home toolbar with the title and both action
            // views hidden. Every other screen gets the title toolbar, and its action image and
            // text keep whatever visibility setActionButton or earlier code left them with.
            if (this instanceof HomeFragment || this instanceof FullBrowserFragment) {
                homeToolbar.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.GONE);
                imgToolbarAction.setVisibility(View.GONE);
                txtToolbarAction.setVisibility(View.GONE);
            } else {
                homeToolbar.setVisibility(View.GONE);
                toolbarTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only a MainActivity2 host is changed; this fragment's own navigationManager picks up the new
     * value the next time getActivityNavigationManager copies it from the host.
     */
    public void overrideNavigationManager(NavigationManager navigationManager) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).overrideNavigationManager(navigationManager);
        }
    }

    /**
     * Always reports the press as handled. It reads navigationManager without a null check, so
     * onResume must have run on a supported host first.
     */
    public boolean onBackPressed() {
        navigationManager.navigateBack(activity);
        return true;
    }

    /**
     * Sets the title and back button together through the host forwarders below, so it has no
     * effect on hosts other than MainActivity2 and LoginActivity.
     */
    public void setupFragment(String title, boolean showBackButton) {
        setToolbarTitle(title);
        showBackButton(showBackButton);
    }

    public void setupFragment(int titleResource, boolean showBackButton) {
        setToolbarTitle(titleResource);
        showBackButton(showBackButton);
    }

    public void showBackButton(boolean show) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).showBackButton(show);
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showBackButton(show);
        }
    }

    public void setToolbarTitle(int textResource) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setToolbarTitle(textResource);
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setToolbarTitle(textResource);
        }
    }

    public void setToolbarTitle(String title) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setToolbarTitle(title);
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setToolbarTitle(title);
        }
    }

    /**
     * Only a MainActivity2 host shows an action button; the String overload below shows text
     * instead of an image.
     */
    public void setActionButton(int imageResourceId, MainActivity2.ToolbarActionListener listener) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setActionButton(imageResourceId, listener);
        }
    }

    public void setActionButton(String text, MainActivity2.ToolbarActionListener listener) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setActionButton(text, listener);
        }
    }


    /**
     * Unlike most helpers, this works on any AppCompatActivity host and does nothing when the host
     * has no support action bar.
     */
    public void showToolbar(boolean show) {
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            if (((AppCompatActivity) requireActivity()).getSupportActionBar() != null) {
                if (show) {
                    Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).show();
                } else {
                    Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).hide();
                }
            }
        }
    }

    /**
     * The same toggle onResume applies, driven by a flag; in both states the action image and
     * action text are hidden.
     */
    public void showHomeToolbar(boolean show) {
        if (getActivity() instanceof MainActivity2) {
            RelativeLayout homeToolbar = getActivity().findViewById(R.id.homeToolbarLayout);
            TextView toolbarTitle = getActivity().findViewById(R.id.toolbarTitle);
            ImageView imgToolbarAction = getActivity().findViewById(R.id.actionImage);
            TextView txtToolbarAction = getActivity().findViewById(R.id.actionText);
            homeToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
            toolbarTitle.setVisibility(show ? View.GONE : View.VISIBLE);
            imgToolbarAction.setVisibility(View.GONE);
            txtToolbarAction.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for any host other than MainActivity2, so callers must check for null.
     */
    public BottomNavigationView getBottomNavBar() {
        if (getActivity() instanceof MainActivity2) {
            return ((MainActivity2) getActivity()).bottomNav;
        }
        return null;
    }

    /**
     * First asks the host to draw its banner and reads the host's background flag. If a
     * non-persistent banner exists whose expirationTime, in epoch milliseconds, is still now or
     * later, and the app came back from the background, the flag is cleared and CONTENT_DETAIL
     * opens with an empty argument list. Example: expirationTime 5000 ms ahead with the flag set
     * opens the screen once; the next resume sees the flag false and does not open it again.
     */
    public void setBanner() {
        boolean isScreenOff = false;
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setBanner();
            isScreenOff = ((LoginActivity) getActivity()).isComingFromBackground;
        } else if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setBanner();
            isScreenOff = ((MainActivity2) getActivity()).isComingFromBackground;
        }
        if (Session.getBannerNotification() != null && !Session.getBannerNotification().persist && Session.getBannerNotification().expirationTime >= System.currentTimeMillis()) {
            if (isScreenOff) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).isComingFromBackground = false;
                }
                // Uses navigationManager without a null check, so it must already have been copied
                // from the host, as onResume does before calling setBanner.
                navigationManager.openFragment(FragmentType.CONTENT_DETAIL, new ArrayList<>());
            }
        }
    }

    /**
     * These forwarders act only on the host types they name and do nothing elsewhere.
     */
    public void showBanner(boolean show) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showBanner(show);
        } else if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).showBanner(show);
        }
    }

    public void showBottomNavBar(boolean show) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).showBottomNavBar(show);
        }
    }

    public void showInboxBadge(boolean visible, int count) {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).showInboxBadge(visible, count);
        }
    }

    /**
     * Each dialog helper refreshes navigationManager first and does nothing when none is
     * available. Resource variants resolve text with requireContext(), which throws
     * IllegalStateException if the fragment is detached.
     */
    public void openMessageDialog(@StringRes int messageResource) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openMessageDialog(requireContext(), messageResource);
        }
    }

    /**
     * Passes a null description, so only the message is given to the manager.
     */
    public void openMessageDialog(String message) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openMessageDialog(message, null);
        }
    }

    public void openMessageDialog(int messageResourceId, int descriptionResourceId) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openMessageDialog(requireContext(), messageResourceId, descriptionResourceId);
        }
    }

    public void openMessageDialog(String message, String description) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openMessageDialog(message, description);
        }
    }

    public void openMessageDialog(String message, String description, int imageResourceId) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openMessageDialog(message, description, imageResourceId);
        }
    }


    public void openLoadingDialog() {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openLoadingDialog();
        }
    }

    public void openLoadingDialog(@StringRes int messageResource) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openLoadingDialog(requireContext(), messageResource);
        }
    }

    public void openLoadingDialog(String message) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openLoadingDialog(message);
        }
    }

    public void openActionSheetDialog(ArrayList<PickerItem> list, Fragment response, int requestCode) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openActionSheetDialog(list, response, requestCode);
        }
    }

    /**
     * Passes the target fragment and request code on to the manager along with the confirmation
     * content.
     */
    public void openMessageDialog(Fragment response, int requestCode, ConfirmationItem confirmationItem) {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.openMessageDialog(response, requestCode, confirmationItem);
        }
    }

    /**
     * The exception must be non-null because its message is read here; getLocalizedMessage() may
     * still return null, which openDevMessage accepts.
     */
    public void openDevMessage(Exception exception) {
        openDevMessage(string(R.string.error_issue_loading_page), exception.getLocalizedMessage());
    }

    public void openDevMessage(String title, String desc) {
        // Log.e is handed desc as text, so a null desc is logged as "null".
        Log.e("******* DEV MESSAGE EXCEPTION", String.valueOf(desc));
        // Button 1 closes the dialogs and button 2 copies the description to the clipboard.
        ConfirmationItem confirmationItem = new ConfirmationItem();
        confirmationItem.title = title;
        confirmationItem.description = desc;
        confirmationItem.buttonColor1 = ColorHelper.foregroundHighContrast();
        confirmationItem.buttonColor2 = ColorHelper.foregroundNegative();
        confirmationItem.buttonText1 = string(R.string.button_close);
        confirmationItem.buttonText2 = string(R.string.button_copy);
        // Like the other dialog helpers, this refreshes navigationManager and skips the dialog
        // if none is available.
        getActivityNavigationManager();
        if (navigationManager == null) return;
        navigationManager.openMessageDialog(confirmationItem, new MessageConfirmationFragment.OnButtonClickListener() {
            @Override
            public void onButton1Clicked() {
                closeDialogs();
            }

            @Override
            public void onButton2Clicked() {
                // Checks the cached context field before calling requireContext(), and copies desc
                // as plain text under the clip label "Description".
                if (context == null) return;
                ClipboardManager clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager.class);
                ClipData clip = ClipData.newPlainText("Description", desc);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
            }

            // This listener gives back presses no action.
            @Override
            public void onBackPressed() {

            }
        });
    }

    /**
     * Only BaseActivity hosts show the toast; message, length and type are passed through
     * unchanged.
     */
    public void openToast(String message, int length, MessageType type) {
        if (getContext() != null && getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).openToast(message, length, type);
        }
    }

    /**
     * Resolves the message through StringHelper without this fragment's context, unlike string().
     */
    public void openErrorToast() {
        if (getContext() != null && getActivity() != null) {
            openToast(StringHelper.getString(R.string.error_issue_loading_page), -1, MessageType.ERROR);
        }
    }

    /**
     * A null exception, or a session without developer access, gets the generic error toast. Only
     * a non-null exception with developer access opens the developer dialog showing the
     * exception's message.
     */
    public void openErrorToast(Exception exception) {
        if (getContext() != null && getActivity() != null) {
            if (exception == null || !SessionHelper.isDevAccessible()) {
                openToast(StringHelper.getString(R.string.error_issue_loading_page), -1, MessageType.ERROR);
            } else {
                openDevMessage(exception);
            }
        }
    }

    /**
     * Falls back to the application context while the cached context is null, so it can be called
     * before onCreate.
     */
    public String string(@StringRes int resourceId) {
        if (context == null) {
            return StringHelper.getString(App.getAppContext(), resourceId);
        } else {
            return StringHelper.getString(context, resourceId);
        }
    }

    /**
     * In demo mode any requested URL resource is replaced by the same fixed URL resource;
     * otherwise the given resource is resolved normally.
     */
    public String urlCheckString(@StringRes int resourceId) {
        if (Session.getDemoMode()) {
            return string(R.string.url_tesla);
        } else {
            return string(resourceId);
        }
    }

    /**
     * Every argument is a string resource id resolved to text before formatting. For example, ids
     * for "A" and "B" with "%s-%s" give "A-B", and no ids pass an empty array. Locale.US keeps the
     * output the same whatever the device locale.
     */
    public String format(String format, @StringRes int... param) {
        Object[] newParams = new Object[param.length];
        for (int i = 0; i < param.length; i++) {
            newParams[i] = string(param[i]);
        }
        return String.format(Locale.US, format, newParams);
    }

    public void closeDialogs() {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.closeDialogs();
        }
    }

    public void closeLoadingDialog() {
        getActivityNavigationManager();
        if (navigationManager != null) {
            navigationManager.closeLoadingDialog();
        }
    }

    /**
     * Returns null unless the host is a BaseActivity.
     */
    public View getCurrentFocus() {
        if (getActivity() instanceof BaseActivity) {
            return getActivity().getCurrentFocus();
        }
        return null;
    }

    /**
     * Hosts of any other type leave the field as it was rather than clearing it.
     */
    private void getActivityNavigationManager() {
        if (getActivity() instanceof LoginActivity) {
            navigationManager = ((LoginActivity) getActivity()).navigationManager;
        } else if (getActivity() instanceof MainActivity2) {
            navigationManager = ((MainActivity2) getActivity()).navigationManager;
        }
    }

    /**
     * Returns 1 when the device can authenticate, -1 when an enrollment screen was launched, and
     * BiometricManager.BIOMETRIC_SUCCESS (0 in the library) in every other case, including errors.
     * showMessage only decides whether those errors also open a dialog.
     */
    @SuppressLint("ObsoleteSdkInt")
    public int checkBiometricsAvailability(boolean showMessage) {
        BiometricManager manager = BiometricManager.from(requireContext());
        int strongAuth;
        // Below API 29 no check is made; the method may show a dialog and returns the fallback
        // value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (showMessage)
                openMessageDialog("Device API does not support biometric authentication.");
            return BiometricManager.BIOMETRIC_SUCCESS;
        }
        // API 29 and 30 accept weak biometrics or the device credential; API 31 and later require
        // strong biometrics or the device credential.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
            strongAuth = BIOMETRIC_WEAK | DEVICE_CREDENTIAL;
        else
            strongAuth = BIOMETRIC_STRONG | DEVICE_CREDENTIAL;
        switch (manager.canAuthenticate(strongAuth)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("BIOMETRICS_TAG", "App can authenticate using biometrics.");
                return 1;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("BIOMETRICS_TAG", "No biometric features available on this device.");
                if (showMessage)
                    openMessageDialog("No biometric features available on this device.");
                return BiometricManager.BIOMETRIC_SUCCESS;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("BIOMETRICS_TAG", "Biometric features are currently unavailable.");
                if (showMessage)
                    openMessageDialog("Biometric features are currently unavailable.");
                return BiometricManager.BIOMETRIC_SUCCESS;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Prompts the user to create credentials that your app accepts.
                final Intent enrollIntent;
                // API 30 and later open biometric enrollment; API 29 falls back to the general
                // security settings screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                    // Enrollment asks for strong biometrics or device credential even on R,
                    // where the check above accepted weak ones.
                    enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG | DEVICE_CREDENTIAL);
                } else {
                    enrollIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                }
                // The result comes back to this fragment under the BIOMETRICS request code; no
                // message dialog is shown here, whatever showMessage is.
                startActivityForResult(enrollIntent, RequestCodeType.BIOMETRICS.getValue());
                return -1;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                Log.e("BIOMETRICS_TAG", "Security update required.");
                if (showMessage) openMessageDialog("Security update required.");
                return BiometricManager.BIOMETRIC_SUCCESS;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                Log.e("BIOMETRICS_TAG", "Biometrics are unsupported");
                if (showMessage) openMessageDialog("Biometrics are unsupported");
                return BiometricManager.BIOMETRIC_SUCCESS;
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                Log.e("BIOMETRICS_TAG", "Unknown biometrics error.");
                if (showMessage) openMessageDialog("Unknown biometrics error.");
                return BiometricManager.BIOMETRIC_SUCCESS;
            // Any status not listed above is treated like the other errors, without a log or
            // dialog.
            default:
                return BiometricManager.BIOMETRIC_SUCCESS;
        }
    }

    @Override
    public void logout() {
        // The session is cleared even when the fragment is detached; the navigation steps below
        // run only while a host is attached.
        SessionHelper.clearSession();
        if (getActivity() != null) {
            getActivityNavigationManager();
            // Pops the fragment stack before the login screen starts, so no fragment of the old
            // session remains in the manager.
            if (navigationManager != null) navigationManager.popEveryFragment();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // CLEAR_TOP with NEW_TASK and CLEAR_TASK drops every other activity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
