/*
 * Encoder for zzadj values under the ObjectEncoder interface. At class load it creates its one
 * instance. It then runs four helper steps on a zzlm builder numbered 1 to 4. Each step receives
 * the previous builder and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwb implements ObjectEncoder {
    /**
     * Sole instance, because the constructor is private. It is created before the static block
     * below runs.
     */
    static final zzwb zza = new zzwb();

    private zzwb() {
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzadj value = (zzadj) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        // Each call returns the builder for the next number. The builder from this step feeds the
        // one numbered 3, and that one feeds 4.
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzlm builder3 = JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        zzlm builder4 = JsonToken$EnumUnboxingLocalUtility.m(builder3, hashMap3, builder3, hashMap3, 4);
        HashMap hashMap4 = new HashMap();
        // The final call takes no number, and its result is not kept.
        JsonToken$EnumUnboxingLocalUtility.m(builder4, hashMap4, builder4, hashMap4);
    }
}
