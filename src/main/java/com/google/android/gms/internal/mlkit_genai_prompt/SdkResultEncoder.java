/*
 * Singleton ObjectEncoder for SdkResultRecord objects. encode casts both arguments and then
 * throws, and the static initializer chains tags 1, 2 and 3 through
 * JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkResultEncoder implements ObjectEncoder {

    /**
     * Shared instance, made once; no other can be built because the constructor is private.
     */
    static final SdkResultEncoder INSTANCE = new SdkResultEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // The casts come before the throw, so a wrong argument type reports ClassCastException.
        SdkResultRecord result = (SdkResultRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Each call passes the prior descriptor, a fresh HashMap and the next tag, giving 2 and
        // then 3; the closing call passes no tag and nothing keeps its result.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        FieldDescriptor2 descriptor3 = JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2, 3);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor3, map3, descriptor3, map3);
    }

    private SdkResultEncoder() {
    }

}
