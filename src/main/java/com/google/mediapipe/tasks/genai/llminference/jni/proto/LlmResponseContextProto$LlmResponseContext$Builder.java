/*
 * Minimal builder for the response-context message; it only hands the default instance to the
 * protobuf lite base builder and adds no setters of its own.
 */
package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class LlmResponseContextProto$LlmResponseContext$Builder extends GeneratedMessageLite$Builder {
    public LlmResponseContextProto$LlmResponseContext$Builder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
