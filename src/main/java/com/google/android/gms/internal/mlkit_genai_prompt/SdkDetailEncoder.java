/*
 * Singleton ObjectEncoder for SdkDetailRecord objects. encode casts both arguments and then
 * throws, and class initialization runs tags 1 and 2 through JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkDetailEncoder implements ObjectEncoder {

    /**
     * Sole shared instance, created as the class initializes.
     */
    static final SdkDetailEncoder INSTANCE = new SdkDetailEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // Wrong argument types surface here as ClassCastException before the throw.
        SdkDetailRecord detail = (SdkDetailRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // The tag 1 result and a fresh HashMap feed the tag 2 call; the closing call has no tag.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2);
    }

    private SdkDetailEncoder() {
    }

}
