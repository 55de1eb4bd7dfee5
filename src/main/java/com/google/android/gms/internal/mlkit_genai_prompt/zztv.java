/*
 * Provides the singleton ObjectEncoder for zzabd. The static block passes numbers 1, 2 and 3
 * through a zzlm chain, with each call using the previous call's builder and a fresh HashMap, and
 * then makes a closing call, storing nothing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztv implements ObjectEncoder {
    /**
     * This is the only instance, since the constructor is private.
     */
    static final zztv zza = new zztv();

    private zztv() {
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzlm builder3 = JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder3, hashMap3, builder3, hashMap3);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // obj must be a zzabd, otherwise this cast throws ClassCastException.
        zzabd streamChunk = (zzabd) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
