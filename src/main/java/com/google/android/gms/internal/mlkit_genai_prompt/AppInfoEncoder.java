/*
 * Supplies one shared ObjectEncoder for AppInfo values. encode casts its two untyped arguments,
 * and class initialization first assigns INSTANCE and then runs the static ProtobufTag chain once.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class AppInfoEncoder implements ObjectEncoder {
   static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

   private AppInfoEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      AppInfo appInfo = (AppInfo)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 4.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each call takes the previous tag and a fresh map, both twice, with the next number. No map
      // or tag is kept once the block ends.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      ProtobufTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }
}
