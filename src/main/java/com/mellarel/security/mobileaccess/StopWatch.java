/*
 * Measures elapsed wall-clock milliseconds. The start time is taken at construction unless
 * autoStart is false, or later by start. finish returns now minus that start and resets it to 0,
 * which isRunning reports as stopped.
 */
package com.mellarel.security.mobileaccess;

class StopWatch {
    private long startTime;

    StopWatch() {
        this(true);
    }

    StopWatch(boolean autoStart) {
        if (autoStart) {
            startTime = System.currentTimeMillis();
        } else {
            startTime = 0;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void start() {
        startTime = System.currentTimeMillis();
    }

    @SuppressWarnings("UnusedDeclaration")
    public boolean isRunning() {
        return startTime != 0;
    }

    public long finish() {
        long t = System.currentTimeMillis();
        t -= startTime;
        startTime = 0;
        return t;
    }
}
