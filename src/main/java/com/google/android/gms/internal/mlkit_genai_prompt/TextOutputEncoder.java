/*
 * Encodes TextOutput values through the ObjectEncoder interface with one shared INSTANCE. Its
 * static block makes six ordered JsonToken$EnumUnboxingLocalUtility calls at class load, each
 * taking the previous FieldTag and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class TextOutputEncoder implements ObjectEncoder {
    static final TextOutputEncoder INSTANCE = new TextOutputEncoder();

    // Builds the field tags 1 to 6, each one from the previous tag and a fresh map.
    static {
        // The first tag comes from m_2 with 1. The steps numbered 2 to 6 reuse the prior tag and
        // map twice each, and the last call, with no number, closes the chain at 6.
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
        JsonToken$EnumUnboxingLocalUtility.m(tag6, map6, tag6, map6);
    }

    private TextOutputEncoder() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // Passing anything but a TextOutput and an ObjectEncoderContext throws ClassCastException
        // at these casts; null values pass.
        TextOutput textOutput = (TextOutput) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
