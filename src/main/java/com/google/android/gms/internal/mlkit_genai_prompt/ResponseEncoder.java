/*
 * Shared ObjectEncoder for Response. On class load, m_2 makes tag 1, and two m calls extend it to
 * tags 2 and 3, each using a fresh map. A final call takes tag 3. encode casts its inputs and then
 * hits NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ResponseEncoder implements ObjectEncoder {
   static final ResponseEncoder INSTANCE = new ResponseEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private ResponseEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      // ClassCastException arises here for a non-Response argument.
      Response response = (Response) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
