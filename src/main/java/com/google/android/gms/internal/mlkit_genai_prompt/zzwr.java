/*
 * Exposes a lone Firebase ObjectEncoder for zzadz values. Class initialization chains helper calls
 * over the integers 1, 2 and 3. Its encode method casts its arguments before ending abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwr implements ObjectEncoder {
    static final zzwr zza = new zzwr();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // This call reuses the previous result and a fresh HashMap, each passed twice, so it
        // depends on the step above.
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 3);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2);
    }

    private zzwr() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // Values that are not a zzadz fail this cast.
        zzadz message = (zzadz) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
