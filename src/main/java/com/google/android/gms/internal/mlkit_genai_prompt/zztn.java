/*
 * Provides an ObjectEncoder singleton for zzaaw. Its static block chains numbers 1 to 3, with each
 * call consuming the prior zzlm plus a fresh HashMap, and ends with a four-argument call whose
 * return is ignored.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztn implements ObjectEncoder {
    /**
     * The private constructor makes zza the only instance, so callers reuse it rather than
     * creating encoders.
     */
    static final zztn zza = new zztn();

    private zztn() {
    }

    static {
        zzlm builder = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap hashMap = new HashMap();
        zzlm builder2 = JsonToken$EnumUnboxingLocalUtility.m(builder, hashMap, builder, hashMap, 2);
        HashMap hashMap2 = new HashMap();
        zzlm builder3 = JsonToken$EnumUnboxingLocalUtility.m(builder2, hashMap2, builder2, hashMap2, 3);
        HashMap hashMap3 = new HashMap();
        // The closing call uses builder3 from step 3 and adds no number.
        JsonToken$EnumUnboxingLocalUtility.m(builder3, hashMap3, builder3, hashMap3);
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object context) {
        zzaaw textInput = (zzaaw) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
