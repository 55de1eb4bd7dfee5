/*
 * Shares a single Firebase ObjectEncoder for zzaea values, held in zza. Class initialization
 * chains helper calls over 1 and 2. Its encode method never returns normally.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzws implements ObjectEncoder {
    static final zzws zza = new zzws();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1);
    }

    /**
     * The constructor is private, so no second instance can be made outside the class.
     */
    private zzws() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // A value that is not a zzaea fails here with a ClassCastException.
        zzaea message = (zzaea) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
