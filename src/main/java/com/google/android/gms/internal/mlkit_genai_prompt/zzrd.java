/*
 * Offers a single ObjectEncoder for zzpk values through zza, the only instance the private
 * constructor permits. When the class loads, a static block chains zzlm steps 1, 2 and 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzrd implements ObjectEncoder {
    static final zzrd zza = new zzrd();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        // Step 2 feeds on step 1's zzlm and a fresh HashMap, each given twice, so the order of
        // these calls cannot change.
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2);
    }

    private zzrd() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzpk value = (zzpk) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
