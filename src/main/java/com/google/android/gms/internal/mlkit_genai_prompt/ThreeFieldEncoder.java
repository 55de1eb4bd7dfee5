/*
 * Singleton encoder for ProtoMessage4; the static block chains three FieldTags from the numbers 1,
 * 2 and 3, each with a fresh HashMap, and encode casts value and context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ThreeFieldEncoder implements ObjectEncoder {
    static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        // The last tag and map go through the helper without a number, closing the chain; its
        // return value is not kept.
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
    }

    private ThreeFieldEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage4 message = (ProtoMessage4) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
