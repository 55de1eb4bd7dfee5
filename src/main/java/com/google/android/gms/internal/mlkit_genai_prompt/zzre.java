/*
 * Exposes the lone ObjectEncoder for zzpn values as zza; no other instance can be made, since the
 * constructor is private. Its static block, run once at class load, chains three numbered zzlm
 * steps.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzre implements ObjectEncoder {
    static final zzre zza = new zzre();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        // This unnumbered call closes the chain after step 3, and its return value is dropped.
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2);
    }

    private zzre() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzpn value = (zzpn) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
