/*
 * Provides the single shared ObjectEncoder instance zza for zzaau. On class load, the static block
 * feeds numbers 1 and 2 through a two-step zzlm chain and then a closing call, storing nothing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztl implements ObjectEncoder {
    static final zztl zza = new zztl();

    private zztl() {
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        // This call gets its zzlm and HashMap from the lines before it, so these calls must stay
        // in this order.
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        zzaau modelInfo = (zzaau) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
