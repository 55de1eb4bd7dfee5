/*
 * Provides the one ObjectEncoder for zzpm values through zza, and the private constructor rules
 * out more instances. The static block runs once when the class loads, after zza is set, and
 * chains eight numbered zzlm steps, more than any other encoder here.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzrf implements ObjectEncoder {
    static final zzrf zza = new zzrf();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Every numbered step takes the zzlm returned by the step before it and a HashMap created
        // just for that step, both passed twice, so reordering breaks the chain.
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
        zzlm tag8 = JsonToken$EnumUnboxingLocalUtility.m(tag7, map6, tag7, map6, 8);
        HashMap map7 = new HashMap<>();
        // A ninth call with no number follows step 8 and closes the chain; nothing stores its
        // result.
        JsonToken$EnumUnboxingLocalUtility.m(tag8, map7, tag8, map7);
    }

    private zzrf() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzpm value = (zzpm) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
