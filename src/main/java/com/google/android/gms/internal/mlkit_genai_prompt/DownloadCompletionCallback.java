/*
 * Increments a caller-supplied counter each time it runs and tells the DownloadCallback the
 * download completed once the counter hits expectedCount, returning Unit as a Kotlin no-argument
 * function.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.mlkit.genai.common.DownloadCallback;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadCompletionCallback implements Function0 {
    public final AtomicInteger counter;
    public final int expectedCount;
    public final DownloadCallback callback;

    public DownloadCompletionCallback(AtomicInteger atomicInteger, int i, DownloadCallback downloadCallback) {
        this.counter = atomicInteger;
        this.expectedCount = i;
        this.callback = downloadCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Testing equality fires the completion once, and because the atomic increment hands each
        // concurrent caller a distinct value, two threads cannot both see expectedCount.
        if (this.counter.incrementAndGet() == this.expectedCount) {
            this.callback.onDownloadCompleted();
        }
        return Unit.INSTANCE;
    }
}
