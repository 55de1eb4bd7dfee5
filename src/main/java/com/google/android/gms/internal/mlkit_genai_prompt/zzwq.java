/*
 * Provides one Firebase ObjectEncoder for zzady values. Class initialization chains helper calls
 * with the integers 1 to 5 and ends with one call that takes no integer.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwq implements ObjectEncoder {
    /**
     * This is built before the static block, since static initializers execute in source order.
     * The private constructor keeps it the only instance.
     */
    static final zzwq zza = new zzwq();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 3);
        HashMap map2 = new HashMap<>();
        zzlm property3 = JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2, 4);
        HashMap map3 = new HashMap<>();
        zzlm property4 = JsonToken$EnumUnboxingLocalUtility.m(property3, map3, property3, map3, 5);
        HashMap map4 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property4, map4, property4, map4);
    }

    private zzwq() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // This cast fails with a ClassCastException if value is not a zzady.
        zzady message = (zzady) value;
        // context must be an ObjectEncoderContext, or this cast throws.
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
