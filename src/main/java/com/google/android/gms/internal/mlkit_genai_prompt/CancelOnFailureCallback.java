/*
 * Cancels a stored future whenever invoked, ignoring its argument, and returns Unit so it fits
 * where a Kotlin one-argument function is expected.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelOnFailureCallback implements Function1 {
    final ListenableFuture future;

    public CancelOnFailureCallback(ListenableFuture listenableFuture) {
        this.future = listenableFuture;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ListenableFuture listenableFuture = this.future;
        // Passing false means a task already running is not interrupted; a future that has already
        // completed is left as it is.
        listenableFuture.cancel(false);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
