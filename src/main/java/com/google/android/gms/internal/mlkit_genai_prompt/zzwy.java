/*
 * Shares one Firebase ObjectEncoder for zzaef values. Class initialization makes a helper call
 * with 1 and a closing call on its result. Its encode method never returns normally.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwy implements ObjectEncoder {
    static final zzwy zza = new zzwy();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map);
    }

    private zzwy() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // This throws a ClassCastException when value is not a zzaef.
        zzaef message = (zzaef) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
