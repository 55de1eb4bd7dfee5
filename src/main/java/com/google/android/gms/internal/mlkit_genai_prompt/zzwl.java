/*
 * Exposes a lone Firebase ObjectEncoder for zzadt values. Class initialization makes one helper
 * call with 1, then a closing call on its result and a fresh HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwl implements ObjectEncoder {
    static final zzwl zza = new zzwl();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map);
    }

    private zzwl() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // Any value other than a zzadt fails this cast first.
        zzadt message = (zzadt) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
