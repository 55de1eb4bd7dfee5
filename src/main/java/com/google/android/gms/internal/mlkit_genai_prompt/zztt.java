/*
 * Provides a shared ObjectEncoder for zzabe, built with the longest numbered chain of these
 * encoders. Class loading creates zza and then runs the static block, which starts with m_2(1) and
 * makes fifteen more m calls numbered 2 through 16. Each call receives the zzlm returned by the
 * previous call and a newly created HashMap, each passed twice. A closing call with builder16 and
 * no number ends the chain. Nothing from the chain is stored in a field, so encode depends only on
 * the object and context it is handed.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztt implements ObjectEncoder {
    /**
     * This is the only instance, since the private constructor keeps others from being made. It
     * exists before the static block runs, because static initializers execute in source order.
     */
    static final zztt zza = new zztt();

    private zztt() {
    }

    static {
        // Numbers go up by one per step with no gaps, from 1 here to 16 at builder16. A new step
        // would go between builder16 and the closing call, passing 17.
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
        // Steps 12 through 16 follow the same pattern: the previous builder, a fresh map, and the
        // next number.
        zzlm builder12 = JsonToken$EnumUnboxingLocalUtility.m(builder11, hashMap11, builder11, hashMap11, 12);
        HashMap hashMap12 = new HashMap();
        zzlm builder13 = JsonToken$EnumUnboxingLocalUtility.m(builder12, hashMap12, builder12, hashMap12, 13);
        HashMap hashMap13 = new HashMap();
        zzlm builder14 = JsonToken$EnumUnboxingLocalUtility.m(builder13, hashMap13, builder13, hashMap13, 14);
        HashMap hashMap14 = new HashMap();
        zzlm builder15 = JsonToken$EnumUnboxingLocalUtility.m(builder14, hashMap14, builder14, hashMap14, 15);
        HashMap hashMap15 = new HashMap();
        zzlm builder16 = JsonToken$EnumUnboxingLocalUtility.m(builder15, hashMap15, builder15, hashMap15, 16);
        HashMap hashMap16 = new HashMap();
        // The closing call takes builder16 and hashMap16 and no number; its result is dropped.
        JsonToken$EnumUnboxingLocalUtility.m(builder16, hashMap16, builder16, hashMap16);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // This cast throws ClassCastException if obj is not a zzabe.
        zzabe errorDetail = (zzabe) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
