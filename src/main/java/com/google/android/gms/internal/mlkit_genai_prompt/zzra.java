/*
 * Supplies a single ObjectEncoder for zzpj values via the static zza field; with the constructor
 * private, no second instance exists. Loading the class runs a static block that builds zzlm steps
 * 1 to 3 in sequence.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzra implements ObjectEncoder {
    static final zzra zza = new zzra();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        // The last call ends the chain without a number, and nothing keeps its result.
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2);
    }

    private zzra() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzpj value = (zzpj) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
