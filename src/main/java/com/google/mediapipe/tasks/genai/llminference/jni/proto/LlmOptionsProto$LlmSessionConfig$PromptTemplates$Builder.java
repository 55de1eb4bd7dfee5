/*
 * Builder for PromptTemplates messages; it declares no setters and passes the starting message,
 * the default instance from dynamicMethod, to the base.
 */
package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class LlmOptionsProto$LlmSessionConfig$PromptTemplates$Builder extends GeneratedMessageLite$Builder {
    public LlmOptionsProto$LlmSessionConfig$PromptTemplates$Builder(GeneratedMessageLite message) {
        super(message);
    }
}
