/*
 * Provides a single shared ObjectEncoder for zzaat whose static block makes just one m_2(1) call
 * and one closing four-argument m call, keeping neither result.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztk implements ObjectEncoder {
    static final zztk zza = new zztk();

    private zztk() {
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // obj must be a zzaat and context an ObjectEncoderContext, otherwise these casts throw
        // ClassCastException.
        zzaat promptResponse = (zzaat) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
