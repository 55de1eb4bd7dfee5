/*
 * Singleton ObjectEncoder for SdkRequestRecord objects. encode casts both arguments and then
 * throws, and the static initializer passes tags 1 and 2 through
 * JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkRequestEncoder implements ObjectEncoder {

    /**
     * Reused everywhere; the private constructor rules out any other instance.
     */
    static final SdkRequestEncoder INSTANCE = new SdkRequestEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // The casts run before the throw, so an argument of the wrong type reports
        // ClassCastException.
        SdkRequestRecord request = (SdkRequestRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Tag 2 builds on the tag 1 result and a new map; the final call passes no tag.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2);
    }

    private SdkRequestEncoder() {
    }

}
