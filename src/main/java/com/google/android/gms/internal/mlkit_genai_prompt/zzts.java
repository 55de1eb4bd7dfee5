/*
 * Provides a shared ObjectEncoder for zzabb. When the class loads, zza is created and then the
 * static block walks a chain of eleven zzlm builders. m_2(1) starts it, every later m call gets
 * the previous builder and a new HashMap (each passed twice) plus the next number from 2 to 11,
 * and a final call without a number ends it. No field receives the results, so the encoder carries
 * no state and encode works only from its arguments.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzts implements ObjectEncoder {
    /**
     * This is the sole instance, because the constructor is private.
     */
    static final zzts zza = new zzts();

    private zzts() {
    }

    static {
        // Each step's output is the next step's input, so reordering or dropping one line breaks
        // every step after it; for example, step 6 needs builder5.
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
        // Step 11 is the last numbered one; builder11 then goes to the closing call.
        zzlm builder11 = JsonToken$EnumUnboxingLocalUtility.m(builder10, hashMap10, builder10, hashMap10, 11);
        HashMap hashMap11 = new HashMap();
        JsonToken$EnumUnboxingLocalUtility.m(builder11, hashMap11, builder11, hashMap11);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // obj must be a zzabb; other types throw ClassCastException here.
        zzabb candidateResult = (zzabb) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
