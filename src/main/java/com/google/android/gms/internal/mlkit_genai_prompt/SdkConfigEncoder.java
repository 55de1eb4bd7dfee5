/*
 * Singleton ObjectEncoder for SdkConfigRecord objects. encode casts its arguments and then throws,
 * and class initialization runs tags 1 and 2 through JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkConfigEncoder implements ObjectEncoder {

    /**
     * The only instance. It is created during class initialization, before the static block below
     * runs, because it is declared first.
     */
    static final SdkConfigEncoder INSTANCE = new SdkConfigEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // Because the cast comes first, a wrong record type fails with ClassCastException.
        SdkConfigRecord config = (SdkConfigRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Tag 2 is chained from the tag 1 descriptor with a fresh map; the closing call carries no
        // tag.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2);
    }

    private SdkConfigEncoder() {
    }

}
