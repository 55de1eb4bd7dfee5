/*
 * Singleton ObjectEncoder for SdkOptionRecord objects. encode casts the record and the context and
 * then throws, and the static initializer passes tags 1 and 2 through
 * JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkOptionEncoder implements ObjectEncoder {

    /**
     * The only instance, since the constructor is private.
     */
    static final SdkOptionEncoder INSTANCE = new SdkOptionEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // An argument that is not an SdkOptionRecord fails here with ClassCastException.
        SdkOptionRecord option = (SdkOptionRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Tag 2 is derived from the tag 1 descriptor and a new map; the final call takes no tag.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2);
    }

    private SdkOptionEncoder() {
    }

}
