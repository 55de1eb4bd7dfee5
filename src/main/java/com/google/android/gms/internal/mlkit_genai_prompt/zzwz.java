/*
 * Keeps a single Firebase ObjectEncoder for zzaeg values. Class initialization makes a helper call
 * with 1, then a closing call on that result and a fresh HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwz implements ObjectEncoder {
    static final zzwz zza = new zzwz();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map);
    }

    private zzwz() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // Values that are not a zzaeg fail this cast with a ClassCastException.
        zzaeg message = (zzaeg) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
