/*
 * Launches a translucent activity and hands the running instance to an Rx subscriber. Subscribing
 * to start registers a callback under a random launch token in a static map, then starts the
 * activity with that token in its intent. onCreate looks the token up, removes the callback and
 * runs it, which emits the activity and completes. The map and its lock are shared by all
 * launches, and a token's callback is removed when it is looked up, so it runs at most once.
 * Unsubscribing after the activity was delivered finishes it.
 */
package com.mellarel.security.mobileaccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Use {@link #start(Context)} to begin a FIDO operation that requires launching an activity to supply user verification.
 */
public class FidoHostActivity extends Activity {

    private static final Object mLock = new Object();
    /**
     * Maps launch tokens to callbacks waiting for their activity; guarded by mLock because
     * subscription and onCreate may run on different threads.
     */
    private static final Map<String, Runnable1<FidoHostActivity>> mActivityHooks = new HashMap<>();

    static Observable<FidoHostActivity> start(final Context context) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<FidoHostActivity>() {
            @Override
            public void call(final Subscriber<? super FidoHostActivity> subscriber) {
                // A random UUID keeps concurrent launches from picking up each other's callback.
                String launchToken = UUID.randomUUID().toString();
                synchronized (mLock) {
                    mActivityHooks.put(launchToken, new Runnable1<FidoHostActivity>() {
                        @Override
                        public void call(final FidoHostActivity activity) {
                            subscriber.add(new Subscription() {
                                boolean mIsUnsubscribed = false;

                                @Override
                                public void unsubscribe() {
                                    mIsUnsubscribed = true;
                                    activity.finish(0); // on unsubscribe, finish the activity
                                }

                                @Override
                                public boolean isUnsubscribed() {
                                    return mIsUnsubscribed;
                                }
                            });
                            subscriber.onNext(activity);
                            subscriber.onCompleted();
                        }
                    });
                }
                final Intent intent = new Intent(context, FidoHostActivity.class);
                intent.putExtra("launchToken", launchToken);
                // Needed when the context is not an Activity, since Android only starts an
                // activity from outside a task with this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The start is posted to the main looper 50 ms later, after the hook is already in
                // the map.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                }, 50);
            }
        });
    }

    /**
     * Shows a translucent activity and runs the hook registered for the launch token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggl_activity_translucent);
        String launchToken = getIntent().getStringExtra("launchToken");
        if (launchToken == null)
            return;

        Runnable1<FidoHostActivity> activityHook;
        synchronized (mLock) {
            activityHook = mActivityHooks.get(launchToken);
            mActivityHooks.remove(launchToken);
        }
        if (activityHook != null) // the hook may already have been consumed
            activityHook.call(this);
    }

    /*
     * Immediately removes the activity from view, and removes the activity from the task list after the specified delay.
     */
    void finish(long delay) {
        // Zero animation for both enter and exit so the activity vanishes at once.
        overridePendingTransition(0, 0); // disable "slide down" animation for activity
        // finish(0) from unsubscribe still goes through this timer, so task removal happens on a
        // later tick rather than inside the call.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .first()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        finishAndRemoveTask();
                    }
                });
    }
}
