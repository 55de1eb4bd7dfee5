/*
 * Singleton encoder for Session. Initialization builds FieldTags 1 to 4, each from the previous
 * tag plus a newly allocated HashMap, and a final call without a number follows tag 4. encode
 * casts its two arguments and then ends in NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SessionEncoder implements ObjectEncoder {
   static final SessionEncoder INSTANCE = new SessionEncoder();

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

   private SessionEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      // Anything other than a Session fails here with ClassCastException.
      Session session = (Session) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
