/*
 * Encodes TokenUsage2 values through the ObjectEncoder interface, using a single shared INSTANCE.
 * The static block runs once at class load and makes seven chained
 * JsonToken$EnumUnboxingLocalUtility calls. Each call is fed the previous FieldTag and a newly
 * made HashMap, so the calls must stay in this order.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class TokenUsageEncoder2 implements ObjectEncoder {
    static final TokenUsageEncoder2 INSTANCE = new TokenUsageEncoder2();

    // Builds the field tags 1 to 7, each one from the previous tag and a fresh map.
    static {
        // m_2 with 1 gives the first tag. The steps for 2 to 7 each pass the prior tag and map
        // twice with the new number, and the final numberless call ends the chain at 7.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        FieldTag tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4, 5);
        HashMap map5 = new HashMap<>();
        FieldTag tag6 = JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5, 6);
        HashMap map6 = new HashMap<>();
        FieldTag tag7 = JsonToken$EnumUnboxingLocalUtility.m(tag6, map6, tag6, map6, 7);
        HashMap map7 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag7, map7, tag7, map7);
    }

    private TokenUsageEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // A value that is not a TokenUsage2, or a context that is not an ObjectEncoderContext,
        // throws ClassCastException here; null passes both casts.
        TokenUsage2 tokenUsage2 = (TokenUsage2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
