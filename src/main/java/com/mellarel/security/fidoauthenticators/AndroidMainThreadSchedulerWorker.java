/*
 * Runs RxJava work on the thread of a given Android Handler by posting each action as a Runnable,
 * possibly delayed. Each pending action is tracked as a subscription in one shared composite.
 * Cancelling a single subscription removes its Runnable from the handler. Unsubscribing the worker
 * cancels them all, and later schedule calls then return an already-unsubscribed subscription.
 */
package com.mellarel.security.fidoauthenticators;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Runs scheduled actions on the handler's thread; unsubscribing drops the actions not yet run.
 */
class AndroidMainThreadSchedulerWorker extends Scheduler.Worker {
    private final Handler mHandler;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    AndroidMainThreadSchedulerWorker(Handler handler) {
        mHandler = handler;
    }

    @Override
    public Subscription schedule(Action0 action) {
        return schedule(action, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
        if (mSubscriptions.isUnsubscribed()) {
            return Subscriptions.unsubscribed();
        }
        // One-element holder so the Runnable, built first, can reach the subscription built after
        // it and drop it from the composite once it has run, which keeps the composite from
        // growing.
        final Subscription[] scheduled = new Subscription[1];
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mSubscriptions.remove(scheduled[0]);
                // Checked again when the Runnable runs, in case the worker was unsubscribed after
                // it was posted.
                if (!mSubscriptions.isUnsubscribed()) {
                    action.call();
                }
            }
        };
        final Subscription subscription = Subscriptions.create(new Action0() {
            @Override
            public void call() {
                mHandler.removeCallbacks(runnable);
            }
        });
        scheduled[0] = subscription;
        mSubscriptions.add(subscription);
        mHandler.postDelayed(runnable, unit.toMillis(delayTime));
        return subscription;
    }

    @Override
    public void unsubscribe() {
        mSubscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return mSubscriptions.isUnsubscribed();
    }
}
