/*
 * Singleton encoder for ProtoMessage6 whose static block chains FieldTags from the numbers 1, 2
 * and 3, each with its own HashMap; encode casts its value and context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ThreeFieldAltEncoder implements ObjectEncoder {
    static final ThreeFieldAltEncoder INSTANCE = new ThreeFieldAltEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        // Each link passes the previous tag and map twice plus the next number, so tag3 is reached
        // through tag2 and map2 with 3.
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
    }

    private ThreeFieldAltEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage6 message = (ProtoMessage6) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
