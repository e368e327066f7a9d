/*
 * RxJava scheduler that runs work on the Android main thread through one Handler bound to the main
 * Looper; the instance is created on first use and shared.
 */
package com.mellarel.security.fidoauthenticators;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;

public class AndroidMainThreadScheduler extends Scheduler {
    private final Handler mHandler;
    private static AndroidMainThreadScheduler sInstance;

    private AndroidMainThreadScheduler(Looper looper) {
        mHandler = new Handler(looper);
    }

    public static AndroidMainThreadScheduler instance() {
        return getInstance();
    }

    /**
     * Builds the instance on the first call and returns that same one afterwards, so every worker
     * shares the same main-looper Handler.
     */
    static AndroidMainThreadScheduler getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidMainThreadScheduler(Looper.getMainLooper());
        }
        return sInstance;
    }

    @Override
    public Worker createWorker() {
        // Each call gives a new worker, but all of them post through the one shared Handler.
        return new AndroidMainThreadSchedulerWorker(mHandler);
    }
}
