package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import androidx.camera.camera2.internal.Camera2CameraImpl$$ExternalSyntheticOutline0;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class LlmOptionsProto$LlmModelSettings$VisionModelSettings extends GeneratedMessageLite {
    public static final LlmOptionsProto$LlmModelSettings$VisionModelSettings DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        LlmOptionsProto$LlmModelSettings$VisionModelSettings defaultInstance = new LlmOptionsProto$LlmModelSettings$VisionModelSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LlmOptionsProto$LlmModelSettings$VisionModelSettings.class, defaultInstance);
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        switch(Camera2CameraImpl$$ExternalSyntheticOutline0.ordinal(method)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldNames = new Object[]{"bitField0_", "encoderPath_", "adapterPath_"};
                return new RawMessageInfo(LlmOptionsProto$LlmModelSettings$VisionModelSettings.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001", fieldNames);
            }
            case 3: {
                return new LlmOptionsProto$LlmModelSettings$VisionModelSettings();
            }
            case 4: {
                return new LlmOptionsProto$LlmModelSettings$VisionModelSettings$Builder(LlmOptionsProto$LlmModelSettings$VisionModelSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return LlmOptionsProto$LlmModelSettings$VisionModelSettings.DEFAULT_INSTANCE;
            }
            case 6: {
                GeneratedMessageLite$DefaultInstanceBasedParser parser = LlmOptionsProto$LlmModelSettings$VisionModelSettings.PARSER;
                if(parser == null) {
                    synchronized(LlmOptionsProto$LlmModelSettings$VisionModelSettings.class) {
                        parser = LlmOptionsProto$LlmModelSettings$VisionModelSettings.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            LlmOptionsProto$LlmModelSettings$VisionModelSettings.PARSER = parser;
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
