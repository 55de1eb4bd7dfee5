/*
 * Supplies one shared ObjectEncoder for SessionEvent values. encode casts its untyped arguments to
 * SessionEvent and ObjectEncoderContext. Class initialization sets INSTANCE and then runs a
 * ProtobufTag chain with one step per field number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SessionEventEncoder implements ObjectEncoder {
   static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

   private SessionEventEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      SessionEvent sessionEvent = (SessionEvent)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 5.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each call takes the prior tag and a fresh map, each twice, with the next number, so
      // reordering these lines changes which tag each number follows.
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
