/*
 * Keeps one Firebase ObjectEncoder for zzadv values. Class initialization chains helper calls over
 * the integers 1 and 2, and each call is fed the previous result and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwn implements ObjectEncoder {
    static final zzwn zza = new zzwn();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1);
    }

    /**
     * The constructor is private, which leaves zza as the sole instance.
     */
    private zzwn() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // This throws a ClassCastException if value is not a zzadv.
        zzadv message = (zzadv) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
