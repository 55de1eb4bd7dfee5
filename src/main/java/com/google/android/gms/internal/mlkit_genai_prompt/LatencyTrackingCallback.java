/*
 * Wraps a StreamingCallback so the delay from baseTime to the first text chunk lands in a shared
 * AtomicLong, while every chunk still reaches the delegate.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.os.SystemClock;

import com.google.mlkit.genai.common.StreamingCallback;

import java.util.concurrent.atomic.AtomicLong;

public final class LatencyTrackingCallback implements StreamingCallback {
    public final AtomicLong startTime;
    public final long baseTime;
    public final StreamingCallback delegate;

    public LatencyTrackingCallback(AtomicLong atomicLong, long baseTime, StreamingCallback streamingCallback) {
        this.startTime = atomicLong;
        this.baseTime = baseTime;
        this.delegate = streamingCallback;
    }

    /**
     * Example: baseTime 1000 and a first chunk at 1250 store 250, and later chunks fail the
     * compare; a delay of exactly 0 ms leaves the slot at 0 for the next chunk to set.
     */
    @Override
    public final void onNewText(String text) {
        // Only the first chunk of text records the latency.
        startTime.compareAndSet(0L, SystemClock.elapsedRealtime() - baseTime);
        delegate.onNewText(text);
    }
}
