/*
 * Encoder singleton for Request objects. Its static initializer chains three FieldTags numbered 1
 * to 3, pairing each with a new HashMap. encode converts both parameters to their expected types
 * and then throws NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class RequestEncoder implements ObjectEncoder {
   /**
    * This is built before the static block and is the sole instance, because the constructor is
    * private.
    */
   static final RequestEncoder INSTANCE = new RequestEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private RequestEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      Request request = (Request) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
