/*
 * Plays a video whose URL comes from the arguments, with the player held in MediaPlayerViewModel.
 * The view model's live data hands each player to the player view and each audio-focus request to
 * onAudioFocusRequest. onStart asks the view model for a player when there is none. onStop saves
 * the position and the play-when-ready flag, releases the player and gives up audio focus.
 */
package com.ixvivik.insidetesla.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.exoplayer.ExoPlayer;

import com.ixvivik.insidetesla.databinding.FragmentMediaPlayerBinding;
import com.ixvivik.insidetesla.enums.AudioFocusRequestType;
import com.ixvivik.insidetesla.viewmodel.MediaPlayerViewModel;

/**
 * Plays one video URL; the player lives in MediaPlayerViewModel and is rebuilt on each start, resuming where it stopped.
 */
public class MediaPlayerFragment extends BaseLogFragment {

    private static final String VIDEO_URL = "videoUrl";

    private String videoUrl;
    private MediaPlayerViewModel viewModel;
    private FragmentMediaPlayerBinding binding;
    private AudioManager audioManager;
    /**
     * Pauses only on a permanent focus loss; transient loss and ducking leave playback running. It
     * reads viewModel, so it relies on onCreateView having set it.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        ExoPlayer player = viewModel.getExoPlayerLiveData().getValue();
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && player != null) player.setPlayWhenReady(false);
    };

    public static MediaPlayerFragment newInstance(String videoUrl) {
        MediaPlayerFragment fragment = new MediaPlayerFragment();
        Bundle args = new Bundle();
        args.putString(VIDEO_URL, videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoUrl = getArguments().getString(VIDEO_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMediaPlayerBinding.inflate(inflater, container, false);
        viewModel = getViewModel(MediaPlayerViewModel.class);
        audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        // The bottom navigation bar is hidden so the player gets the screen.
        setupFragment("", true);
        showBottomNavBar(false);
        // Both observers are tied to the view lifecycle, so a destroyed view stops receiving
        // players and focus requests.
        viewModel.getExoPlayerLiveData().observe(getViewLifecycleOwner(), player -> binding.playerView.setPlayer(player));
        viewModel.getAudioFocusRequest().observe(getViewLifecycleOwner(), this::onAudioFocusRequest);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A player is built only when none exists, so an existing one is not replaced.
        if (viewModel.getExoPlayerLiveData().getValue() == null) {
            viewModel.initializePlayer(requireContext(), videoUrl);
        }
    }

    @Override
    public void onStop() {
        ExoPlayer player = viewModel.getExoPlayerLiveData().getValue();
        if (player != null) {
            // Position and play state are saved before the release, because they are read from the
            // player that is about to go.
            viewModel.setPositionAndState(player.getCurrentPosition(), player.getPlayWhenReady());
            viewModel.releasePlayer();
        }
        // Focus is given up on every stop, whether or not it was requested.
        onAudioFocusRequest(AudioFocusRequestType.ABANDON);
        super.onStop();
    }

    @SuppressWarnings("deprecation")
    private void onAudioFocusRequest(AudioFocusRequestType type) {
        // Any type other than REQUEST gives up focus; the older stream-based focus calls are used,
        // hence the warning suppression.
        if (type == AudioFocusRequestType.REQUEST) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(focusListener);
        }
    }
}
