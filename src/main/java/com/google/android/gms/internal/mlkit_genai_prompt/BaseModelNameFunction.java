/*
 * Turns a fetched AiFeature into a completed future of its base model name, or a failed future
 * holding an IllegalStateException when the feature is null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.common.util.concurrent.ListenableFuture;

public final class BaseModelNameFunction implements Function6 {
    @Override
    public final ListenableFuture apply(Object value) {
        AiFeature aiFeature = (AiFeature) value;
        if (aiFeature != null) {
            return FutureUtils.immediateFuture(aiFeature.getBaseModelName());
        }
        return FutureUtils.immediateFailedFuture(new IllegalStateException("Failed to get base model name. aiFeature is null."));
    }
}
