/*
 * Shares a single Firebase ObjectEncoder for zzadu values. Class initialization chains helper
 * calls over the integers 1, 2, 4, 5 and 6. Its encode method casts both arguments and then always
 * ends abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwm implements ObjectEncoder {
    /**
     * Static initializers run in source order, so this instance exists before the chain below
     * starts.
     */
    static final zzwm zza = new zzwm();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        // The integer sequence jumps from 2 to 4 here, so 3 is never passed.
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 4);
        HashMap map2 = new HashMap<>();
        zzlm property3 = JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2, 5);
        HashMap map3 = new HashMap<>();
        zzlm property4 = JsonToken$EnumUnboxingLocalUtility.m(property3, map3, property3, map3, 6);
        HashMap map4 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property4, map4, property4, map4);
    }

    private zzwm() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // A value that is not a zzadu fails here with a ClassCastException.
        zzadu message = (zzadu) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
