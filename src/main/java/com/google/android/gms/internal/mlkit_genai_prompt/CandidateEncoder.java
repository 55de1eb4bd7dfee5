/*
 * Encodes Candidate2 values through the ObjectEncoder interface, using a single shared INSTANCE.
 * At class load, the static block makes four ordered JsonToken$EnumUnboxingLocalUtility calls,
 * each taking the FieldTag before it and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class CandidateEncoder implements ObjectEncoder {
    static final CandidateEncoder INSTANCE = new CandidateEncoder();

    // Builds the field tags 1 to 4, each one from the previous tag and a fresh map.
    static {
        // Tag 1 comes from m_2. Tags 2 to 4 each reuse the prior tag and map twice, and the last
        // call, with no number, stops the chain at 4.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4);
    }

    private CandidateEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // The value must be a Candidate2 and the context an ObjectEncoderContext, or these casts
        // throw ClassCastException.
        Candidate2 candidate2 = (Candidate2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
