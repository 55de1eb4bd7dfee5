/*
 * Gives access to the only ObjectEncoder for zzpo values through zza, because the constructor is
 * private. A static block, run when the class loads and after zza is assigned, chains four
 * numbered zzlm steps.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzrh implements ObjectEncoder {
    static final zzrh zza = new zzrh();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        // Step 4 is the last numbered one; like the others it gets the previous zzlm and a new
        // HashMap, each twice.
        zzlm tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2, 4);
        HashMap map3 = new HashMap<>();
        // The chain ends with an unnumbered call whose result is not kept.
        JsonToken$EnumUnboxingLocalUtility.m(tag4, map3, tag4, map3);
    }

    private zzrh() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        zzpo value = (zzpo) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
