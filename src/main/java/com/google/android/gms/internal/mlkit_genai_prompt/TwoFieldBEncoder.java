/*
 * Singleton encoder for ProtoMessage14; its static block chains FieldTags from the numbers 1 and 2
 * with one fresh HashMap each, and encode casts value and context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class TwoFieldBEncoder implements ObjectEncoder {
    static final TwoFieldBEncoder INSTANCE = new TwoFieldBEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        // Built from tag1 and map1, each given twice, and the number 2; the closing call then uses
        // tag2 and map2.
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
    }

    private TwoFieldBEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage14 message = (ProtoMessage14) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
