/*
 * Shows a modal dialog with a message from its arguments beside an animated image, in an untitled
 * transparent window; it has no buttons of its own.
 */
package com.ixvivik.insidetesla.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvivik.insidetesla.databinding.FragmentLoadingBinding;
import com.ixvivik.insidetesla.helper.AnimationHelper;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;

/**
 * Modal loading dialog: a pulsing image and a message. The back key closes it; otherwise the
 * navigation manager removes it.
 */
public class LoadingFragment extends BaseDialogFragment {
    private static final String MESSAGE = "message";

    public static LoadingFragment newInstance(String message) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Only touches outside are turned off here, so the back key can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        FragmentLoadingBinding binding = FragmentLoadingBinding.inflate(inflater, container, false);
        // Missing arguments give an empty message instead of a failure.
        binding.loadingText.setText(getArguments() != null ? getArguments().getString(MESSAGE) : "");
        binding.loadingText.setTextColor(ColorHelper.foregroundHighContrast());
        binding.loadingText.setTextSize(TextSizeHelper.normal());
        // The animation starts once, when the view is created.
        AnimationHelper.bounceScaleFadeInOut(binding.loadingImage, getContext(), false, true);
        return binding.getRoot();
    }
}
