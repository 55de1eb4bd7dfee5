/*
 * Supplies one shared ObjectEncoder for ResponseInfo values. encode casts its two Object arguments
 * to ResponseInfo and ObjectEncoderContext, and the static block runs once per class load.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ResponseInfoEncoder implements ObjectEncoder {
   static final ResponseInfoEncoder INSTANCE = new ResponseInfoEncoder();

   private ResponseInfoEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      ResponseInfo responseInfo = (ResponseInfo)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 3.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each map is new and used by one call only, so no two steps share a map instance.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      // The closing call takes no field number.
      JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
   }
}
