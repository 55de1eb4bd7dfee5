/*
 * Singleton ObjectEncoder for SdkModelRecord objects. encode casts the record and the context and
 * then throws, and the static initializer runs tags 1 and 2 through
 * JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkModelEncoder implements ObjectEncoder {

    /**
     * Created once during class initialization; the private constructor prevents any other
     * instance.
     */
    static final SdkModelEncoder INSTANCE = new SdkModelEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // A mismatched argument type fails at this cast with ClassCastException.
        SdkModelRecord sdkModel = (SdkModelRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Tag 2 takes the tag 1 descriptor and a new HashMap; the closing call passes no tag.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2);
    }

    private SdkModelEncoder() {
    }

}
