/*
 * Offers one shared ObjectEncoder for ErrorMessage values through INSTANCE, since the constructor
 * is private.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ErrorEncoder2 implements ObjectEncoder {
   static final ErrorEncoder2 INSTANCE = new ErrorEncoder2();

   private ErrorEncoder2() {
   }

   @Override
   public final void encode(Object value, Object target) {
      ErrorMessage message = (ErrorMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      TagAnnotation tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The static block runs once when the class is first initialized, feeding the tag from
      // m_2(1) and a fresh map into a single call whose result is discarded.
      JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map);
   }
}
