/*
 * Encodes Result2 values through the ObjectEncoder interface using a single INSTANCE. Its static
 * block makes a short ordered chain of JsonToken$EnumUnboxingLocalUtility calls at class load.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ResultEncoder2 implements ObjectEncoder {
    static final ResultEncoder2 INSTANCE = new ResultEncoder2();

    // Builds the field tags 1 and 2, the second from the first and a fresh map.
    static {
        // m_2 with 1 yields the first tag. The second tag is derived from it and its map, each
        // passed twice, with 2, and the numberless last call ends the chain.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
    }

    private ResultEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // The value must be a Result2 and the context an ObjectEncoderContext, or these casts
        // throw ClassCastException.
        Result2 result2 = (Result2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
