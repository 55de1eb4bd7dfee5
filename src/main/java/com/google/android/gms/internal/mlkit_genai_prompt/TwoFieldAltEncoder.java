/*
 * Singleton encoder for ProtoMessage9; the static block chains FieldTags from the numbers 1 and 2,
 * each with its own HashMap, and encode casts value and context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class TwoFieldAltEncoder implements ObjectEncoder {
    static final TwoFieldAltEncoder INSTANCE = new TwoFieldAltEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        // tag1 and map1, each passed twice, plus 2 produce tag2, which with map2 is fed to the
        // closing call.
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
    }

    private TwoFieldAltEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        ProtoMessage9 message = (ProtoMessage9) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
