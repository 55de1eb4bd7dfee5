/*
 * Keeps one Firebase ObjectEncoder for zzaeb values. Class initialization chains helper calls over
 * the integers 1 to 3, followed by a closing call. Its encode method casts and then ends abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwt implements ObjectEncoder {
    /**
     * This exists before the chain below runs, since static initializers run in source order.
     */
    static final zzwt zza = new zzwt();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 3);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2);
    }

    private zzwt() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // This throws a ClassCastException for a value that is not a zzaeb.
        zzaeb message = (zzaeb) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
