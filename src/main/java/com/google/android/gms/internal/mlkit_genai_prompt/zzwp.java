/*
 * Holds the single Firebase ObjectEncoder for zzadx values. Class initialization chains helper
 * calls over the integers 1 through 5. Its encode method casts both arguments and then always ends
 * abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwp implements ObjectEncoder {
    static final zzwp zza = new zzwp();

    static {
        // This starts the chain. Every later call receives the result before it plus a fresh
        // HashMap, each passed twice, so the order here is fixed.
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

    private zzwp() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // This throws a ClassCastException when value is not a zzadx.
        zzadx message = (zzadx) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
