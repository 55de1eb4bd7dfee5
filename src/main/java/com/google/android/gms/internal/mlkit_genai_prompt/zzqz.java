/*
 * Provides the one shared ObjectEncoder for zzpg values through zza; the private constructor
 * allows no other instance. A static block runs once at class load, after zza is set because Java
 * runs static initializers in text order, and chains zzlm steps numbered 1 to 5.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzqz implements ObjectEncoder {
    static final zzqz zza = new zzqz();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Steps 2 through 5 each take the previous zzlm and a fresh HashMap, each passed twice; no
        // map is reused between steps.
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        zzlm tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2, 4);
        HashMap map3 = new HashMap<>();
        zzlm tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map3, tag4, map3, 5);
        HashMap map4 = new HashMap<>();
        // The closing call takes no number and its return value is discarded.
        JsonToken$EnumUnboxingLocalUtility.m(tag5, map4, tag5, map4);
    }

    private zzqz() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzpg value = (zzpg) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
