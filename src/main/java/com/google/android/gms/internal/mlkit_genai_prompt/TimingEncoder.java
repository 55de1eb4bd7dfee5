/*
 * Supplies one shared ObjectEncoder for Timing values. encode casts its untyped arguments, and the
 * static block runs a short ProtobufTag chain once at class initialization.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class TimingEncoder implements ObjectEncoder {
   static final TimingEncoder INSTANCE = new TimingEncoder();

   private TimingEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      Timing timing = (Timing)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 and 2.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The tag from m_2(1) and a new map, each passed twice, go in with number 2. The closing
      // call below takes no number.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1);
   }
}
