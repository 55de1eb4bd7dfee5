/*
 * Holds the only ObjectEncoder for zzpi values in zza, as the private constructor blocks other
 * instances. At class load, after zza is assigned, a static block chains seven numbered zzlm
 * steps, the longest chain apart from the eight in zzrf.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzrb implements ObjectEncoder {
    static final zzrb zza = new zzrb();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Each numbered call needs the zzlm from the step before, so the calls must stay in this
        // order; every step gets its own new HashMap, passed twice.
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        zzlm tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2, 4);
        HashMap map3 = new HashMap<>();
        zzlm tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map3, tag4, map3, 5);
        HashMap map4 = new HashMap<>();
        zzlm tag6 = JsonToken$EnumUnboxingLocalUtility.m(tag5, map4, tag5, map4, 6);
        HashMap map5 = new HashMap<>();
        zzlm tag7 = JsonToken$EnumUnboxingLocalUtility.m(tag6, map5, tag6, map5, 7);
        HashMap map6 = new HashMap<>();
        // After step 7 a final unnumbered call closes the chain; its return value is unused.
        JsonToken$EnumUnboxingLocalUtility.m(tag7, map6, tag7, map6);
    }

    private zzrb() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzpi value = (zzpi) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
