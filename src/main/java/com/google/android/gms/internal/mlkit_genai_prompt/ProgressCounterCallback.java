/*
 * Counts calls on an AtomicInteger that the caller passes in and may share, and reports
 * onDownloadCompleted to the DownloadCallback when the count reaches expectedCount.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.mlkit.genai.common.DownloadCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressCounterCallback implements Function0 {
    public final AtomicInteger counter;
    public final int expectedCount;
    public final DownloadCallback callback;

    public ProgressCounterCallback(AtomicInteger atomicInteger, int i, DownloadCallback downloadCallback) {
        this.counter = atomicInteger;
        this.expectedCount = i;
        this.callback = downloadCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the call whose increment lands exactly on expectedCount fires; with expectedCount 3
        // and a counter starting at 0, the third call fires and a fourth does not.
        if (this.counter.incrementAndGet() == this.expectedCount) {
            this.callback.onDownloadCompleted();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
