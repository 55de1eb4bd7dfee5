/*
 * Supplies one shared ObjectEncoder for PromptEvent values. encode casts its untyped arguments to
 * PromptEvent and ObjectEncoderContext, and class initialization sets INSTANCE before the static
 * block runs its ProtobufTag chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class PromptEventEncoder implements ObjectEncoder {
   static final PromptEventEncoder INSTANCE = new PromptEventEncoder();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private PromptEventEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      PromptEvent promptEvent = (PromptEvent)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 8.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      // Eight maps are made in all, one per call, and none is kept after the block ends.
      HashMap map = new HashMap<>();
      // Each step passes the previous tag and its new map, both twice, with the next number,
      // running from 2 through 8.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      ProtobufTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      ProtobufTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 5);
      HashMap map4 = new HashMap<>();
      ProtobufTag tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4, 6);
      HashMap map5 = new HashMap<>();
      ProtobufTag tag6 = JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5, 7);
      HashMap map6 = new HashMap<>();
      ProtobufTag tag7 = JsonToken$EnumUnboxingLocalUtility.m(tag6, map6, tag6, map6, 8);
      HashMap map7 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag7, map7, tag7, map7);
   }
}
