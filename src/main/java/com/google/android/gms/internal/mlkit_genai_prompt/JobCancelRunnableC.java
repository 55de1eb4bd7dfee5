/*
 * Cancels its coroutine Job with a null cause when run, so a Job cancellation can be handed to
 * anything that accepts a Runnable.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlinx.coroutines.Job;

public final class JobCancelRunnableC implements Runnable {
    public final Job job;

    public JobCancelRunnableC(Job job) {
        this.job = job;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InferenceUtils inferenceUtils = GenerativeModelImpl.Companion;
        this.job.cancel(null);
    }
}
