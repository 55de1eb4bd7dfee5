/*
 * Singleton ObjectEncoder for SdkStatusRecord objects. encode casts the record and the context and
 * then throws, while the static initializer walks tags 1 through 4 in a chain of
 * JsonToken$EnumUnboxingLocalUtility calls.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkStatusEncoder implements ObjectEncoder {

    /**
     * Sole instance, fixed by the private constructor.
     */
    static final SdkStatusEncoder INSTANCE = new SdkStatusEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // An argument that is not an SdkStatusRecord raises ClassCastException here instead of the
        // NullPointerException.
        SdkStatusRecord status = (SdkStatusRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Each step takes the previous descriptor, a new empty HashMap and the next tag, so tags
        // 2, 3 and 4 follow the first; the last call takes no tag.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        FieldDescriptor2 descriptor3 = JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2, 3);
        HashMap map3 = new HashMap<>();
        FieldDescriptor2 descriptor4 = JsonToken$EnumUnboxingLocalUtility.m(descriptor3, map3, descriptor3, map3, 4);
        HashMap map4 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor4, map4, descriptor4, map4);
    }

    private SdkStatusEncoder() {
    }

}
