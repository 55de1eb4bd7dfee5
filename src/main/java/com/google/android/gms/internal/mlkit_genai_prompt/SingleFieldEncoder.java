/*
 * Singleton encoder for ProtoMessage1 values; loading the class builds one FieldTag from the
 * number 1 with a fresh HashMap, and encode casts its arguments to ProtoMessage1 and
 * ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SingleFieldEncoder implements ObjectEncoder {
    static final SingleFieldEncoder INSTANCE = new SingleFieldEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1);
    }

    private SingleFieldEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // Any value that is not a ProtoMessage1 fails here with ClassCastException.
        ProtoMessage1 message = (ProtoMessage1) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
