/*
 * Plays a scripted user against the real app inside Robolectric, after starting a Salto lock
 * simulator and a badge door reader and making Bluetooth and biometrics look present. stack
 * mirrors the activity back stack: open pauses the top and sets up the next, and settle advances
 * the main looper in 100 ms steps with real sleeps. Each settle step also opens activities the app
 * started, drops finishing ones and resumes the new top. roots gathers the on-screen windows of
 * the top activity, and find searches them by id name or text, recording touch spots that touch
 * and touch2 use. show draws those windows into a numbered PNG and prints their texts.
 */
package com.ixvivik.insidetesla;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvivik.insidetesla.activity.SplashActivity;
import com.ixvivik.insidetesla.service.MessagingService;
import com.mellarel.doorreader.DoorReader;
import com.mellarel.doorreader.SaltoLock;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The host's part for README's start command: launches SplashActivity, follows the activities the app starts,
 * runs the actions of -Dactions ("tap:idName|text[#n];drag:idName|text=dx,dy;type:idName=text;back;finger;wait:seconds;link:uri;push:key=value,...", ';'-separated),
 * and after each writes shots/NN.png and prints the screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Controllers in start order; the last one is the activity on screen, as returned by top().
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Activities that open() paused, so settle resumes each one only once and never pauses one
     * twice.
     */
    private final Set<Activity> paused = new HashSet<>();
    /** Where on a clickable view the text that named it stands (a list's row, say), for the finger to go down there. */
    private final java.util.Map<View, float[]> spots = new java.util.HashMap<>();
    /**
     * Next screenshot number: start is 00.png, the first action 01.png, and so on.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        // the phone's Bluetooth is on, and a Salto lock of the user's site (its site key signed the backend data's Salto key) stands at door 101
        RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().enable();
        // Granted up front so the app's Bluetooth permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        new SaltoLock("7CD3125EE2F0A91E4B97D025780CBA82", 101).start();
        // a badge door reader of the user's site (facility 11); it asks the badge cloud (setting insidetesla.badgecloud) for the keys of the credential a phone presents
        new DoorReader("http://" + System.getProperty("insidetesla.badgecloud"), 11, 1, "Main entrance", "Arm", "Disarm").start();
        // BiometricManager reports a strong biometric as available, for code that asks before
        // prompting.
        ShadowBiometricManager fingerprint = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        fingerprint.setCanAuthenticate(true);
        fingerprint.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // The older FingerprintManager also reports hardware with one enrolled fingerprint, for
        // code on that path.
        org.robolectric.shadows.ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // The app starts from SplashActivity; five seconds let it move on to whatever it opens
        // next before the first shot.
        open(Robolectric.buildActivity(SplashActivity.class));
        settle(5);
        show("start");
        // With no -Dactions, only the start screen is shot.
        String actions = System.getProperty("actions", "");
        for (String action : actions.split(";")) {
            action = action.trim();
            if (action.isEmpty()) continue;
            String arg = action.contains(":") ? action.substring(action.indexOf(':') + 1) : "";
            // A long press keeps the finger down while the looper runs for one second, past the
            // long-press timeout.
            if (action.startsWith("tap:")) touch(find(roots(), arg, false), 0, 0);
            else if (action.startsWith("hold:")) { View v = find(roots(), arg, false); long t = SystemClock.uptimeMillis(); v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0)); settle(1); v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0)); }
            else if (action.startsWith("double:")) { View v = find(roots(), arg, false); touch(v, 0, 0); touch2(v); }
            else if (action.startsWith("drag:")) {
                // "drag:list=0,-400" gives kv[0]="list" and d={"0","-400"}, a swipe 400 px upward
                // on that view.
                String[] kv = arg.split("=", 2), d = kv[1].split(",");
                touch(find(roots(), kv[0], false), Float.parseFloat(d[0]), Float.parseFloat(d[1]));
            }
            else if (action.startsWith("type:")) {
                // Splits at the first "=" only, so the typed text may itself contain "=".
                String[] kv = arg.split("=", 2);
                ((EditText) find(roots(), kv[0], true)).setText(kv[1]);
            } else if (action.startsWith("done:")) ((EditText) find(roots(), arg, true)).onEditorAction(EditorInfo.IME_ACTION_DONE);
            else if (action.equals("back")) {
                // as the device's back key: to the window on top (a dialog's runs its key listener, else cancels), else the activity
                View window = roots().get(roots().size() - 1);
                // The top activity's decor being the last root means no dialog lies above it.
                if (window == top().get().getWindow().getDecorView()) top().get().onBackPressed();
                else for (int a : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) window.dispatchKeyEvent(new KeyEvent(a, KeyEvent.KEYCODE_BACK));
            }
            else if (action.equals("finger")) {
                // A BiometricPrompt session is answered first. If that throws, a pending
                // FingerprintManager authentication is made to succeed instead.
                try { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); }
                catch (RuntimeException e) { ((org.robolectric.shadows.ShadowFingerprintManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(android.hardware.fingerprint.FingerprintManager.class))).authenticationSucceeds(); }
            }
            else if (action.equals("allow")) {
                // Takes the top activity's last permission request; with none, continue skips the
                // settle and screenshot for this action.
                ShadowActivity.PermissionsRequest request = shadowOf(top().get()).getLastRequestedPermission();
                if (request == null) continue;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // A fresh int array is all zeros, which is PERMISSION_GRANTED for each requested
                // permission.
                top().get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
            else if (action.startsWith("link:")) {
                // The deep link is sent explicitly to LoginActivity from the top activity, so
                // settle's started-activity check opens it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
                intent.setClassName(top().get(), "com.ixvivik.insidetesla.activity.LoginActivity");
                top().get().startActivity(intent);
            } else if (action.startsWith("push:")) {
                // FCM hands the notification block over as gcm.n.* keys beside the data pairs
                RemoteMessage.Builder message = new RemoteMessage.Builder("launcher@fcm.googleapis.com").addData("gcm.n.e", "1");
                for (String pair : arg.split(",")) {
                    String[] kv = pair.split("=", 2);
                    // "push:title=Hi,body=Open,door=101" adds gcm.n.title, gcm.n.body and door.
                    // Values cannot hold commas, since pairs split on them.
                    message.addData(kv[0].equals("title") || kv[0].equals("body") ? "gcm.n." + kv[0] : kv[0], kv[1]);
                }
                // Each push gets a new service instance and is handed straight to
                // onMessageReceived.
                Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(message.build());
            } else if (action.startsWith("wait:")) settle(Integer.parseInt(arg));
            // Every action is followed by two seconds of settling and a screenshot named after it.
            settle(2);
            show(action);
        }
    }

    /** A finger down at the view's centre and up again moved by dx, dy: a tap when both are 0. */
    private void touch(View view, float dx, float dy) {
        // Uses the spot find recorded for this view (where its matching text sits), else the
        // view's centre.
        float[] spot = spots.getOrDefault(view, new float[]{view.getWidth() / 2f, view.getHeight() / 2f});
        float x = spot[0], y = spot[1];
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 4 ms apart for a drag: with dx=0, dy=-400 the finger rises 40 px per
        // step. A tap sends none.
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) view.dispatchTouchEvent(MotionEvent.obtain(now, now + 4 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        // UP at 50 ms comes after the last MOVE at 40 ms and ends at the full offset.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private void touch2(View view) {
        float[] spot = spots.getOrDefault(view, new float[]{view.getWidth() / 2f, view.getHeight() / 2f});
        // The second tap's events are stamped 150 ms later, after the first tap's UP at 50 ms, so
        // the view sees two separate taps.
        long now = SystemClock.uptimeMillis() + 150;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, spot[0], spot[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, spot[0], spot[1], 0));
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void open(ActivityController<? extends Activity> controller) {
        // paused.add returns false for an already-paused activity, so pause() is never called
        // twice on it.
        if (!stack.isEmpty() && paused.add(top().get())) top().pause();
        stack.add(controller);
        // setup() drives the new activity through create, start and resume.
        controller.setup();
    }

    /** Runs the main looper for the given seconds, opening each activity the app starts. */
    private void settle(int seconds) {
        // seconds*10 steps: settle(2) is 20 steps of 100 ms of looper time, each followed by 100
        // ms of wall time.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100); // lets the network and background threads answer in real time
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Checks from the top down and opens at most one started activity per step (break),
            // leaving any other to a later step.
            for (int j = stack.size() - 1; j >= 0; j--) {
                Intent next = shadowOf(stack.get(j).get()).getNextStartedActivity();
                // Intents without an explicit component are consumed here but not opened.
                if (next != null && next.getComponent() != null) {
                    try {
                        @SuppressWarnings("unchecked")
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                        open(Robolectric.buildActivity(cls, next));
                    } catch (ClassNotFoundException e) {
                        System.out.println("(not started: " + next + ")");
                    }
                    break;
                }
            }
            // Pauses each finishing activity unless open() already did, then stops and destroys it
            // and drops it from the stack. The != null only turns the chain into a boolean. The
            // size check skips removal when the stack holds a single controller.
            stack.removeIf(c -> c.get().isFinishing() && stack.size() > 1 && (paused.remove(c.get()) ? c : c.pause()).stop().destroy() != null);
            // Resumes the new top if open() had paused it.
            if (paused.remove(top().get())) top().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        // The hidden WindowManagerGlobal keeps the root view of every window added through a
        // WindowManager in mViews, read here by reflection.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> all = new ArrayList<>((List<View>) views.get(instance));
        Activity shown = top().get();
        // Keeps visible, attached windows whose context unwraps to the top activity, such as its
        // dialogs.
        all.removeIf(v -> v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow() || activityOf(v.getContext()) != shown);
        View own = top().get().getWindow().getDecorView();
        // The activity's decor goes first, so show sizes the bitmap from it and draws it
        // underneath. The last root is then the topmost window.
        if (!all.contains(own)) all.add(0, own);
        return all;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view with this id name or text; "key#n" takes the n-th such view on screen. */
    private View find(List<View> roots, String key, boolean editable) {
        // "OK#2" gives n=2 and name "OK"; plain "OK" gives n=1.
        int n = key.matches(".*#\\d+") ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        String name = key.matches(".*#\\d+") ? key.substring(0, key.lastIndexOf('#')) : key;
        List<View> found = new ArrayList<>();
        // Searches the topmost window first, so matches in a dialog come before matches beneath
        // it. Within a window the order is depth-first.
        for (int i = roots.size() - 1; i >= 0; i--) find(roots.get(i), name, editable, found);
        if (found.size() < n) throw new IllegalArgumentException("no view '" + key + "' on screen");
        return found.get(n - 1);
    }

    private void find(View v, String key, boolean editable, List<View> found) {
        // Invisible views and their whole subtrees are skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        // In editable mode only EditTexts match, and only by id. Text matching happens only when
        // not editable.
        if (v.getId() != View.NO_ID && (!editable || v instanceof EditText)) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id without a name.
                if (v.getResources().getResourceEntryName(v.getId()).equals(key)) found.add(v);
            } catch (RuntimeException ignored) {
                // ids made at run time have no name
            }
        }
        if (!editable && v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            found.add(clickable.isClickable() ? clickable : v);
            int[] a = new int[2], b = new int[2];
            v.getLocationInWindow(a);
            clickable.getLocationInWindow(b);
            // The text view's centre in the clickable's coordinates: text at (40,300), 100×20,
            // inside a row at (0,280) gives (90,30).
            spots.put(clickable.isClickable() ? clickable : v, new float[]{a[0] - b[0] + v.getWidth() / 2f, a[1] - b[1] + v.getHeight() / 2f});
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), key, editable, found);
        }
    }

    private void show(String step) throws Exception {
        List<View> roots = roots();
        // The top activity's decor sets the canvas size; Math.max keeps the bitmap at least 1×1
        // before layout.
        View base = roots.get(0);
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots) {
            // each window where the device puts it: its gravity and offset on the screen (Robolectric lays every window out at 0,0)
            android.graphics.Rect at = new android.graphics.Rect();
            if (root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams window) {
                // Gravity.apply turns the window's gravity and x, y offset into its rectangle on a
                // screen the size of the base.
                android.view.Gravity.apply(window.gravity, root.getWidth(), root.getHeight(), new android.graphics.Rect(0, 0, base.getWidth(), base.getHeight()), window.x, window.y, at);
                // and dims what lies under a dialog, as the device does
                if ((window.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawARGB((int) (255 * window.dimAmount), 0, 0, 0);
            }
            // Each root is drawn translated to its rectangle, in order, so later windows cover
            // earlier ones.
            canvas.save(); canvas.translate(at.left, at.top); root.draw(canvas); canvas.restore();
        }
        // The shots directory comes from -Dshots, defaulting to shots in the working directory.
        File dir = new File(System.getProperty("shots", "shots"));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One header per step names the action, the activity on top and the PNG written.
        System.out.println("== " + step + " -> " + top().get().getClass().getSimpleName() + ", " + file);
        for (View root : roots) print(root);
    }

    private void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            // An empty EditText shows its hint in parentheses; line breaks are flattened so each
            // text prints on one line.
            if (text.isEmpty() && t instanceof EditText && t.getHint() != null) text = "(" + t.getHint() + ")";
            if (!text.isEmpty()) System.out.println("  " + text.replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
