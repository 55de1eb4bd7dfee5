/*
 * Encodes Sample values through the ObjectEncoder interface with one shared INSTANCE. Its static
 * block makes three chained JsonToken$EnumUnboxingLocalUtility calls at class load, each fed the
 * previous FieldTag and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SampleEncoder implements ObjectEncoder {
    static final SampleEncoder INSTANCE = new SampleEncoder();

    // Builds the field tags 1 to 3, each one from the previous tag and a fresh map.
    static {
        // m_2 with 1 starts the chain, and tags 2 and 3 each pass the prior tag and map twice. The
        // numberless final call ends the chain at 3.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
    }

    private SampleEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // Anything other than a Sample and an ObjectEncoderContext throws ClassCastException here.
        Sample sample = (Sample) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
