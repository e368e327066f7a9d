/*
 * Runs a press-and-release button game whose logic lives in RapidFireTestViewModel, while this
 * fragment mirrors the model's state and forwards touches to it. onCreateView fetches the view
 * model before setListeners, which subscribes to its scale, color, game state, label, enabled and
 * high-score streams with the view lifecycle owner, so the observers stop when the view is
 * destroyed. Each press plays a sound from a SoundPool that is built per view and released in
 * onDestroyView. An info dialog opens once listeners are in place, and either dialog button just
 * closes it.
 */
package com.ixvivik.insidetesla.fragment;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.viewmodel.RapidFireTestViewModel;

public class RapidFireTestFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {

    // View Model
    private RapidFireTestViewModel viewModel;

    // Views
    private TextView buttonView;
    private TextView highScoreText;

    // Sound Data
    private SoundPool soundPool;
    /**
     * Id returned by SoundPool.load; it stays 0 when no context was attached at load time.
     */
    private int jumpSoundId;

    /**
     * Constructor using newInstance
     * @return New fragment
     */
    public static RapidFireTestFragment newInstance() {
        return new RapidFireTestFragment();
    }

    /*---------------------*/
    /* Fragment Callbacks */
    /*-------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rapid_fire_test, container, false);

        // create ViewModel instance
        viewModel = getViewModel(RapidFireTestViewModel.class);

        // Set up views and listeners
        setupFragment(getString(R.string.title_rapid_fire_test), true);
        showToolbar(true);
        // setViews runs before setListeners because the observers and the touch listener write to
        // buttonView and highScoreText.
        setViews(root);
        setListeners();

        // return create view
        return root;
    }

    @Override
    public void onDestroyView() {
        // setListeners builds a new pool each time the view is created, so the pool is released
        // with the view, and the field is cleared so a second call does not release it again.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroyView();
    }

    /**
     * Both dialog buttons only close the dialog; requestCode is ignored.
     */
    @Override
    public void onMessageListenerButton1Clicked(int requestCode) {
        closeDialogs();
    }

    @Override
    public void onMessageListenerButton2Clicked(int requestCode) {
        closeDialogs();
    }

    /*-------------------*/
    /* View Initializer */
    /*-----------------*/

    /**
     * Instantiate appropriate views
     * @param view Containing root view
     */
    public void setViews(View view) {
        buttonView = view.findViewById(R.id.buttonView);
        highScoreText = view.findViewById(R.id.highScoreText);
    }

    /*---------------------*/
    /* Listener Initializer */
    /*-------------------*/

    /**
     * instantiate listeners
     */
    public void setListeners() {
        // button view scale
        viewModel.getButtonScaleSize().observe(getViewLifecycleOwner(), scale -> { buttonView.setScaleX(scale); buttonView.setScaleY(scale); });

        // button view color
        viewModel.getButtonColor().observe(getViewLifecycleOwner(), resId -> {
            // Values of 0 or less are skipped because they are not valid color resource ids.
            if (resId <= 0) return;
            buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), resId));
            buttonView.invalidate();
        });

        // This observer and the color observer both set the background tint, so whichever emits
        // last decides the color: START gives the negative tint, END the positive tint and any
        // other state the neutral background.
        viewModel.getGameState().observe(getViewLifecycleOwner(), gameStatusType -> {
            switch (gameStatusType) {
                case START:
                    buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_secondary_negative));
                    break;
                case END:
                    buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_secondary_positive));
                    break;
                default:
                    buttonView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.dark_background_secondary));
                    break;
            }
        });

        // button view string
        viewModel.getButtonString().observe(getViewLifecycleOwner(), s -> buttonView.setText(s));

        // button enabled
        viewModel.isButtonEnabled().observe(getViewLifecycleOwner(), b -> buttonView.setEnabled(b));

        // high score text visibility
        viewModel.isHighScoreShowing().observe(getViewLifecycleOwner(), b -> highScoreText.setVisibility(b ? View.VISIBLE : View.GONE));

        // high score string
        viewModel.getHighScoreString().observe(getViewLifecycleOwner(), s -> highScoreText.setText(s));

        // set sound effect attributes
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // At most three streams play at once, so sounds from fast repeated presses can overlap.
        soundPool = new SoundPool.Builder().setMaxStreams(3).setAudioAttributes(audioAttributes).build();
        // SoundPool loads asynchronously, so a press that comes before loading finishes may play
        // nothing.
        if (getContext() != null) jumpSoundId = soundPool.load(requireContext(), R.raw.jump_1, 1);

        // handle touch listener
        buttonView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                viewModel.onButtonUp();
            }
            else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Plays the jump sound at full left and right volume, priority 0, no loop and
                // normal rate, before telling the view model about the press.
                soundPool.play(jumpSoundId, 1.f, 1.f, 0, 0, 1.f);
                viewModel.onButtonDown();
            }
            // Returning true consumes ACTION_DOWN, which is what makes the framework deliver the
            // later ACTION_UP to this listener.
            return true;
        });

        // open message dialog
        openMessageDialog(string(R.string.text_rapid_fire_test_desc_short),
                string(R.string.text_rapid_fire_test_desc_long), R.drawable.ic_info_blue);

    }

}
