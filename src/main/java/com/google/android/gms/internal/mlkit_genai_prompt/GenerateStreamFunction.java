/*
 * Step run by the client's generateStream once the model future succeeds: it asks the client to
 * build a request from the stored input and latency-wrapped callback, then starts that request on
 * the model as a stream.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.genai.common.StreamingCallback;

public final class GenerateStreamFunction implements Function6 {
    public final BaseGenAiClient feature;
    public final Object input;
    public final StreamingCallback callback;

    @Override
    public final ListenableFuture apply(Object value) {
        BaseGenAiClient baseGenAiClient = this.feature;
        Object request = this.input;
        StreamingCallback streamingCallback = this.callback;
        // Throws ClassCastException if the upstream future yields anything but a GenerativeModel2.
        GenerativeModel2 generativeModel = (GenerativeModel2) value;
        return generativeModel.runStreaming(baseGenAiClient.generateInternal(request, streamingCallback));
    }

    public GenerateStreamFunction(BaseGenAiClient baseGenAiClient, Object input, StreamingCallback streamingCallback) {
        this.feature = baseGenAiClient;
        this.input = input;
        this.callback = streamingCallback;
    }
}
