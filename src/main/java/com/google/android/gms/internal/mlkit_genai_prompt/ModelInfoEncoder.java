/*
 * Single shared encoder for ModelInfo. Class setup chains four numbered FieldTags: m_2 seeds tag
 * 1, and each later m call takes the previous tag and a new map to yield the next. A closing m
 * call returns nothing that is kept. encode casts its arguments and throws NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelInfoEncoder implements ObjectEncoder {
   static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
      HashMap map4 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4);
   }

   private ModelInfoEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      // A mismatched object type fails here as ClassCastException.
      ModelInfo modelInfo = (ModelInfo) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
