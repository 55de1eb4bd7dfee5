/*
 * Supplies one shared Firebase ObjectEncoder for zzadq values. When the class is first
 * initialized, it runs a chain of helper calls over the integers 1, 2 and 3. Its encode method
 * only checks the types of its arguments before it ends abruptly.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwi implements ObjectEncoder {
    /**
     * This is assigned before the static block runs, because static initializers execute in source
     * order.
     */
    static final zzwi zza = new zzwi();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        zzlm property2 = JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1, 3);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property2, map2, property2, map2);
    }

    private zzwi() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // A value that is not a zzadq stops here with a ClassCastException.
        zzadq message = (zzadq) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
