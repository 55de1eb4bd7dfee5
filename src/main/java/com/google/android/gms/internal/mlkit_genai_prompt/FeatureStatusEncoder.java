/*
 * Supplies one shared ObjectEncoder for FeatureStatus values. encode casts its two untyped
 * arguments, so a value of any other type fails with ClassCastException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class FeatureStatusEncoder implements ObjectEncoder {
   static final FeatureStatusEncoder INSTANCE = new FeatureStatusEncoder();

   private FeatureStatusEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      FeatureStatus featureStatus = (FeatureStatus)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 3.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each step passes the previous tag and a new map, both twice, plus the next number. The
      // final call below takes no number and its result is unused.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
   }
}
