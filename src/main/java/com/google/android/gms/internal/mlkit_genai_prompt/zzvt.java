/*
 * Encoder for zzadb values under the ObjectEncoder interface. At class load it creates its one
 * instance. It then passes a zzlm builder through three helper calls numbered 1 to 3. Each call
 * gets a new HashMap, passed twice alongside the builder.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvt implements ObjectEncoder {
    /**
     * Sole instance, because the constructor is private. It is created before the static block
     * below runs.
     */
    static final zzvt zza = new zzvt();

    private zzvt() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzadb value = (zzadb) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        // Each call returns the builder for the next number. Here 1 becomes 2, and at the next
        // step 2 becomes 3.
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzlm builder3 = JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder3, hashMap3, builder3, hashMap3);
    }
}
