/*
 * Singleton encoder for ProtoMessage7; unlike the other chains here, its static block starts from
 * the number 3 and continues with 4 and 5, so three FieldTags are built, each with a fresh
 * HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ThreeFieldTaggedEncoder implements ObjectEncoder {
    static final ThreeFieldTaggedEncoder INSTANCE = new ThreeFieldTaggedEncoder();

    static {
        // Starting at 3 rather than 1 means the chain yields tags for 3, 4 and 5 only.
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m_2(3);
        HashMap map3 = new HashMap<>();
        FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        FieldTag tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4, 5);
        HashMap map5 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5);
    }

    private ThreeFieldTaggedEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage7 message = (ProtoMessage7) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
