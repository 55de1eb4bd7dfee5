/*
 * Singleton encoder for Event values, with the longest tag chain after FeatureSet's. Class setup
 * derives five FieldTags numbered 1 to 5, each from the previous tag and a new map, and then makes
 * a final numberless call on tag 5. encode casts its two arguments and throws
 * NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class EventEncoder implements ObjectEncoder {
   static final EventEncoder INSTANCE = new EventEncoder();

   static {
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
      JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5);
   }

   private EventEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      // An object of another class fails at this cast with ClassCastException rather than at the
      // throw.
      Event event = (Event) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
