/*
 * Provides the one shared ObjectEncoder for zzph values through zza, since the private constructor
 * allows no other instance. Class loading runs a static block that chains three numbered zzlm
 * steps.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzqy implements ObjectEncoder {
    static final zzqy zza = new zzqy();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Each step passes the prior zzlm and a new HashMap, both twice, plus the next number; the
        // final call has no number and its result is dropped.
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2);
    }

    private zzqy() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzph value = (zzph) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
