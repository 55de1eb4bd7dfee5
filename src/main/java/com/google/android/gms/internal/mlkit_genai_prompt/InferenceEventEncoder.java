/*
 * Supplies one shared ObjectEncoder for InferenceEvent values. Callers reach it through INSTANCE,
 * encode casts its untyped arguments, and class initialization runs a ProtobufTag chain after
 * INSTANCE is set.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class InferenceEventEncoder implements ObjectEncoder {
   static final InferenceEventEncoder INSTANCE = new InferenceEventEncoder();

   private InferenceEventEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      InferenceEvent inferenceEvent = (InferenceEvent)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 4.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The steps run strictly in order, because each call takes the tag returned by the one
      // before it together with a fresh map and the next number.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      ProtobufTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }
}
