/*
 * Bridges an RxJava subscription to the creation of a translucent activity that hosts the
 * second-factor prompt. Subscribing to start registers the subscriber in a static map under a
 * random token and launches the activity with that token. onCreate looks the token up, emits the
 * activity and completes. The map is shared by the subscriptions and the activity instances, so
 * every access holds its lock.
 */
package com.mellarel.security.mobileaccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Translucent activity hosting the Aperio second-factor prompt; {@link #start(Context)} launches
 * it and emits it once created.
 */
public class AperioBiometricUiHostActivity extends FragmentActivity {
    private static final Map<String, Subscriber<? super AperioBiometricUiHostActivity>> sHooks = new HashMap<>();

    static Observable<AperioBiometricUiHostActivity> start(final Context context) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<AperioBiometricUiHostActivity>() {
            @Override
            public void call(Subscriber<? super AperioBiometricUiHostActivity> subscriber) {
                // A fresh random token per subscription keeps concurrent launches from picking up
                // each other's subscribers.
                String token = UUID.randomUUID().toString();
                synchronized (sHooks) {
                    sHooks.put(token, subscriber);
                }
                // NEW_TASK lets the activity start from a context that is not itself an activity.
                final Intent intent = new Intent(context, AperioBiometricUiHostActivity.class)
                        .putExtra("launchToken", token).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggl_activity_translucent);
        Subscriber<? super AperioBiometricUiHostActivity> subscriber;
        synchronized (sHooks) {
            // Using remove rather than get means each subscriber is emitted to at most once; an
            // intent whose token is absent or already used emits nothing.
            subscriber = sHooks.remove(getIntent().getStringExtra("launchToken"));
        }
        if (subscriber != null) {
            subscriber.onNext(this);
            subscriber.onCompleted();
        }
    }

    /** Hides the activity now and removes it from the task list after the delay. */
    void finish(long delay) {
        // Passing 0 for both animations turns off the transition.
        overridePendingTransition(0, 0);
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long tick) {
                finishAndRemoveTask();
            }
        });
    }
}
