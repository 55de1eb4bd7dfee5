/*
 * Holds the single Firebase ObjectEncoder for zzadr values. Class initialization chains helper
 * calls over the integers 1 through 4. Its encode method casts its arguments and then always ends
 * abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwj implements ObjectEncoder {
    static final zzwj zza = new zzwj();

    static {
        // Each later call takes the previous call's result and a fresh HashMap, and passes both
        // twice, so the steps cannot be reordered. The final call takes no integer.
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 3);
        HashMap map2 = new HashMap<>();
        zzlm property3 = JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2, 4);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property3, map3, property3, map3);
    }

    private zzwj() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        zzadr message = (zzadr) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
