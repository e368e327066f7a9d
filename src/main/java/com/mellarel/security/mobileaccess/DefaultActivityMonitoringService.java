/*
 * Keeps a count of currently started activities and publishes the activity whose start takes the
 * count from zero to one, or whose stop takes it from one to zero. hasActiveActivity reads the
 * same counter, so it matches the last event published.
 */
package com.mellarel.security.mobileaccess;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Counts started activities: the first start is the app entering the foreground, the last stop
 * its return to the background.
 */
class DefaultActivityMonitoringService implements ActivityMonitoringService, Application.ActivityLifecycleCallbacks {
    /**
     * These publish subjects do not replay, so a late subscriber gets no past transition;
     * hasActiveActivity gives the current state.
     */
    private final PublishSubject<Activity> mForeground = PublishSubject.create();
    private final PublishSubject<Activity> mBackground = PublishSubject.create();
    /**
     * Example: A starts (0 to 1, foreground event), B starts (2), A stops (1), B stops (0,
     * background event).
     */
    private int mStarted;

    DefaultActivityMonitoringService(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override public Observable<Activity> applicationEnteredForeground() { return mForeground; }
    @Override public Observable<Activity> applicationEnteredBackground() { return mBackground; }
    @Override public boolean hasActiveActivity() { return mStarted > 0; }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStarted++ == 0) mForeground.onNext(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The positive check keeps the count from dropping below zero when a stop arrives for an
        // activity whose start was never counted, such as one started before registration.
        if (mStarted > 0 && --mStarted == 0) mBackground.onNext(activity);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
