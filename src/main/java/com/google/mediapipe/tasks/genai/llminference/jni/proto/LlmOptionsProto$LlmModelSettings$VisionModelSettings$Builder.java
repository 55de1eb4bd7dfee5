/*
 * Builder for VisionModelSettings messages; it declares no setters and only hands the starting
 * message to the protobuf-lite base builder.
 */
package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class LlmOptionsProto$LlmModelSettings$VisionModelSettings$Builder extends GeneratedMessageLite$Builder {
    public LlmOptionsProto$LlmModelSettings$VisionModelSettings$Builder(GeneratedMessageLite message) {
        super(message);
    }
}
