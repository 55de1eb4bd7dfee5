/*
 * Encodes ModelRequest values through the Firebase ObjectEncoder interface, using one shared
 * INSTANCE. When the class loads, its static block makes seventeen chained
 * JsonToken$EnumUnboxingLocalUtility calls in strict order. Each call takes the FieldTag returned
 * by the call before it, plus a new HashMap. encode receives the value and an ObjectEncoderContext
 * as plain Objects and casts each one to its expected type.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelRequestEncoder2 implements ObjectEncoder {
    /**
     * Java runs static initializers in textual order, so this is assigned before the static block
     * below runs; the private constructor keeps it the only instance.
     */
    static final ModelRequestEncoder2 INSTANCE = new ModelRequestEncoder2();

    // Builds the field tags 1 to 17, each one from the previous tag and a fresh map.
    static {
        // The chain starts from m_2 with the number 1. Every later step passes the previous tag
        // and its map twice each, plus the next number from 2 up to 17, so moving a line changes
        // which map goes with which tag.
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
        FieldTag tag8 = JsonToken$EnumUnboxingLocalUtility.m(tag7, map7, tag7, map7, 8);
        HashMap map8 = new HashMap<>();
        FieldTag tag9 = JsonToken$EnumUnboxingLocalUtility.m(tag8, map8, tag8, map8, 9);
        HashMap map9 = new HashMap<>();
        FieldTag tag10 = JsonToken$EnumUnboxingLocalUtility.m(tag9, map9, tag9, map9, 10);
        HashMap map10 = new HashMap<>();
        FieldTag tag11 = JsonToken$EnumUnboxingLocalUtility.m(tag10, map10, tag10, map10, 11);
        HashMap map11 = new HashMap<>();
        FieldTag tag12 = JsonToken$EnumUnboxingLocalUtility.m(tag11, map11, tag11, map11, 12);
        HashMap map12 = new HashMap<>();
        FieldTag tag13 = JsonToken$EnumUnboxingLocalUtility.m(tag12, map12, tag12, map12, 13);
        HashMap map13 = new HashMap<>();
        FieldTag tag14 = JsonToken$EnumUnboxingLocalUtility.m(tag13, map13, tag13, map13, 14);
        HashMap map14 = new HashMap<>();
        FieldTag tag15 = JsonToken$EnumUnboxingLocalUtility.m(tag14, map14, tag14, map14, 15);
        HashMap map15 = new HashMap<>();
        FieldTag tag16 = JsonToken$EnumUnboxingLocalUtility.m(tag15, map15, tag15, map15, 16);
        HashMap map16 = new HashMap<>();
        FieldTag tag17 = JsonToken$EnumUnboxingLocalUtility.m(tag16, map16, tag16, map16, 17);
        HashMap map17 = new HashMap<>();
        // The closing call takes the tag for 17 and its map with no number, which ends the chain.
        JsonToken$EnumUnboxingLocalUtility.m(tag17, map17, tag17, map17);
    }

    private ModelRequestEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // A value that is not a ModelRequest, or a context that is not an ObjectEncoderContext,
        // makes these casts throw ClassCastException; null passes both casts.
        ModelRequest modelRequest = (ModelRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
