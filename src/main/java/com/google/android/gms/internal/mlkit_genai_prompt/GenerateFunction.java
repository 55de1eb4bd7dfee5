/*
 * Step run by generateStreamWithFallback once the model future succeeds: it hands the stored input
 * and callback to the client's generate, whose default returns generateInternal's result as an
 * already completed future, or a failed one on GenAiException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.genai.common.StreamingCallback;

public final class GenerateFunction implements Function6 {
    public final BaseGenAiClient feature;
    public final Object input;
    public final StreamingCallback callback;

    @Override
    public final ListenableFuture apply(Object value) {
        BaseGenAiClient baseGenAiClient = this.feature;
        Object request = this.input;
        StreamingCallback streamingCallback = this.callback;
        // Fails with ClassCastException if the upstream value is not a GenerativeModel2.
        GenerativeModel2 generativeModel = (GenerativeModel2) value;
        return baseGenAiClient.generate(request, streamingCallback);
    }

    public GenerateFunction(BaseGenAiClient baseGenAiClient, Object input, StreamingCallback streamingCallback) {
        this.feature = baseGenAiClient;
        this.input = input;
        this.callback = streamingCallback;
    }
}
