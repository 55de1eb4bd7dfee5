package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import androidx.camera.camera2.internal.Camera2CameraImpl$$ExternalSyntheticOutline0;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class LlmOptionsProto$LlmSessionConfig$GraphConfig extends GeneratedMessageLite {
    public static final LlmOptionsProto$LlmSessionConfig$GraphConfig DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        LlmOptionsProto$LlmSessionConfig$GraphConfig defaultInstance = new LlmOptionsProto$LlmSessionConfig$GraphConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LlmOptionsProto$LlmSessionConfig$GraphConfig.class, defaultInstance);
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        switch(Camera2CameraImpl$$ExternalSyntheticOutline0.ordinal(method)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldNames = new Object[]{"bitField0_", "includeTokenCostCalculator_", "enableVisionModality_"};
                return new RawMessageInfo(LlmOptionsProto$LlmSessionConfig$GraphConfig.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1007\u0000\u0002\u1007\u0001", fieldNames);
            }
            case 3: {
                return new LlmOptionsProto$LlmSessionConfig$GraphConfig();
            }
            case 4: {
                return new LlmOptionsProto$LlmSessionConfig$GraphConfig$Builder(LlmOptionsProto$LlmSessionConfig$GraphConfig.DEFAULT_INSTANCE);
            }
            case 5: {
                return LlmOptionsProto$LlmSessionConfig$GraphConfig.DEFAULT_INSTANCE;
            }
            case 6: {
                GeneratedMessageLite$DefaultInstanceBasedParser parser = LlmOptionsProto$LlmSessionConfig$GraphConfig.PARSER;
                if(parser == null) {
                    synchronized(LlmOptionsProto$LlmSessionConfig$GraphConfig.class) {
                        parser = LlmOptionsProto$LlmSessionConfig$GraphConfig.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            LlmOptionsProto$LlmSessionConfig$GraphConfig.PARSER = parser;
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
