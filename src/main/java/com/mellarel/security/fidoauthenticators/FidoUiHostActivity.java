/*
 * Launches a translucent activity and hands the created instance back to the caller through a
 * static subject, so other code can anchor UI on it. finish(long) closes it after a delay.
 */
package com.mellarel.security.fidoauthenticators;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class FidoUiHostActivity extends Activity {

    /**
     * Shared by start and onCreate. Each start replaces it, so only the latest caller receives an
     * activity.
     */
    private static PublishSubject<FidoUiHostActivity> onActivityCreated;

    /**
     * A PublishSubject delivers only to subscribers present when onNext runs, so the returned
     * observable must be subscribed before onCreate. Because the activity starts only after the 50
     * ms post, a caller that subscribes at once is in place in time. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start it.
     */
    static Observable<FidoUiHostActivity> start(final Context context) {
        onActivityCreated = PublishSubject.create();
        final Intent intent = new Intent(context, FidoUiHostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start the activity after a 50ms delay on the main thread
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                context.startActivity(intent);
            }
        }, 50);
        return onActivityCreated;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggl_activity_translucent);
        if (onActivityCreated == null) {
            // No caller in this process is waiting for the host, so there is nothing to anchor.
            finish();
            return;
        }
        onActivityCreated.onNext(this);
        onActivityCreated.onCompleted();
    }

    /**
     * Turns off the transition animation, then calls finish once, when the timer fires after
     * delayMs.
     */
    void finish(long delayMs) {
        overridePendingTransition(0, 0);
        Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .first()
                .subscribe(
                        new Action1<Long>() {
                            @Override
                            public void call(Long i) {
                                finish();
                            }
                        }
                );
    }
}
