/*
 * Hosts the game view full screen and drives it through message dialogs, passing itself as the
 * listener and telling dialogs apart by request code. On creation it hides the toolbar and opens
 * the instructions dialog, whose second button starts the game. When a game ends, the view reports
 * the score, which opens a score dialog. That dialog's first button stops the game and navigates
 * back.
 */
package com.ixvivik.insidetesla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvivik.insidetesla.R;
import com.ixvivik.insidetesla.customViews.secretLevel.FlappyAvianGameView;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.model.ui.ConfirmationItem;

public class FlappyAvianFragment extends BaseLogFragment implements MessageListenerFragment.OnMessageButtonSelectedListener {

    // region Fields
    private FlappyAvianGameView gameView;
    // endregion

    public FlappyAvianFragment() {}

    public static FlappyAvianFragment newInstance() {
        FlappyAvianFragment fragment = new FlappyAvianFragment();
        return fragment;
    }

    // region Life Cycle Events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flappy_avian, container, false);

        setupFragment("Flappy Avian", true);
        showToolbar(false);
        setViews(view);
        setListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    // endregion

    // region Setup methods
    public void setViews(View view) {
        // Views
        gameView = view.findViewById(R.id.gameView);
    }

    public void setListeners() {
        // The end listener is registered before the instructions open, so every game started
        // afterwards reports its score to the dialog.
        gameView.setOnGameEndListener(this::showScoreDialog);
        openInstructions();
    }
    // endregion

    // region Open/close methods (non-drawer)
    @Override
    public void onPause() {
        super.onPause();
    }
    // endregion

    // region Message Dialog Callback methods (on Button Selected)
    @Override
    public void onMessageListenerButton1Clicked(int messageDialogRequestCode) {
        closeDialogs();
        // Only the score dialog acts on the first button, since the instructions dialog sets no
        // first button text.
        if (messageDialogRequestCode == RequestCodeType.SECRET_LEVEL_FLAPPY_AVIAN_END.getValue()) {
            gameView.stopGame();
            navigationManager.navigateBack(getActivity());
        }
    }

    @Override
    public void onMessageListenerButton2Clicked(int messageDialogRequestCode) {
        // Dialogs are closed for every request code before acting on it. The instructions code
        // starts the game.
        closeDialogs();
        if (messageDialogRequestCode == RequestCodeType.SECRET_LEVEL_FLAPPY_AVIAN_START.getValue()) {
            gameView.startGame();
        } else if (messageDialogRequestCode == RequestCodeType.SECRET_LEVEL_FLAPPY_AVIAN_END.getValue()) {

        }
    }
    // endregion

    // region Open Dialogs
    public void showScoreDialog(int score) {
        // The score dialog maps Back to the first-button handler and Try Again to the second, and
        // turns the celebration effect on.
        ConfirmationItem message = new ConfirmationItem();
        message.title = "Wow!";
        message.description = "Score: " + score;
        message.buttonText1 = "Back";
        message.buttonText2 = "Try Again!";
        message.celebrate = true;
        openMessageDialog(this, RequestCodeType.SECRET_LEVEL_FLAPPY_AVIAN_END.getValue(), message);
    }

    public void openInstructions() {
        // Only a second button is set here, so the onMessageListenerButton2Clicked handler handles
        // it with the start code.
        ConfirmationItem message = new ConfirmationItem();
        message.title = "Flappy Avian";
        message.description = "Tap the screen to keep your little avian up in the air. Avoid obstacles for a higher score.";
        message.buttonText2 = "Start!";
        message.imageResourceId = R.drawable.ic_info_blue;
        message.celebrate = false;
        openMessageDialog(this, RequestCodeType.SECRET_LEVEL_FLAPPY_AVIAN_START.getValue(), message);
    }
    // endregion
}
