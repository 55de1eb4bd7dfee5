/*
 * Singleton encoder for ProtoMessage2; its static block chains FieldTags built from the numbers 1
 * and 2, each with a fresh HashMap, and encode casts both arguments.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class TwoFieldEncoder implements ObjectEncoder {
    static final TwoFieldEncoder INSTANCE = new TwoFieldEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        // Built from tag1 and map1, each passed twice, plus the number 2; the closing call below
        // takes no number and its result is dropped.
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
    }

    private TwoFieldEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage2 message = (ProtoMessage2) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
