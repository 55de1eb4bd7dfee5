package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import androidx.camera.camera2.internal.Camera2CameraImpl$$ExternalSyntheticOutline0;

import com.google.protobuf.ArrayDecoders$Registers;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Protobuf;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;
import com.google.protobuf.Schema;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class LlmResponseContextProto$LlmResponseContext extends GeneratedMessageLite {
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;
    public static final LlmResponseContextProto$LlmResponseContext DEFAULT_INSTANCE = new LlmResponseContextProto$LlmResponseContext();
    public final ProtobufArrayList responses_ = ProtobufArrayList.EMPTY_LIST;

    static {
        GeneratedMessageLite.registerDefaultInstance(LlmResponseContextProto$LlmResponseContext.class, DEFAULT_INSTANCE);
    }

    public static LlmResponseContextProto$LlmResponseContext parseFrom(byte[] data) throws InvalidProtocolBufferException {
        int length = data.length;
        ExtensionRegistryLite emptyRegistry = ExtensionRegistryLite.getEmptyRegistry();
        GeneratedMessageLite message = DEFAULT_INSTANCE.newMutableInstance$1();
        try {
            if (!false) {
                Protobuf protobuf = Protobuf.INSTANCE;
                protobuf.getClass();
                Schema schema = protobuf.schemaFor(message.getClass());
                ArrayDecoders$Registers registers = new ArrayDecoders$Registers();
                emptyRegistry.getClass();
                schema.mergeFrom(message, data, 0, length, registers);
                schema.makeImmutable(message);
                if (GeneratedMessageLite.isInitialized(message, true)) {
                    return (LlmResponseContextProto$LlmResponseContext) message;
                }
                UninitializedMessageException uninitializedMessageException = new UninitializedMessageException();
                throw new InvalidProtocolBufferException(uninitializedMessageException.getMessage());
            }
            throw null;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (UninitializedMessageException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        } catch (IOException e) {
            if (e.getCause() instanceof InvalidProtocolBufferException) {
                throw ((InvalidProtocolBufferException) e.getCause());
            }
            throw new InvalidProtocolBufferException(e.getMessage(), e);
        } catch (IndexOutOfBoundsException e) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int i) {
        int ordinal = Camera2CameraImpl$$ExternalSyntheticOutline0.ordinal(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                                if (parser == null) {
                                    synchronized (LlmResponseContextProto$LlmResponseContext.class) {
                                        parser = PARSER;
                                        if (parser == null) {
                                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser();
                                            PARSER = parser;
                                        }
                                    }
                                }
                                return parser;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new LlmResponseContextProto$LlmResponseContext$Builder(DEFAULT_INSTANCE);
                }
                return new LlmResponseContextProto$LlmResponseContext();
            }
            Object[] objects = {"responses_", "done_"};
            return new RawMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u021a\u0002\u0007", objects);
        }
        return (byte) 1;
    }
}
