/*
 * Singleton encoder for ProtoMessage3; its static block chains five FieldTags built from the
 * numbers 1 to 5, each with its own HashMap, and encode casts value and context to their expected
 * types.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class FiveFieldEncoder implements ObjectEncoder {
    static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();

    static {
        // None of these locals is kept in a field of this class.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        // Each step feeds the previous tag and map, both twice, into the helper with the next
        // number, so tag1 and map1 with 2 yield tag2.
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        FieldTag tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4, 5);
        HashMap map5 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5);
    }

    private FiveFieldEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage3 message = (ProtoMessage3) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
