/*
 * ObjectEncoder singleton for ModelConfig values; its static block chains calls for numbers 1 to
 * 4, handing each step the previous FieldTag and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelConfigEncoder implements ObjectEncoder {
    static final ModelConfigEncoder instance = new ModelConfigEncoder();

    static {
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
        HashMap map3 = new HashMap<>();
        FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
        HashMap map4 = new HashMap<>();
        // The closing step takes tag4 and its map and keeps nothing it returns.
        JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4);
    }

    /**
     * Private, so instance stays the only object.
     */
    private ModelConfigEncoder() {
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast before anything else, so mistyped input fails with
        // ClassCastException.
        ModelConfig modelConfig = (ModelConfig) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
