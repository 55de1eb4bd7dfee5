/*
 * Singleton ObjectEncoder for Feature values. The static block derives FieldTags 1, 2 and 3 in
 * sequence, each from the prior tag and a fresh HashMap, and those tags stay in its locals. encode
 * casts its arguments and then raises NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class FeatureEncoder implements ObjectEncoder {
   /**
    * This is created ahead of the static block, and no other instance can exist.
    */
   static final FeatureEncoder INSTANCE = new FeatureEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private FeatureEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      Feature feature = (Feature) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
