/*
 * Shows a full-screen prompt with fixed English text and three actions, each of which goes through
 * close. close records a first-visit flag for the download notification feature and dismisses the
 * dialog. The download button also asks the host activity's navigation manager to open an external
 * app by a package id from resources.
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

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.activity.MainActivity2;
import com.ixvivik.insidetesla.databinding.FragmentTeslaOneDownloadBinding;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;

/**
 * Home's first-visit prompt to get the app. Download and close end the first visit; remind me leaves it for next time.
 */
public class TeslaOneDownloadFragment extends BaseDialogFragment {

    public static TeslaOneDownloadFragment newInstance() {
        return new TeslaOneDownloadFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window is stretched to full screen on every resume, once it exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a dialog there is nothing to show, so the fragment stops acting as a dialog and
        // returns no view.
        if (getDialog() == null) {
            setShowsDialog(false);
            return null;
        }
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        FragmentTeslaOneDownloadBinding binding = FragmentTeslaOneDownloadBinding.inflate(inflater, container, false);
        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());
        // The texts are fixed in code rather than taken from string resources.
        binding.title.setText("Get the app");
        binding.description.setText("The new home for your work tools. Download it now to stay up to date.");
        binding.downloadButton.setText("Download");
        binding.remindMeButton.setText("Remind Me Later");
        binding.downloadButton.setOnClickListener(v -> {
            // close runs first, so the flag is stored and the dialog dismissed whether or not the
            // app can be opened.
            close(false);
            // With any other host activity, download only closes the prompt.
            if (getActivity() instanceof MainActivity2) {
                ((MainActivity2) getActivity()).navigationManager.openExternalApp(getString(R.string.package_id_tesla_one));
            }
        });
        binding.closeImage.setOnClickListener(v -> close(false));
        binding.remindMeButton.setOnClickListener(v -> close(true));
        return binding.getRoot();
    }

    private void close(boolean showAgain) {
        // The boolean is stored as the feature's first-visit state: remind me passes true, while
        // download and the close image pass false.
        SessionHelper.setFirstVisit(FeatureType.DOWNLOAD_TESLA_ONE_NOTIFICATION, showAgain);
        dismiss();
    }
}
