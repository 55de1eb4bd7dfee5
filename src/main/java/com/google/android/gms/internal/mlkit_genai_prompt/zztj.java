/*
 * Provides one shared ObjectEncoder for zzahu values. When the class loads, zza is created first,
 * then the static block runs a chain of eleven numbered JsonToken$EnumUnboxingLocalUtility calls,
 * and none of their results are stored in a field. encode is the entry point an encoder framework
 * calls with a zzahu value and an ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztj implements ObjectEncoder {
    /**
     * This is the only instance, since the constructor is private. It is assigned before the
     * static block below runs, because static initializers execute in source order.
     */
    static final zztj zza = new zztj();

    private zztj() {
    }

    static {
        // The chain starts from m_2(1). Each later call receives the previous zzlm twice, a new
        // HashMap twice and the next number, so numbers 1 through 11 are fed strictly in order and
        // each step depends on the one before.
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
        zzlm builder8 = JsonToken$EnumUnboxingLocalUtility.m(builder7, hashMap7, builder7, hashMap7, 8);
        HashMap hashMap8 = new HashMap();
        zzlm builder9 = JsonToken$EnumUnboxingLocalUtility.m(builder8, hashMap8, builder8, hashMap8, 9);
        HashMap hashMap9 = new HashMap();
        zzlm builder10 = JsonToken$EnumUnboxingLocalUtility.m(builder9, hashMap9, builder9, hashMap9, 10);
        HashMap hashMap10 = new HashMap();
        zzlm builder11 = JsonToken$EnumUnboxingLocalUtility.m(builder10, hashMap10, builder10, hashMap10, 11);
        HashMap hashMap11 = new HashMap();
        // The closing call takes builder11 and no number, and its return value is dropped.
        JsonToken$EnumUnboxingLocalUtility.m(builder11, hashMap11, builder11, hashMap11);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // This cast throws ClassCastException if obj is not a zzahu, and the next one does the
        // same if context is not an ObjectEncoderContext.
        zzahu promptRequest = (zzahu) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
