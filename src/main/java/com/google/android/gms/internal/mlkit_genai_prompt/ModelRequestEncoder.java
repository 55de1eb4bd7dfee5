/*
 * ObjectEncoder singleton for InferenceRequest2 values. Its static block chains calls, each taking
 * the previous FieldTag, a fresh HashMap and the next number from 2 to 7, and returning the next
 * FieldTag.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelRequestEncoder implements ObjectEncoder {
    static final ModelRequestEncoder instance = new ModelRequestEncoder();

    static {
        // Each step needs the tag from the step before, so the tags come strictly in order 1 to 7;
        // the final call takes tag7 and keeps no result.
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

    /**
     * The private constructor leaves instance as the only object of this class.
     */
    private ModelRequestEncoder() {
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        // Both casts run first, so an argument that is not an InferenceRequest2 or not an
        // ObjectEncoderContext fails with ClassCastException.
        InferenceRequest2 inferenceRequest2 = (InferenceRequest2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
