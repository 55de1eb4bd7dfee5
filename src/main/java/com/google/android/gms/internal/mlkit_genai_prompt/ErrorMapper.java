/*
 * Recovery step for the client's withErrorHandling: it turns any failure of a future chain into a
 * GenAiException, reports it to the given ErrorHandling and keeps the chain failed.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.genai.common.GenAiException;

import java.util.concurrent.CancellationException;

public final class ErrorMapper implements Function6 {
    public final ErrorHandling logger;

    public ErrorMapper(ErrorHandling errorHandling) {
        this.logger = errorHandling;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        GenAiException genAiException;
        Throwable throwable = (Throwable) value;
        // An existing GenAiException passes through as is; a FeatureException keeps its own error
        // code; a cancellation gets code 7 and any other throwable code 0, with its message
        // normalized.
        if (throwable instanceof GenAiException) {
            genAiException = (GenAiException) throwable;
        } else if (throwable instanceof FeatureException) {
            FeatureException featureException = (FeatureException) throwable;
            genAiException = new GenAiException(featureException, featureException.getErrorCode());
        } else if (throwable instanceof CancellationException) {
            genAiException = new GenAiException(MessageUtils.normalize(throwable.getMessage()), throwable, 7);
        } else {
            genAiException = new GenAiException(MessageUtils.normalize(throwable.getMessage()), throwable, 0);
        }
        this.logger.onError(genAiException);
        // The result is always a failed future, so this step never turns an error into a value.
        return FutureUtils.immediateFailedFuture(genAiException);
    }
}
