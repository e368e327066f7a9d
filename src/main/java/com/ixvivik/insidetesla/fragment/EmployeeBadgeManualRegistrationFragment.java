/*
 * Takes an invitation code typed by the user and hands a rebuilt badge request to the badge
 * service, then reacts to the service's callbacks. The failed request arrives as a parcelable
 * argument and is read in onCreateView. Pressing the keyboard action calls register, which shows
 * the loading dialog and starts registration. The service calls back on this fragment as its
 * listener: an auth-type request closes loading and asks for fingerprint or passcode, success
 * dismisses the dialog, an error appears on the input field, and completion closes loading.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.mellarel.security.mobileaccess.SecondFactorAuthenticationType;
import com.mellarel.security.mobileaccess.SecondFactorAuthenticationTypeSelector;
import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.databinding.FragmentEmployeeBadgeManualRegistrationBinding;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.model.mobileauth.EmployeeAddMobileBadge;
import com.ixvivik.insidetesla.model.mobileauth.MobileCredentialInvitation;
import com.ixvivik.insidetesla.service.GallagherBadgeService;

/**
 * Manual badge registration after a failed request: the user types the invitation code, which
 * replaces the code at the end of the failed request's invitation href, and the badge service
 * registers the credential with it.
 */
public class EmployeeBadgeManualRegistrationFragment extends BaseDialogFragment implements GallagherBadgeService.BadgeListener {
    private static final String MOBILE_BADGE = "mobileBadge";

    private FragmentEmployeeBadgeManualRegistrationBinding binding;
    private GallagherBadgeService badgeService;
    private EmployeeAddMobileBadge mobileBadge;

    /**
     * The badge travels in the arguments bundle, so a fragment recreated by the system reads the
     * same badge again in onCreateView.
     */
    public static EmployeeBadgeManualRegistrationFragment newInstance(EmployeeAddMobileBadge mobileBadge) {
        EmployeeBadgeManualRegistrationFragment fragment = new EmployeeBadgeManualRegistrationFragment();
        Bundle args = new Bundle();
        args.putParcelable(MOBILE_BADGE, mobileBadge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A missing dialog or missing arguments leaves nothing to show, so the fragment stops
        // acting as a dialog and returns no view.
        if (getDialog() == null || getArguments() == null) {
            setShowsDialog(false);
            return null;
        }
        // Drops the window title and makes the window background transparent, so only the inflated
        // layout, with its own background colour, is visible.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mobileBadge = getArguments().getParcelable(MOBILE_BADGE);
        binding = FragmentEmployeeBadgeManualRegistrationBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());
        binding.invitationCode.setTextColor(ColorHelper.foregroundHighContrast());
        binding.invitationCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.invitationCode.setSingleLine(true);
        // Any editor action from this field triggers register, not only DONE, and returning true
        // marks the action as handled.
        binding.invitationCode.setOnEditorActionListener((v, actionId, event) -> {
            register();
            return true;
        });
        // This fragment is passed as the BadgeListener, so every callback below comes from this
        // service instance.
        badgeService = new GallagherBadgeService(null, null, this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to full screen on every resume, once the dialog and its
        // window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before the view is torn down, because the callbacks below touch
        // the binding and the loading dialog.
        if (badgeService != null) badgeService.removeListeners();
        super.onDestroyView();
    }

    private void register() {
        // A null text becomes empty, and trimming means a code of only spaces counts as empty too.
        String code = binding.invitationCode.getText() == null ? "" : binding.invitationCode.getText().toString().trim();
        // One error message covers a blank code, a missing badge and a badge without an
        // invitation.
        if (code.isEmpty() || mobileBadge == null || mobileBadge.getInvitation() == null) {
            binding.invitationCode.setError(getString(R.string.error_mobile_badge_missing_invitation));
            return;
        }
        MobileCredentialInvitation invitation = mobileBadge.getInvitation();
        // Keeps everything up to and including the last slash and appends the typed code, so
        // "a/b/OLD" with code "XYZ" becomes "a/b/XYZ". With no slash, lastIndexOf gives -1 and the
        // href becomes just the code.
        String href = invitation.getHref().substring(0, invitation.getHref().lastIndexOf('/') + 1) + code;
        // Loading opens before the call and is closed again by onAuthTypeRequested or
        // onRequestBadgeComplete.
        openLoading();
        // Builds a new badge instead of changing the argument, keeping the number, the status and
        // the invitation status and swapping in only the href.
        badgeService.registerCredentials(new EmployeeAddMobileBadge(mobileBadge.getNumber(), mobileBadge.getStatus(),
                new MobileCredentialInvitation(invitation.getStatus(), href)));
    }

    @Override
    public void onAuthTypeRequested(SecondFactorAuthenticationTypeSelector authTypeSelector) {
        // Loading is closed while the service waits for the user's choice.
        closeLoading();
        // The dialog cannot be cancelled, so the selector always gets an answer: fingerprint, PIN,
        // or select(false, null) from the cancel button.
        new AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.text_mobile_badge_select_auth_method))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.button_mobile_badge_fingerprint), (dialog, id) -> authTypeSelector.select(true, SecondFactorAuthenticationType.FINGERPRINT))
                .setNegativeButton(getString(R.string.button_mobile_badge_passcode), (dialog, id) -> authTypeSelector.select(true, SecondFactorAuthenticationType.PIN))
                .setNeutralButton(getString(R.string.button_mobile_badge_cancel), (dialog, id) -> authTypeSelector.select(false, null))
                .show();
    }

    @Override
    public void onCredentialsSet() {
    }

    @Override
    public void onRequestBadgeSuccess() {
        // dismissAllowingStateLoss lets the result arrive after the state has been saved, where a
        // plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onRequestBadgeError(String error) {
        // The binding may be null if the error arrives after the view is gone.
        if (binding != null) binding.invitationCode.setError(error);
    }

    @Override
    public void onRequestBadgeComplete() {
        closeLoading();
    }

    @Override
    public void onRemoveBadgeSuccess() {
    }

    @Override
    public void onRemoveBadgeError(String error) {
    }

    @Override
    public void onRemoveBadgeComplete() {
    }
}
