/*
 * Shares one process-wide quietAfterLive flag, which is false until set. Volatile makes a write on
 * one thread visible to readers on other threads.
 */
package com.example.myapplication.feature.live;

public final class WakeGate {
    public static final WakeGate INSTANCE = new WakeGate();
    private static volatile boolean quietAfterLive;
    public static final int $stable;

    static {
        $stable = 8;
    }

    private WakeGate() {
    }

    public final boolean getQuietAfterLive() {
        return quietAfterLive;
    }

    public final void setQuietAfterLive(boolean quiet) {
        quietAfterLive = quiet;
    }
}
