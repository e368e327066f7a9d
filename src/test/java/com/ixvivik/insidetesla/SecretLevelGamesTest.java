/*
 * Robolectric tests open the secret-level menu and each mini-game through LoginActivity's
 * navigation manager, then simulate taps, drags and elapsed time to check what each screen shows.
 * Each test starts from a freshly built activity in demo mode. The helpers idle the main looper
 * after every navigation so fragment transactions finish before current() reads the fragment in
 * the login layout container. Touches are raw MotionEvents sent straight to views, and timed
 * rounds are advanced by moving the paused looper's clock instead of waiting.
 */
package com.ixvivik.insidetesla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvivik.insidetesla.activity.LoginActivity;
import com.ixvivik.insidetesla.customViews.secretLevel.TraceView;
import com.ixvivik.insidetesla.enums.FragmentType;
import com.ixvivik.insidetesla.enums.RequestCodeType;
import com.ixvivik.insidetesla.fragment.FlappyAvianFragment;
import com.ixvivik.insidetesla.fragment.RapidFireTestFragment;
import com.ixvivik.insidetesla.fragment.ReactionTestFragment;
import com.ixvivik.insidetesla.fragment.TraceFragment;
import com.ixvivik.insidetesla.fragment.WordieFragment;
import com.ixvivik.insidetesla.helper.SessionHelper;
import com.ixvivik.insidetesla.model.configuration.Session;
import com.ixvivik.insidetesla.model.secretLevel.flappyAvian.FlappyAvianSprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The secret level menu and each game, reached from the login screen's NavigationManager as LoginFragment does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecretLevelGamesTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Demo mode is switched on before the activity is built, so the activity starts with it
        // already set.
        Session.setDemoMode(true);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling runs anything that setup() posted to the main looper before a test starts
        // touching views.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every screen in these tests is hosted in the login layout container, so this returns
     * whichever fragment the last transaction left on top.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.loginActivityLayout);
    }

    /**
     * Opening a game can show a dialog first; the second idle lets closeDialogs take effect so
     * later touches reach the game view and not a dialog.
     */
    private Fragment open(FragmentType type) {
        activity.navigationManager.openFragment(type);
        idle();
        activity.navigationManager.closeDialogs();
        idle();
        return current();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event has zero meta state and its down time equals its event time, as for a single
        // new touch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycling after dispatch hands the event back to the MotionEvent pool once the view is
        // done with it.
        event.recycle();
    }

    @Test
    public void secretLevelListsTheFiveGamesAndOpensThem() {
        View root = open(FragmentType.SECRET_LEVEL).requireView();
        int[] ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        // This array runs in the same order as ids, so button i is expected to open games[i].
        Class<?>[] games = {FlappyAvianFragment.class, WordieFragment.class, ReactionTestFragment.class, RapidFireTestFragment.class, TraceFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // The view is looked up again on every pass because the menu comes back from the back
            // stack after each game.
            Button button = current().requireView().findViewById(ids[i]);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertFalse(button.getText().toString().isEmpty());
            button.performClick();
            idle();
            assertTrue(games[i].isInstance(current()));
            // Popping returns to the secret-level menu so the next button can be clicked.
            activity.getSupportFragmentManager().popBackStackImmediate();
            idle();
        }
        assertNotNull(root);
    }

    /** The Konami code on the login logo: drags up, up, down, down, left, right, left, right, then B and A, then "Secret level". */
    @Test
    public void konamiCodeOnTheLoginLogoOpensTheSecretLevel() {
        View logo = activity.findViewById(R.id.insideTeslaLogo);
        // Each pair is an x,y end offset from a touch that starts at 0,0. An offset of 5000 px
        // makes the drag direction plain. For example, {0, -5000} is a drag straight up.
        float[][] drags = {{0, -5000}, {0, -5000}, {0, 5000}, {0, 5000}, {-5000, 0}, {5000, 0}, {-5000, 0}, {5000, 0}};
        for (float[] d : drags) {
            // These events are not recycled and all use time 0; only their positions matter here.
            logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, d[0], d[1], 0));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secretButtonLayout).getVisibility());
        activity.findViewById(R.id.buttonBImage).performClick();
        activity.findViewById(R.id.buttonAImage).performClick();
        Button secret = activity.findViewById(R.id.demoButton);
        assertEquals(activity.getString(R.string.title_secret_level), secret.getText().toString());
        secret.performClick();
        idle();
        assertTrue(current() instanceof com.ixvivik.insidetesla.fragment.SecretLevelFragment);
    }

    @Test
    public void flappyAvianStartsFallsAndScores() {
        FlappyAvianSprite sprite = new FlappyAvianSprite();
        int y = sprite.getY();
        // update adds its argument to y, so -28 from y gives y - 28.
        sprite.update(-28);
        assertEquals(y - 28, sprite.getY());
        sprite.setStatus(false);
        assertFalse(sprite.isAlive());

        activity.navigationManager.openFragment(FragmentType.FLAPPY_AVIAN);
        idle();
        FlappyAvianFragment game = (FlappyAvianFragment) current();
        // Opening the game shows a message dialog under this tag before play begins.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_message"));
        // This stands in for pressing the dialog's second button with the start request code,
        // which starts the game.
        game.onMessageListenerButton2Clicked(RequestCodeType.SECRET_LEVEL_FLAPPY_AVIAN_START.getValue());
        idle();
        assertTrue(game.requireView().findViewById(R.id.gameView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // With a score of 3, the score dialog reuses the same message tag.
        game.showScoreDialog(3);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_message"));
    }

    @Test
    public void reactionTestMeasuresAndKeepsHighScore() {
        View root = open(FragmentType.REACTION_TEST).requireView();
        TextView button = root.findViewById(R.id.buttonView);
        assertEquals("Start", button.getText().toString());
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        touch(button, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("Wait", button.getText().toString());
        // Thirteen seconds of looper time goes past the random wait, so the delayed prompt has run
        // by the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals("Tap!", button.getText().toString());
        // Pressing down while "Tap!" is shown ends the round and puts the measured time in
        // milliseconds on the button.
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(button.getText().toString().contains("ms"));
        assertTrue(((TextView) root.findViewById(R.id.highScoreText)).getText().toString().startsWith("High Score:"));
        // The result is stored under the "reaction_test" key, so a saved high score exists after
        // one round.
        assertNotNull(SessionHelper.getHighScore("reaction_test"));

        // Leaving during a round's wait: the pending prompt must not run once the screen is gone.
        TextView again = open(FragmentType.REACTION_TEST).requireView().findViewById(R.id.buttonView);
        touch(again, MotionEvent.ACTION_DOWN, 1, 1);
        touch(again, MotionEvent.ACTION_UP, 1, 1);
        activity.getSupportFragmentManager().popBackStackImmediate();
        // There is no assertion here; the test passes only if the delayed callback runs without
        // throwing after the fragment has been popped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
    }

    @Test
    public void rapidFireCountsTapsAndShowsScore() {
        View root = open(FragmentType.RAPID_FIRE_TEST).requireView();
        TextView button = root.findViewById(R.id.buttonView);
        touch(button, MotionEvent.ACTION_DOWN, 1, 1);
        touch(button, MotionEvent.ACTION_UP, 1, 1);
        // The loop polls in 500 ms steps, for at most 20 seconds of looper time, until the random
        // wait ends and the button asks for taps.
        for (int i = 0; i < 40 && !"Tap!".contentEquals(button.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("Tap!", button.getText().toString());
        for (int i = 0; i < 5; i++) {
            touch(button, MotionEvent.ACTION_DOWN, 1, 1);
            touch(button, MotionEvent.ACTION_UP, 1, 1);
        }
        // Thirty seconds is long enough for the timed tapping round to end and show its score.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(button.getText().toString().startsWith("Score: "));
        assertTrue(((TextView) root.findViewById(R.id.highScoreText)).getText().toString().startsWith("High Score:"));
    }

    @Test
    public void wordieOpensWithBoardAndKeyboard() {
        View root = open(FragmentType.WORDIE).requireView();
        assertTrue(current() instanceof WordieFragment);
        assertNotNull(root.findViewById(R.id.wordieKeyboard));
        assertNotNull(root.findViewById(R.id.wordLayout1));
    }

    @Test
    public void tracerDrawsAndErases() {
        View root = open(FragmentType.TRACER).requireView();
        TraceView trace = root.findViewById(R.id.traceView);
        // The view is measured and laid out at exactly 200 by 200 so snapshot gets a non-zero size
        // to build a bitmap from.
        trace.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        trace.layout(0, 0, 200, 200);
        trace.setPaintAlpha(255);
        assertEquals(255, trace.getPaintAlpha());
        // The snapshot taken before any touch is the reference for an empty canvas.
        Bitmap blank = snapshot(trace);
        touch(trace, MotionEvent.ACTION_DOWN, 20, 100);
        touch(trace, MotionEvent.ACTION_MOVE, 180, 100);
        touch(trace, MotionEvent.ACTION_UP, 180, 100);
        Bitmap drawn = snapshot(trace);
        // Pixel 100,100 lies on the horizontal stroke from x 20 to 180 at y 100, so it changes
        // once that stroke is drawn.
        assertNotEquals(blank.getPixel(100, 100), drawn.getPixel(100, 100));
        root.findViewById(R.id.eraseButton).performClick();
        touch(trace, MotionEvent.ACTION_DOWN, 20, 100);
        touch(trace, MotionEvent.ACTION_MOVE, 180, 100);
        touch(trace, MotionEvent.ACTION_UP, 180, 100);
        // After erase mode is on, tracing the same stroke leaves the centre pixel as it was on the
        // blank canvas.
        assertEquals(blank.getPixel(100, 100), snapshot(trace).getPixel(100, 100));
    }

    private static Bitmap snapshot(View view) {
        // ARGB_8888 keeps the full colour and alpha of each pixel, so the pixel comparisons are
        // exact.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
