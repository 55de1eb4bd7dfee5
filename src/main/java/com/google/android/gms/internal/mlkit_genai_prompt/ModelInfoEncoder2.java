/*
 * Supplies one shared ObjectEncoder for ModelInfo4 values. encode takes the value and an
 * ObjectEncoderContext as plain Objects and casts them. During class initialization, INSTANCE is
 * set before the static block runs a chain of ProtobufTag steps, one per field number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelInfoEncoder2 implements ObjectEncoder {
   static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();

   private ModelInfoEncoder2() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      ModelInfo4 modelInfo = (ModelInfo4)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 4.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each step passes the previous tag and a fresh map, both twice, with the next number. Its
      // result starts the next step.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      ProtobufTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }
}
