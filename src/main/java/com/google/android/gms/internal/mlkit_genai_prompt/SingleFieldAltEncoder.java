/*
 * Singleton encoder for ProtoMessage5 values; loading the class builds one FieldTag from the
 * number 1 with a fresh HashMap and closes it with a single call that takes no number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SingleFieldAltEncoder implements ObjectEncoder {
    static final SingleFieldAltEncoder INSTANCE = new SingleFieldAltEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1);
    }

    private SingleFieldAltEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // A value of any other type fails here with ClassCastException.
        ProtoMessage5 message = (ProtoMessage5) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
