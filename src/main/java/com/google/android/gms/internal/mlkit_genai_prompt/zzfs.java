/*
 * Runnable that cancels the held future with cancel(false), so a task already running is not
 * interrupted.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.common.util.concurrent.ListenableFuture;

public final class zzfs implements Runnable {
    public zzfs(ListenableFuture future) {
        this.zza = future;
    }

    @Override
    public void run() {
        zza.cancel(false);
    }

    public final ListenableFuture zza;
}
