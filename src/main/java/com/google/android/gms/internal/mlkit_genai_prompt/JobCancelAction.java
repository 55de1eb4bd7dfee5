/*
 * Cancels the held coroutine Job with no cause each time it runs, returning Unit so it fits where
 * a Kotlin no-argument function is expected.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class JobCancelAction implements Function0 {
    public final Job job;

    public JobCancelAction(Job job) {
        this.job = job;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A null cause gives a default CancellationException; cancelling a Job that has already
        // finished has no effect.
        this.job.cancel(null);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
