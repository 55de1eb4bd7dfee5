/*
 * Holds the single Firebase ObjectEncoder for zzaed values. Class initialization makes one helper
 * call with 1, then a closing call that passes that result and a new HashMap twice each.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwv implements ObjectEncoder {
    static final zzwv zza = new zzwv();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map);
    }

    private zzwv() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // This cast fails with a ClassCastException when value is not a zzaed.
        zzaed message = (zzaed) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
