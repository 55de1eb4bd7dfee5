/*
 * Encoder for zzadd values under the ObjectEncoder interface. Loading the class creates its single
 * instance, then runs one helper step that takes the builder numbered 1 together with a new
 * HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvv implements ObjectEncoder {
    /**
     * Sole instance, because the constructor is private. It is created before the static block
     * below runs.
     */
    static final zzvv zza = new zzvv();

    private zzvv() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzadd value = (zzadd) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap);
    }
}
