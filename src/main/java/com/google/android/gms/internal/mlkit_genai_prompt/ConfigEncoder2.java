/*
 * Declares a shared ObjectEncoder for ConfigMessage values, reachable only through INSTANCE.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ConfigEncoder2 implements ObjectEncoder {
   static final ConfigEncoder2 INSTANCE = new ConfigEncoder2();

   private ConfigEncoder2() {
   }

   @Override
   public final void encode(Object value, Object target) {
      ConfigMessage message = (ConfigMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      TagAnnotation tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The static block runs once at class load, passing the TagAnnotation from m_2(1) and a
      // fresh map into one further call whose result is discarded.
      JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map);
   }
}
