/*
 * Provides the single shared ObjectEncoder zza for zzaav, set up with one numbered step: m_2(1),
 * then a closing call whose result is dropped.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztm implements ObjectEncoder {
    static final zztm zza = new zztm();

    private zztm() {
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // A ClassCastException here means the caller passed something other than a zzaav.
        zzaav imageInput = (zzaav) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
