/*
 * Encodes StatusInfo values through the ObjectEncoder interface via a single INSTANCE. Its static
 * block makes three ordered JsonToken$EnumUnboxingLocalUtility calls, each taking the previous
 * FieldTag and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class StatusInfoEncoder implements ObjectEncoder {
    static final StatusInfoEncoder INSTANCE = new StatusInfoEncoder();

    // Builds the field tags 1 to 3, each one from the previous tag and a fresh map.
    static {
        // Tag 1 comes from m_2, and tags 2 and 3 each reuse the prior tag and map. The last call,
        // with no number, stops the chain at 3.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
    }

    private StatusInfoEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // A wrong argument type throws ClassCastException here.
        StatusInfo statusInfo = (StatusInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
