/*
 * Singleton encoder for Config objects. Initialization chains FieldTags 1 through 4; every m call
 * receives the prior tag twice, its new HashMap twice and the next number, and the last call omits
 * the number. encode casts its arguments and then throws NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ConfigEncoder implements ObjectEncoder {
   static final ConfigEncoder INSTANCE = new ConfigEncoder();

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

   private ConfigEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      // Passing something that is not a Config fails here with ClassCastException.
      Config config = (Config) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
