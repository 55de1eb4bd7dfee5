/*
 * Provides one shared ObjectEncoder for zzaaz. After zza is created, the static block threads a
 * zzlm through six numbered calls: it starts with m_2(1), then passes 2 through 6 to m together
 * with the previous builder and a fresh HashMap, and closes with an unnumbered call. None of the
 * results are stored in fields.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztq implements ObjectEncoder {
    /**
     * This instance is created before the static block runs, because field initializers and static
     * blocks execute in source order.
     */
    static final zztq zza = new zztq();

    private zztq() {
    }

    static {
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
        JsonToken$EnumUnboxingLocalUtility.m(builder6, hashMap6, builder6, hashMap6);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // This cast requires a zzaaz; anything else fails with ClassCastException.
        zzaaz tokenUsage = (zzaaz) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
