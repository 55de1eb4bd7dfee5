/*
 * Encoder for zzadn values under the ObjectEncoder interface. Loading the class creates its single
 * instance. It then builds a chain of six zzlm builders: m_2 starts at 1, and each m call gets the
 * previous builder, a new HashMap and the next number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwf implements ObjectEncoder {
    /**
     * Sole instance, because the constructor is private. Static initializers run in source order,
     * so it exists before the chain below starts.
     */
    static final zzwf zza = new zzwf();

    private zzwf() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Both casts throw ClassCastException if the caller passes anything other than a zzadn
        // value and an ObjectEncoderContext.
        zzadn value = (zzadn) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        // Every step passes its builder and map twice and returns the next builder. The numbers
        // run 1 through 6, using six maps in all.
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
        // This last call takes no number, and its result is not kept.
        JsonToken$EnumUnboxingLocalUtility.m(builder6, hashMap6, builder6, hashMap6);
    }
}
