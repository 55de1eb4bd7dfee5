/*
 * Runnable that cancels the held coroutine Job with no cause, for code that takes a Runnable
 * rather than a Kotlin function.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlinx.coroutines.Job;

public final class JobCancelRunnable implements Runnable {
    public final Job job;

    public JobCancelRunnable(Job job) {
        this.job = job;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InferenceUtils inferenceUtils = GenerativeModelImpl.Companion;
        this.job.cancel(null);
    }
}
