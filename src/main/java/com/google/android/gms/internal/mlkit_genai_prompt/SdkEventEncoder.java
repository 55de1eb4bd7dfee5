/*
 * Singleton ObjectEncoder for SdkEventRecord objects. encode checks both argument types by casting
 * them and then throws, and the class initializer sends tag 1 once through
 * JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkEventEncoder implements ObjectEncoder {

    /**
     * Created when the class initializes; the private constructor keeps this the only instance
     * callers can register.
     */
    static final SdkEventEncoder INSTANCE = new SdkEventEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // An argument of the wrong type fails here with ClassCastException, before the throw is
        // reached.
        SdkEventRecord event = (SdkEventRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map);
    }

    private SdkEventEncoder() {
    }

}
