/*
 * Singleton encoder for ProtoMessage11; the static block chains three FieldTags from the numbers 1
 * to 3, each with a fresh HashMap, and encode casts value and context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ThreeFieldBEncoder implements ObjectEncoder {
    static final ThreeFieldBEncoder INSTANCE = new ThreeFieldBEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        // No number on this last call: it closes the chain after tag3, and nothing from the block
        // is kept in a field.
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
    }

    private ThreeFieldBEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage11 message = (ProtoMessage11) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
