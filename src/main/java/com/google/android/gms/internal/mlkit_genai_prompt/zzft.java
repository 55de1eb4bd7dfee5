/*
 * Runnable that fails the completer's future with the Throwable from zzb.zza(). That value is read
 * only when run() is called, not when the object is built.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class zzft implements Runnable {
    public zzft(CallbackToFutureAdapter.Completer completer, zzhy failureSource) {
        this.zza = completer;
        this.zzb = failureSource;
    }

    @Override
    public void run() {
        Throwable throwable = (Throwable) zzb.zza();
        zza.setException(throwable);
    }

    public final zzhy zzb;
    public final CallbackToFutureAdapter.Completer zza;
}
