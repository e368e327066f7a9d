/*
 * Shows a full-screen dialog that holds one time-off child screen at a time in R.id.frameLayout
 * and changes the header title and footer buttons to match it. With no LeaveRequestDetail argument
 * it opens on the request form, and with one it opens on the detail screen. The footer lists built
 * by TimeOffRequestViewModel call the private methods here, which move between screens: form to
 * confirmation (added on the back stack, so back() can pop it), detail to edit form, and detail to
 * a cancel prompt. Submit, save and cancel all open the loading indicator. setViews must run
 * before setListeners, because setListeners reads headerView and footerView.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.FooterView;
import com.ixvivik.insidetesla.customViews.HeaderView;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.StringHelper;
import com.ixvivik.insidetesla.model.timeOff.LeaveRequestDetail;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;
import com.ixvivik.insidetesla.viewmodel.TimeOffRequestViewModel;

public class TimeOffDialogFragment extends BaseDialogFragment {

    /**
     * Bundle key under which newInstance stores the request detail and onCreate reads it back.
     */
    private static final String REQUEST_DETAIL = "requestDetail";

    private HeaderView headerView;
    private FooterView footerView;
    private TimeOffRequestViewModel viewModel;

    /**
     * Null means a new request: setListeners then shows the request form instead of the detail
     * screen.
     */
    private LeaveRequestDetail requestDetail;

    // Constructors **************************************************************************** //

    public static TimeOffDialogFragment newInstance(LeaveRequestDetail requestDetail) {
        TimeOffDialogFragment fragment = new TimeOffDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(REQUEST_DETAIL, requestDetail);
        fragment.setArguments(args);
        return fragment;
    }

    // Fragments Lifecycle ********************************************************************* //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only if the fragment was built without newInstance; requestDetail
        // then stays null and the dialog opens in new-request mode.
        if (getArguments() != null) {
            requestDetail = getArguments().getParcelable(REQUEST_DETAIL);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to fill the screen on both axes every time the fragment
        // resumes; the checks skip this when there is no dialog or window yet.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a dialog this turns dialog mode off and returns no view, so nothing is inflated
        // and setListeners never runs.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }

        if (getDialog().getWindow() != null) {
            // Window.requestFeature has to be called before the window gets content, so it comes
            // before inflation; ColorDrawable(0) is fully transparent, so only the layout's own
            // background shows.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        View v = inflater.inflate(R.layout.fragment_template_full_dialog, container);
        setStyle(STYLE_NO_TITLE, R.style.MessageDialog);

        // The ViewModel is scoped to this dialog fragment, so its footer lists live as long as the
        // dialog.
        viewModel = new ViewModelProvider(this).get(TimeOffRequestViewModel.class);

        setViews(v);
        // Posting defers setListeners to a later pass of the UI message queue, after onCreateView
        // has returned the view.
        v.post(this::setListeners);
        return v;
    }

    // Public Methods ************************************************************************** //

    public void setViews(View v) {
        headerView = v.findViewById(R.id.headerView);
        footerView = v.findViewById(R.id.footerView);

        v.setBackgroundColor(ColorHelper.backgroundPrimary());
    }

    /**
     * Chooses the first screen from requestDetail and attaches the header close button, which
     * dismisses the whole dialog whichever screen is showing.
     */
    public void setListeners() {

        // Set Header
        headerView.setButton(this::dismiss);

        // Each child gets the footer height so it can pad its content and keep the last fields
        // from sitting under the footer.
        if (requestDetail == null) {
            // Draw Request Fragment
            TimeOffRequestFragment requestFragment =
                    TimeOffRequestFragment.newInstance(null, footerView.getFooterHeight());
            // replace without addToBackStack, so this first screen is the base of the stack and
            // back() can never pop it.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, requestFragment).commit();

            // Change title and footer
            headerView.setTitle(getString(R.string.title_request_time_off));
            // The new-request footer calls showConfirmation to go forward and dismiss to close.
            footerView.drawButtons(viewModel.generateRequestFooterList(
                    this::showConfirmation, this::dismiss));

        } else {
            // Draw Detail Fragment
            TimeOffDetailFragment detailFragment = TimeOffDetailFragment.newInstance(
                    requestDetail, footerView.getFooterHeight());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, detailFragment).commit();

            // Change title and footer
            headerView.setTitle(getString(R.string.title_time_off_details));
            // The detail footer calls editRequest to switch to the edit form and openCancelMessage
            // to ask before cancelling.
            footerView.drawButtons(viewModel.generateDetailFooterList(
                    this::editRequest, this::openCancelMessage));
        }
    }

    // Private Methods ************************************************************************* //

    // Time Off Request Screen

    private void showConfirmation() {
        // Draw Confirmation Fragment
        TimeOffConfirmationFragment confirmationFragment =
                TimeOffConfirmationFragment.newInstance(requestDetail, footerView.getFooterHeight());
        // Adds the confirmation screen on top of the form and records it on the back stack, so
        // popping it slides the untouched form back in; the four animations are enter, exit, pop
        // enter and pop exit.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .addToBackStack(null)
                .add(R.id.frameLayout, confirmationFragment).commit();

        // Change footer
        footerView.drawButtons(viewModel.generateConfirmFooterList(this::submitRequest, this::back));
    }

    // Time Off Detail Screen

    private void editRequest() {
        // Draw Request Fragment
        TimeOffRequestFragment requestFragment =
                TimeOffRequestFragment.newInstance(requestDetail, footerView.getFooterHeight());
        // Replaces the detail screen without a back stack entry, so no pop returns to it; the form
        // gets the same requestDetail and fills its fields.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, requestFragment).commit();

        // Change title and footer
        headerView.setTitle(getString(R.string.title_edit_time_off));
        footerView.drawButtons(viewModel.generateEditFooterList(this::saveRequest, this::dismiss));
    }

    // Time Off Confirmation Fragment

    private void submitRequest() {
        // Opens the loading indicator and then dismisses the dialog.
        openLoading();
        dismiss();
    }

    // Helper Methods

    private void saveRequest() {
        // Same two steps as submitRequest, reached from the edit footer.
        openLoading();
        dismiss();
    }

    private void back() {
        // popBackStack runs asynchronously, but the footer is rebuilt at once with the same
        // new-request buttons that setListeners draws.
        getChildFragmentManager().popBackStack();
        footerView.drawButtons(viewModel.generateRequestFooterList(
                this::showConfirmation, this::dismiss));
    }

    private void openCancelMessage() {
        // Button 1 (back, high-contrast colour) only closes the prompt; button 2 (confirm,
        // negative colour) runs cancelRequest.
        ConfirmationItem confirmationItem = new ConfirmationItem();
        confirmationItem.title = StringHelper.getString(R.string.subtitle_time_off_cancel_time_off_Request);
        confirmationItem.buttonText1 = StringHelper.getString(R.string.button_back);
        confirmationItem.buttonText2 = StringHelper.getString(R.string.button_confirm);
        confirmationItem.buttonColor1 = ColorHelper.foregroundHighContrast();
        confirmationItem.buttonColor2 = ColorHelper.foregroundNegative();

        openMessageDialog(confirmationItem, new MessageConfirmationFragment.OnButtonClickListener() {
            @Override
            public void onButton1Clicked() {
                closeMessageDialog();
            }

            @Override
            public void onButton2Clicked() {
                cancelRequest();
            }

            @Override
            public void onBackPressed() {
            }
        });
    }

    /**
     * Opens the loading indicator and closes the prompt, leaving the time-off dialog itself open.
     */
    private void cancelRequest() {
        openLoading();
        closeMessageDialog();
    }
}
