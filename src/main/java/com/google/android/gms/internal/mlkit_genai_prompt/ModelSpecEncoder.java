/*
 * Provides a shared ObjectEncoder for ModelSpecMessage values, reached through INSTANCE because
 * the constructor is private. The static block runs once at class load and builds a chain of
 * TagAnnotation values: it starts from m_2(1), then passes each result, along with a new HashMap,
 * into the next call together with the integers 2 through 5.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelSpecEncoder implements ObjectEncoder {
   static final ModelSpecEncoder INSTANCE = new ModelSpecEncoder();

   private ModelSpecEncoder() {
   }

   @Override
   public final void encode(Object value, Object target) {
      ModelSpecMessage message = (ModelSpecMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      TagAnnotation tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each step receives the previous tag and its own fresh map, each passed twice, so no map is
      // shared between steps.
      TagAnnotation tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      TagAnnotation tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      TagAnnotation tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      TagAnnotation tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 5);
      HashMap map4 = new HashMap<>();
      // This last call gets no integer, and its result is not kept.
      JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4);
   }
}
