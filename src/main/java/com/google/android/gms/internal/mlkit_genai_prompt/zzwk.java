/*
 * Provides one Firebase ObjectEncoder for zzads values, built once in zza. Class initialization
 * chains helper calls over the integers 1 and 2. Its encode method never completes normally.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwk implements ObjectEncoder {
    static final zzwk zza = new zzwk();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1);
    }

    /**
     * The constructor is private, so zza stays the only instance.
     */
    private zzwk() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // This cast fails with a ClassCastException when value is not a zzads.
        zzads message = (zzads) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
