/*
 * Protobuf-lite builder for LlmModelSettings; its one setter first copies the wrapped message,
 * then reads the chosen backend's number.
 */
package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class LlmOptionsProto$LlmModelSettings$Builder
        extends GeneratedMessageLite$Builder
{
    public LlmOptionsProto$LlmModelSettings$Builder(
            GeneratedMessageLite message)
    {
        super(message);
    }

    public final void setLlmPreferredBackend(
            LlmOptionsProto$LlmModelSettings$LlmPreferredBackend value)
    {
        // Must come before any access to instance, so a message shared with others is not changed
        // in place.
        copyOnWrite();
        LlmOptionsProto$LlmModelSettings settings =
                (LlmOptionsProto$LlmModelSettings) instance;
        settings.getClass();
        // Throws IllegalArgumentException for UNRECOGNIZED and NullPointerException for a null
        // value.
        value.getNumber();
    }
}
