/*
 * Singleton ObjectEncoder for SdkStateRecord objects. encode casts the record and the context and
 * then throws, and the static initializer handles tags 1 and 2 through
 * JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkStateEncoder implements ObjectEncoder {

    /**
     * Only instance; the private constructor blocks others.
     */
    static final SdkStateEncoder INSTANCE = new SdkStateEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // A non-SdkStateRecord argument raises ClassCastException at this cast.
        SdkStateRecord state = (SdkStateRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Tag 2 chains from the tag 1 descriptor with a new map, and the last call, which takes no
        // tag, ends the sequence.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2);
    }

    private SdkStateEncoder() {
    }

}
