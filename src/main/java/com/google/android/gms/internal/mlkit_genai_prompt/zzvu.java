/*
 * Encoder for zzadc values under the ObjectEncoder interface. Loading the class creates its single
 * instance. It then builds a chain of seven zzlm builders: m_2 starts at 1, and each m call gets
 * the previous builder, a new HashMap and the next number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvu implements ObjectEncoder {
    /**
     * Sole instance, because the constructor is private. Static initializers run in source order,
     * so it exists before the chain below starts.
     */
    static final zzvu zza = new zzvu();

    private zzvu() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Both casts throw ClassCastException if the caller passes anything other than a zzadc
        // value and an ObjectEncoderContext.
        zzadc value = (zzadc) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        // Every step passes its builder and map twice and returns the next builder. The numbers
        // run 1 through 7, using seven maps in all.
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
        // This last call takes no number, and its result is not kept.
        JsonToken$EnumUnboxingLocalUtility.m(builder7, hashMap7, builder7, hashMap7);
    }
}
