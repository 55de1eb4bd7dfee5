/*
 * Singleton ObjectEncoder for SdkTaskRecord objects. encode casts both arguments and then throws,
 * while class initialization chains tags 1, 2 and 3 through JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkTaskEncoder implements ObjectEncoder {

    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    static final SdkTaskEncoder INSTANCE = new SdkTaskEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // These casts run first, so arguments of the wrong type raise ClassCastException.
        SdkTaskRecord task = (SdkTaskRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Each step reuses the previous descriptor with a fresh map and the next tag, 2 and then
        // 3; the last call carries no tag and its result is dropped.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        FieldDescriptor2 descriptor3 = JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2, 3);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor3, map3, descriptor3, map3);
    }

    private SdkTaskEncoder() {
    }

}
