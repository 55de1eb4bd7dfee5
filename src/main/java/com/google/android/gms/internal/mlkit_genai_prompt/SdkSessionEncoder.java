/*
 * Singleton ObjectEncoder for SdkSessionRecord objects. encode casts the record and the context
 * and then throws, and the static initializer chains five tags, 1 to 5, through
 * JsonToken$EnumUnboxingLocalUtility.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SdkSessionEncoder implements ObjectEncoder {

    /**
     * Shared instance; no other can be made because the constructor is private.
     */
    static final SdkSessionEncoder INSTANCE = new SdkSessionEncoder();

    @Override
    public final void encode(Object o1, Object o2) {
        // These casts check the argument types, so a caller passing the wrong types sees
        // ClassCastException first.
        SdkSessionRecord session = (SdkSessionRecord) o1;
        ObjectEncoderContext context = (ObjectEncoderContext) o2;
        // Always throws a NullPointerException.
        throw null;
    }

    static {
        // Builds the field tag annotations; the results are not kept.
        FieldDescriptor2 descriptor = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Each call passes the previous descriptor and a new HashMap, each twice, plus the next
        // tag, so tags climb 2, 3, 4, 5; the last call has none.
        FieldDescriptor2 descriptor2 = JsonToken$EnumUnboxingLocalUtility.m(descriptor, map, descriptor, map, 2);
        HashMap map2 = new HashMap<>();
        FieldDescriptor2 descriptor3 = JsonToken$EnumUnboxingLocalUtility.m(descriptor2, map2, descriptor2, map2, 3);
        HashMap map3 = new HashMap<>();
        FieldDescriptor2 descriptor4 = JsonToken$EnumUnboxingLocalUtility.m(descriptor3, map3, descriptor3, map3, 4);
        HashMap map4 = new HashMap<>();
        FieldDescriptor2 descriptor5 = JsonToken$EnumUnboxingLocalUtility.m(descriptor4, map4, descriptor4, map4, 5);
        HashMap map5 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(descriptor5, map5, descriptor5, map5);
    }

    private SdkSessionEncoder() {
    }

}
