/*
 * Provides a shared ObjectEncoder for zzaay. Loading the class first creates zza, then runs a
 * static block that passes numbers 1 through 7 along a chain of zzlm builders, each built from the
 * one before it with a new HashMap, and finishes with a four-argument call. Nothing from the chain
 * is stored, so encode reads none of it and works from the zzaay and ObjectEncoderContext it
 * receives.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzto implements ObjectEncoder {
    static final zzto zza = new zzto();

    private zzto() {
    }

    static {
        // Numbering begins at 1. Adding a step means passing the previous builder and the next
        // integer, for example builder7 with 8, before the closing call.
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzlm builder3 = JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        zzlm builder4 = JsonToken$EnumUnboxingLocalUtility.m(builder3, hashMap3, builder3, hashMap3, 4);
        HashMap hashMap4 = new HashMap();
        zzlm builder5 = JsonToken$EnumUnboxingLocalUtility.m(builder4, hashMap4, builder4, hashMap4, 5);
        HashMap hashMap5 = new HashMap();
        zzlm builder6 = JsonToken$EnumUnboxingLocalUtility.m(builder5, hashMap5, builder5, hashMap5, 6);
        HashMap hashMap6 = new HashMap();
        zzlm builder7 = JsonToken$EnumUnboxingLocalUtility.m(builder6, hashMap6, builder6, hashMap6, 7);
        HashMap hashMap7 = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder7, hashMap7, builder7, hashMap7);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // obj must be a zzaay; any other type throws ClassCastException at this cast.
        zzaay usageStats = (zzaay) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
