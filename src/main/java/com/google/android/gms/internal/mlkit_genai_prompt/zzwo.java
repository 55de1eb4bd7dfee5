/*
 * Offers a single Firebase ObjectEncoder for zzadw values. At class initialization, two numbered
 * helper calls with 1 and 2 are chained, followed by a closing call with no number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzwo implements ObjectEncoder {
    /**
     * This is created ahead of the static block, because static initializers run top to bottom.
     */
    static final zzwo zza = new zzwo();

    static {
        zzlm property = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map = new HashMap<>();
        zzlm property1 = JsonToken$EnumUnboxingLocalUtility.m(property, map, property, map, 2);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(property1, map1, property1, map1);
    }

    private zzwo() {}

    @Override
    public final void encode(Object value, Object rawContext) {
        // value must be a zzadw, or this cast throws a ClassCastException.
        zzadw message = (zzadw) value;
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Always fails with a NullPointerException.
        throw null;
    }
}
