/*
 * Encodes Metadata values through the ObjectEncoder interface via one shared INSTANCE, whose
 * static block makes two JsonToken$EnumUnboxingLocalUtility calls at class load.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class MetadataEncoder2 implements ObjectEncoder {
    static final MetadataEncoder2 INSTANCE = new MetadataEncoder2();

    // Builds the single field tag 1 with a fresh map.
    static {
        // m_2 with 1 gives the only tag, and the closing call takes it twice along with one new
        // map and no number.
        FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
        HashMap map1 = new HashMap<>();
        JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1);
    }

    private MetadataEncoder2() {
    }

    @Override
    public final void encode(Object obj, Object obj1) {
        // A wrong type for either argument throws ClassCastException at these casts.
        Metadata metadata = (Metadata) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj1;
        // Always fails after the casts; nothing is written.
        throw null;
    }
}
