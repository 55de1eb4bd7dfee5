package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import androidx.camera.camera2.internal.Camera2CameraImpl$$ExternalSyntheticOutline0;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class LlmOptionsProto$LlmSessionConfig$PromptTemplates extends GeneratedMessageLite {
    public static final LlmOptionsProto$LlmSessionConfig$PromptTemplates DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        LlmOptionsProto$LlmSessionConfig$PromptTemplates defaultInstance = new LlmOptionsProto$LlmSessionConfig$PromptTemplates();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LlmOptionsProto$LlmSessionConfig$PromptTemplates.class, defaultInstance);
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        switch(Camera2CameraImpl$$ExternalSyntheticOutline0.ordinal(method)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldNames = new Object[]{"bitField0_", "userPrefix_", "userSuffix_", "modelPrefix_", "modelSuffix_", "systemPrefix_", "systemSuffix_"};
                return new RawMessageInfo(LlmOptionsProto$LlmSessionConfig$PromptTemplates.DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208\u0005", fieldNames);
            }
            case 3: {
                return new LlmOptionsProto$LlmSessionConfig$PromptTemplates();
            }
            case 4: {
                return new LlmOptionsProto$LlmSessionConfig$PromptTemplates$Builder(LlmOptionsProto$LlmSessionConfig$PromptTemplates.DEFAULT_INSTANCE);
            }
            case 5: {
                return LlmOptionsProto$LlmSessionConfig$PromptTemplates.DEFAULT_INSTANCE;
            }
            case 6: {
                GeneratedMessageLite$DefaultInstanceBasedParser parser = LlmOptionsProto$LlmSessionConfig$PromptTemplates.PARSER;
                if(parser == null) {
                    synchronized(LlmOptionsProto$LlmSessionConfig$PromptTemplates.class) {
                        parser = LlmOptionsProto$LlmSessionConfig$PromptTemplates.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            LlmOptionsProto$LlmSessionConfig$PromptTemplates.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
