/*
 * Builder for LlmSessionConfig messages; dynamicMethod passes in the default instance, which the
 * constructor hands to the base builder.
 */
package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class LlmOptionsProto$LlmSessionConfig$Builder extends GeneratedMessageLite$Builder {
    public LlmOptionsProto$LlmSessionConfig$Builder(GeneratedMessageLite message) {
        super(message);
    }
}
