/*
 * Provides the singleton ObjectEncoder zza for zzaax. Its static block runs a two-step numbered
 * zzlm chain (1, then 2) and a final call whose result is discarded, leaving no state in the
 * class.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztp implements ObjectEncoder {
    static final zztp zza = new zztp();

    private zztp() {
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        // builder2 depends on builder and hashMap from the previous lines, so the order of these
        // calls is fixed.
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        zzaax responseMetadata = (zzaax) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
