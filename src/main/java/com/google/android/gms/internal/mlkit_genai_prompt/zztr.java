/*
 * Provides an ObjectEncoder singleton for zzaba whose class initialization runs five numbered
 * builder steps, 1 through 5, each taking the zzlm returned by the step before, followed by a
 * final four-argument call. The chain's results are kept nowhere, and encode reads no static
 * state.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztr implements ObjectEncoder {
    static final zztr zza = new zztr();

    /**
     * The constructor is private, so zza is the only instance ever made.
     */
    private zztr() {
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
        JsonToken$EnumUnboxingLocalUtility.m(builder5, hashMap5, builder5, hashMap5);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        // These casts throw ClassCastException when obj is not a zzaba or context is not an
        // ObjectEncoderContext.
        zzaba safetyRating = (zzaba) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
