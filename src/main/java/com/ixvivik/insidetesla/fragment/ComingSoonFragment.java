/*
 * Placeholder screen whose title and back-button flag travel in the fragment arguments.
 * onCreateView reads them back to set up the toolbar, then styles the "coming soon" text with the
 * low-contrast theme colour and the large text size.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.databinding.FragmentComingSoonBinding;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.TextSizeHelper;

/**
 * Placeholder screen for features not available yet; optionally titled, with or without a back
 * button.
 */
public class ComingSoonFragment extends BaseLogFragment {
    private static final String TITLE = "title";
    private static final String SHOW_BACK_BUTTON = "showBackButton";

    /**
     * Untitled, with a back button.
     */
    public static ComingSoonFragment newInstance() {
        return newInstance("", true);
    }

    public static ComingSoonFragment newInstance(String title, Boolean showBackButton) {
        ComingSoonFragment fragment = new ComingSoonFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        // A null flag counts as true, so only an explicit false hides the back button.
        args.putBoolean(SHOW_BACK_BUTTON, showBackButton == null || showBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentComingSoonBinding binding = FragmentComingSoonBinding.inflate(inflater, container, false);
        // Missing arguments fall back to an empty title and a shown back button, the same as the
        // no-argument factory.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        setupFragment(args.getString(TITLE, ""), args.getBoolean(SHOW_BACK_BUTTON, true));

        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());
        binding.comingSoonText.setText(R.string.text_coming_soon);
        binding.comingSoonText.setTextColor(ColorHelper.foregroundLowContrast());
        binding.comingSoonText.setTextSize(TextSizeHelper.large());
        return binding.getRoot();
    }
}
