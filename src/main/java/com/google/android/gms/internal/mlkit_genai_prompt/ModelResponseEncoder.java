/*
 * ObjectEncoder singleton for ModelResponse2; the static block chains calls for numbers 1 to 3,
 * each step taking the prior FieldTag and a fresh HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelResponseEncoder implements ObjectEncoder {
    static final ModelResponseEncoder instance = new ModelResponseEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        // The last step takes tag3 and its map and keeps no further tag.
        JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
    }

    private ModelResponseEncoder() {
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        // Casting first makes a wrongly typed argument fail with ClassCastException.
        ModelResponse2 modelResponse2 = (ModelResponse2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
