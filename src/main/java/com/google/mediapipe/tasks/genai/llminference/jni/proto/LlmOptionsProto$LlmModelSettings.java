package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import androidx.camera.camera2.internal.Camera2CameraImpl$$ExternalSyntheticOutline0;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.RawMessageInfo;

public final class LlmOptionsProto$LlmModelSettings extends GeneratedMessageLite {
    public static final LlmOptionsProto$LlmModelSettings DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;
    public IntArrayList supportedLoraRanks_;

    static {
        LlmOptionsProto$LlmModelSettings defaultInstance = new LlmOptionsProto$LlmModelSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LlmOptionsProto$LlmModelSettings.class, defaultInstance);
    }

    public LlmOptionsProto$LlmModelSettings() {
        this.supportedLoraRanks_ = IntArrayList.EMPTY_LIST;
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int method) {
        switch(Camera2CameraImpl$$ExternalSyntheticOutline0.ordinal(method)) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] fieldNames = new Object[]{"bitField0_", "modelPath_", "cacheDir_", "sequenceBatchSize_", "numDecodeStepsPerSync_", "maxTokens_", "numberOfSupportedLoraRanks_", "supportedLoraRanks_", "maxTopK_", "visionModelSettings_", "llmPreferredBackend_", "maxNumImages_"};
                return new RawMessageInfo(LlmOptionsProto$LlmModelSettings.DEFAULT_INSTANCE, "\u0000\u000B\u0000\u0001\u0001\f\u000B\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u000B\u0004\u000B\u0005\u000B\u0006\u000B\u0007+\b\u000B\t\u1009\u0000\u000B\u100C\u0001\f\u000B", fieldNames);
            }
            case 3: {
                return new LlmOptionsProto$LlmModelSettings();
            }
            case 4: {
                return new LlmOptionsProto$LlmModelSettings$Builder(LlmOptionsProto$LlmModelSettings.DEFAULT_INSTANCE);
            }
            case 5: {
                return LlmOptionsProto$LlmModelSettings.DEFAULT_INSTANCE;
            }
            case 6: {
                GeneratedMessageLite$DefaultInstanceBasedParser parser = LlmOptionsProto$LlmModelSettings.PARSER;
                if(parser == null) {
                    synchronized(LlmOptionsProto$LlmModelSettings.class) {
                        parser = LlmOptionsProto$LlmModelSettings.PARSER;
                        if(parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                            LlmOptionsProto$LlmModelSettings.PARSER = parser;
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
