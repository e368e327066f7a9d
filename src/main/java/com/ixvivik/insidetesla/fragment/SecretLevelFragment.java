/*
 * Builds the games menu: each of five buttons gets a title, a visibility taken from the session's
 * feature flags, and a click that opens the matching fragment through the navigation manager.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.databinding.FragmentSecretLevelBinding;
import com.ixvivik.insidetesla.enums.FeatureType;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.helper.ColorHelper;
import com.ixvivik.insidetesla.helper.SessionHelper;

/**
 * Menu of the hidden games; a game's button shows only while its feature is active.
 */
public class SecretLevelFragment extends BaseLogFragment {

    public static SecretLevelFragment newInstance() {
        return new SecretLevelFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSecretLevelBinding binding = FragmentSecretLevelBinding.inflate(inflater, container, false);
        setupFragment(R.string.title_secret_level, true);
        showToolbar(true);
        binding.getRoot().setBackgroundColor(ColorHelper.backgroundPrimary());
        // Two titles are fixed strings, while the other three come from string resources.
        setGame(binding.button1, "Flappy Avian", FeatureType.FLAPPY_AVIAN, FragmentType.FLAPPY_AVIAN);
        setGame(binding.button2, string(R.string.title_daily_wordie), FeatureType.WORDIE, FragmentType.WORDIE);
        setGame(binding.button3, string(R.string.title_reaction_test), FeatureType.REACTION_TEST, FragmentType.REACTION_TEST);
        setGame(binding.button4, string(R.string.title_rapid_fire_test), FeatureType.RAPID_FIRE_TEST, FragmentType.RAPID_FIRE_TEST);
        setGame(binding.button5, "Doodler", FeatureType.TRACER, FragmentType.TRACER);
        return binding.getRoot();
    }

    private void setGame(Button button, String title, FeatureType featureType, FragmentType fragmentType) {
        button.setText(title);
        // GONE removes the button from the layout so hidden games leave no gap. The flags are read
        // only when the view is built, so a change appears only after it is rebuilt.
        button.setVisibility(SessionHelper.isFeatureActive(featureType) ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> navigationManager.openFragment(fragmentType));
    }
}
