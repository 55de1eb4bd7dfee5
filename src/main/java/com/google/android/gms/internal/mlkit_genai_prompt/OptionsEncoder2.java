/*
 * Encodes Options values through the ObjectEncoder interface via one shared INSTANCE. Its static
 * block makes a short ordered chain of JsonToken$EnumUnboxingLocalUtility calls when the class
 * loads.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class OptionsEncoder2 implements ObjectEncoder {
    static final OptionsEncoder2 INSTANCE = new OptionsEncoder2();

    // Builds the field tags 1 and 2, the second from the first and a fresh map.
    static {
        // m_2 with 1 yields the first tag. The second tag comes from it and its map passed twice
        // each with 2, and the last call, with no number, closes the chain.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
        HashMap map2 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
    }

    private OptionsEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // A value that is not an Options, or a context that is not an ObjectEncoderContext, throws
        // ClassCastException at these casts.
        Options options = (Options) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
