/*
 * Keeps one shared ObjectEncoder for zzpl values in zza, and the private constructor prevents any
 * other instance. A static block run at class load links zzlm steps numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzrc implements ObjectEncoder {
    static final zzrc zza = new zzrc();

    static {
        zzlm tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map, tag1, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map1, tag2, map1, 3);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map2, tag3, map2);
    }

    private zzrc() {}

    @Override
    public final void encode(Object object, Object encoderContext) {
        // The casts run first, so an object that is not a zzpl fails here with ClassCastException.
        zzpl value = (zzpl) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
