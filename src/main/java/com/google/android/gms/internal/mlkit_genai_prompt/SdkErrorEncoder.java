/*
 * Singleton ObjectEncoder for SdkErrorRecord objects. encode casts both arguments and then throws,
 * and class initialization runs tags 1 and 2 through JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkErrorEncoder implements ObjectEncoder {

    /**
     * Single shared instance; the constructor is private.
     */
    static final SdkErrorEncoder INSTANCE = new SdkErrorEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // ClassCastException arises here for any argument that is not an SdkErrorRecord.
        SdkErrorRecord error = (SdkErrorRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // The tag 1 descriptor and a fresh map feed the tag 2 step; the last call, without a tag,
        // ends the chain.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2);
    }

    private SdkErrorEncoder() {
    }

}
