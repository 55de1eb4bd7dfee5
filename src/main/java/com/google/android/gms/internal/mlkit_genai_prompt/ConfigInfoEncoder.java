/*
 * Supplies one shared ObjectEncoder for ConfigInfo values. encode casts its untyped arguments, and
 * because INSTANCE is declared above the static block, it is assigned before the ProtobufTag chain
 * runs.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ConfigInfoEncoder implements ObjectEncoder {
   static final ConfigInfoEncoder INSTANCE = new ConfigInfoEncoder();

   private ConfigInfoEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      ConfigInfo configInfo = (ConfigInfo)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 5.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each call passes the previous tag and a fresh map, both twice, plus the next number, from
      // 2 to 5. The last call below takes no number and its result is unused.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      ProtobufTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      ProtobufTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 5);
      HashMap map4 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4);
   }
}
