/*
 * ObjectEncoder singleton for Image. The class initializer chains FieldTags 1, 2 and 3, each made
 * from the one before and a fresh HashMap. encode casts its inputs and then raises
 * NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ImageEncoder implements ObjectEncoder {
   /**
    * This is assigned before the static block runs, and no second instance can be created.
    */
   static final ImageEncoder INSTANCE = new ImageEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private ImageEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      Image image = (Image) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
