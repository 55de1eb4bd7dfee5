package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import androidx.camera.camera2.internal.Camera2CameraImpl$$ExternalSyntheticOutline0;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class LlmOptionsProto$LlmSessionConfig extends GeneratedMessageLite {
    public static final LlmOptionsProto$LlmSessionConfig DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        LlmOptionsProto$LlmSessionConfig defaultInstance = new LlmOptionsProto$LlmSessionConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LlmOptionsProto$LlmSessionConfig.class, defaultInstance);
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        switch(Camera2CameraImpl$$ExternalSyntheticOutline0.ordinal(method)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldNames = new Object[]{"bitField0_", "topk_", "topp_", "temperature_", "randomSeed_", "loraPath_", "graphConfig_", "constraintHandle_", "promptTemplates_"};
                return new RawMessageInfo(LlmOptionsProto$LlmSessionConfig.DEFAULT_INSTANCE, "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u100B\u0000\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u100B\u0003\u0005\u1208\u0004\u0006\u1009\u0005\u0007\u1003\u0006\b\u1009\u0007", fieldNames);
            }
            case 3: {
                return new LlmOptionsProto$LlmSessionConfig();
            }
            case 4: {
                return new LlmOptionsProto$LlmSessionConfig$Builder(LlmOptionsProto$LlmSessionConfig.DEFAULT_INSTANCE);
            }
            case 5: {
                return LlmOptionsProto$LlmSessionConfig.DEFAULT_INSTANCE;
            }
            case 6: {
                GeneratedMessageLite$DefaultInstanceBasedParser parser = LlmOptionsProto$LlmSessionConfig.PARSER;
                if(parser == null) {
                    synchronized(LlmOptionsProto$LlmSessionConfig.class) {
                        parser = LlmOptionsProto$LlmSessionConfig.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            LlmOptionsProto$LlmSessionConfig.PARSER = parser;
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
