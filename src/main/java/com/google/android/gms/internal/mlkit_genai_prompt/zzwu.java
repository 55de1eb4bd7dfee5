/*
 * Offers a single Firebase ObjectEncoder for zzaec values. Class initialization chains helper
 * calls over the integers 1 through 4, and each step takes the previous result. Its encode method
 * casts and then ends abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwu implements ObjectEncoder {
    static final zzwu zza = new zzwu();

    static {
        // This is step 1, and each later step needs the result before it.
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 3);
        HashMap map2 = new HashMap<>();
        zzlm property3 = JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2, 4);
        HashMap map3 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property3, map3, property3, map3);
    }

    /**
     * The constructor is private, so zza is the only instance.
     */
    private zzwu() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // A value that is not a zzaec fails this cast with a ClassCastException before the throw.
        zzaec message = (zzaec) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
