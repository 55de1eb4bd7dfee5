/*
 * Singleton encoder for ProtoMessage8; its static block chains eight FieldTags built from the
 * numbers 1 through 8, each paired with a fresh HashMap, and encode casts value and context to
 * their expected types.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class EightFieldEncoder implements ObjectEncoder {
    static final EightFieldEncoder INSTANCE = new EightFieldEncoder();

    static {
        // Order matters: each call needs the tag returned by the one before, so steps cannot be
        // reordered or skipped without breaking the chain.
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
        FieldTag tag7 = JsonToken$EnumUnboxingLocalUtility.m(tag6, map6, tag6, map6, 7);
        HashMap map7 = new HashMap<>();
        FieldTag tag8 = JsonToken$EnumUnboxingLocalUtility.m(tag7, map7, tag7, map7, 8);
        HashMap map8 = new HashMap<>();
        // Closing call with tag8 and map8 and no number; its result is discarded.
        JsonToken$EnumUnboxingLocalUtility.m(tag8, map8, tag8, map8);
    }

    private EightFieldEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value of another type fails here with ClassCastException.
        ProtoMessage8 message = (ProtoMessage8) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
