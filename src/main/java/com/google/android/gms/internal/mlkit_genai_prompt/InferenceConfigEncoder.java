/*
 * Encodes InferenceConfig values through the ObjectEncoder interface with one shared INSTANCE. At
 * class load, the static block makes six chained JsonToken$EnumUnboxingLocalUtility calls in
 * order, each fed the previous FieldTag and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class InferenceConfigEncoder implements ObjectEncoder {
    static final InferenceConfigEncoder INSTANCE = new InferenceConfigEncoder();

    // Builds the field tags 1 to 6, each one from the previous tag and a fresh map.
    static {
        // Step one uses m_2 with 1. The steps for 2 through 6 each pass the prior tag and map
        // twice, and the final call, with no number, closes the chain at 6.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        FieldTag tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4, 5);
        HashMap map5 = new HashMap<>();
        FieldTag tag6 = JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5, 6);
        HashMap map6 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag6, map6, tag6, map6);
    }

    private InferenceConfigEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // The value must be an InferenceConfig and the context an ObjectEncoderContext, or these
        // casts throw ClassCastException; null passes.
        InferenceConfig inferenceConfig = (InferenceConfig) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
