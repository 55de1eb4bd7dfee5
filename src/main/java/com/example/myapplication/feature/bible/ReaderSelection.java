/*
 * All state is static, so the single INSTANCE and every caller share one active flag and one
 * hiddenAt time. hiddenAt starts at 0.
 */
package com.example.myapplication.feature.bible;

import android.os.SystemClock;

/**
 * Shared gate for a live reader text selection: busy while a selection is
 * active and for 500 ms after it was hidden ([hiddenAt]).
 */
public final class ReaderSelection {
    private static boolean active;
    private static long hiddenAt;
    public static final ReaderSelection INSTANCE = new ReaderSelection();
    public static final int $stable = 8;

    private ReaderSelection() {
    }

    public final boolean getActive() {
        return active;
    }

    public final void setActive(boolean active) {
        ReaderSelection.active = active;
    }

    public final long getHiddenAt() {
        return hiddenAt;
    }

    public final void setHiddenAt(long hiddenAt) {
        ReaderSelection.hiddenAt = hiddenAt;
    }

    public final boolean busy() {
        // hiddenAt must come from uptimeMillis. With hiddenAt at 10000, busy stays true through
        // uptime 10499 and turns false at 10500.
        return active || SystemClock.uptimeMillis() - hiddenAt < 500;
    }
}
