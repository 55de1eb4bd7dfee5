/*
 * Wraps a coroutine Job so that running this Runnable cancels it with a default
 * CancellationException; running it again after that has no further effect.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import kotlinx.coroutines.Job;

public final class JobCancelRunnableB implements Runnable {
    public final Job job;

    public JobCancelRunnableB(Job job) {
        this.job = job;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InferenceUtils inferenceUtils = GenerativeModelImpl.Companion;
        this.job.cancel(null);
    }
}
