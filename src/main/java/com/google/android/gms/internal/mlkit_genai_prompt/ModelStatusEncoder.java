/*
 * Supplies one shared ObjectEncoder for ModelStatus values, reached through INSTANCE. encode casts
 * its untyped arguments to ModelStatus and ObjectEncoderContext, so a value of any other type
 * fails with ClassCastException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelStatusEncoder implements ObjectEncoder {
   static final ModelStatusEncoder INSTANCE = new ModelStatusEncoder();

   private ModelStatusEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      ModelStatus modelStatus = (ModelStatus)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 3.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The tag from the previous step and a new map, each passed twice, go in with the next
      // number, and the returned tag feeds the next call.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
   }
}
