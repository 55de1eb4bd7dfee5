/*
 * Supplies one shared ObjectEncoder for LogEvent values, reached through INSTANCE. encode casts
 * its untyped arguments to LogEvent and ObjectEncoderContext, so a value of any other type fails
 * with ClassCastException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class LogEventEncoder implements ObjectEncoder {
   static final LogEventEncoder INSTANCE = new LogEventEncoder();

   /**
    * Private, so INSTANCE is the only object.
    */
   private LogEventEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      LogEvent logEvent = (LogEvent)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 4.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The steps must stay in this order, because each takes the tag the prior call returned,
      // plus a new map and the next number.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      ProtobufTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }
}
