/*
 * Exposes a lone Firebase ObjectEncoder for zzaee values. Class initialization chains helper calls
 * over 1 and 2 and then a closing call. Its encode method casts before ending abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwx implements ObjectEncoder {
    static final zzwx zza = new zzwx();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1);
    }

    /**
     * The constructor is private, which keeps zza the sole instance.
     */
    private zzwx() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // A value that is not a zzaee fails here with a ClassCastException.
        zzaee message = (zzaee) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
