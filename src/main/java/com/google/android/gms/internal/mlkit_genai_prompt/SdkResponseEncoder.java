/*
 * Singleton ObjectEncoder for SdkResponseRecord objects. encode casts the record and the context
 * and then throws, and the static initializer handles a single tag, 1.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkResponseEncoder implements ObjectEncoder {

    /**
     * Sole instance, fixed by the private constructor.
     */
    static final SdkResponseEncoder INSTANCE = new SdkResponseEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // A wrong record type stops here with ClassCastException.
        SdkResponseRecord response = (SdkResponseRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // With only one tag, the tag 1 result and its map go straight into the closing call.
        JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map);
    }

    private SdkResponseEncoder() {
    }

}
