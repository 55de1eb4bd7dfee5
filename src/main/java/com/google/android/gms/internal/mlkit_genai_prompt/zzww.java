/*
 * Provides one Firebase ObjectEncoder for zzaeh values. Class initialization chains helper calls
 * over the integers 1 through 4. Its encode method casts both arguments and then always ends
 * abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzww implements ObjectEncoder {
    /**
     * This is built before the static block below, as static initializers execute in source order.
     */
    static final zzww zza = new zzww();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // This call takes the result of the step before plus a fresh HashMap, each twice, so the
        // steps must stay in this order.
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 3);
        HashMap map2 = new HashMap<>();
        zzlm property3 = JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2, 4);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property3, map3, property3, map3);
    }

    private zzww() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        zzaeh message = (zzaeh) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
