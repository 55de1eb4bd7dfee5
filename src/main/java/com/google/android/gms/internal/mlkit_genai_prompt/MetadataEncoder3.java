/*
 * Declares a shared ObjectEncoder for MetadataMessage values, with INSTANCE as the only object the
 * class creates.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class MetadataEncoder3 implements ObjectEncoder {
   static final MetadataEncoder3 INSTANCE = new MetadataEncoder3();

   private MetadataEncoder3() {
   }

   @Override
   public final void encode(Object value, Object target) {
      MetadataMessage message = (MetadataMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      TagAnnotation tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The static block chains two steps at class load: the tag from m_2(1) and a new map feed a
      // call given 2, and that result, with another new map, feeds a final call whose result is
      // dropped.
      TagAnnotation tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1);
   }
}
