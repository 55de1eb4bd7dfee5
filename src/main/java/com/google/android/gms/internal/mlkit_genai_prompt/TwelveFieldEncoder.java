/*
 * Singleton encoder for ProtoMessage13, the longest chain here: its static block builds twelve
 * FieldTags from the numbers 1 through 12, each paired with a fresh HashMap, and encode casts its
 * value and context to ProtoMessage13 and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class TwelveFieldEncoder implements ObjectEncoder {
    static final TwelveFieldEncoder INSTANCE = new TwelveFieldEncoder();

    static {
        // The numbers rise by one per step because each call consumes the tag returned just before
        // it; tag10, for example, comes from tag9, map9 and 10.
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
        // A thirteenth entry would follow the same shape, passing tag12 and map12 with 13 here and
        // moving the closing call to the new tag.
        FieldTag tag12 = JsonToken$EnumUnboxingLocalUtility.m(tag11, map11, tag11, map11, 12);
        HashMap map12 = new HashMap<>();
        // Closing call without a number; its return value is dropped.
        JsonToken$EnumUnboxingLocalUtility.m(tag12, map12, tag12, map12);
    }

    private TwelveFieldEncoder() {
    }

    @Override
    public final void encode(Object value, Object context) {
        // Values that are not ProtoMessage13 fail here with ClassCastException.
        ProtoMessage13 message = (ProtoMessage13) value;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
