/*
 * Singleton encoder for ProtoMessage12; loading the class chains seven FieldTags from the numbers
 * 1 through 7, each with its own HashMap, and encode casts its value and context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SevenFieldEncoder implements ObjectEncoder {
    static final SevenFieldEncoder INSTANCE = new SevenFieldEncoder();

    static {
        // The chain starts from a standalone tag for 1; every later step takes the previous tag
        // and map twice plus the next number.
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
        // The seventh tag and map close the chain in a call without a number, whose result is not
        // kept.
        JsonToken$EnumUnboxingLocalUtility.m(tag7, map7, tag7, map7);
    }

    private SevenFieldEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // Other value types fail here with ClassCastException.
        ProtoMessage12 message = (ProtoMessage12) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
