/*
 * Supplies one shared ObjectEncoder for Usage values. encode casts its untyped arguments to Usage
 * and ObjectEncoderContext, and the static block runs once when the class is first initialized.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class UsageEncoder implements ObjectEncoder {
   static final UsageEncoder INSTANCE = new UsageEncoder();

   private UsageEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      Usage usage = (Usage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 3.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each call takes the prior tag and a fresh map, each twice, with the next number. The last
      // call has no number.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
   }
}
