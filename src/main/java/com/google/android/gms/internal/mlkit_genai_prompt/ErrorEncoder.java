/*
 * ObjectEncoder singleton for the Error type. Three FieldTags numbered 1 to 3 are chained in the
 * static block, each derived from its predecessor and an empty HashMap. encode casts its two
 * inputs and ends with NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ErrorEncoder implements ObjectEncoder {
   /**
    * This is the only instance. It already exists when the static block runs.
    */
   static final ErrorEncoder INSTANCE = new ErrorEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private ErrorEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      Error error = (Error) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
