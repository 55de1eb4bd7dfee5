/*
 * Encodes ImageInput2 values through the ObjectEncoder interface, using one shared INSTANCE. When
 * the class loads, the static block makes six JsonToken$EnumUnboxingLocalUtility calls in a fixed
 * chain, each fed the FieldTag returned before it and a new HashMap.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ImageInputEncoder2 implements ObjectEncoder {
    static final ImageInputEncoder2 INSTANCE = new ImageInputEncoder2();

    // Builds the field tags 1 to 6, each one from the previous tag and a fresh map.
    static {
        // m_2 with 1 starts the chain. Each step for 2 to 6 passes the prior tag and map twice,
        // and the numberless final call ends it at 6.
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

    private ImageInputEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // The value must be an ImageInput2 and the context an ObjectEncoderContext, or these casts
        // throw ClassCastException; null passes.
        ImageInput2 imageInput2 = (ImageInput2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
