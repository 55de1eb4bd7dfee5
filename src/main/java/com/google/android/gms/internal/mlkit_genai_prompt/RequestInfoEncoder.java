/*
 * Supplies one shared ObjectEncoder for RequestInfo values. INSTANCE is declared above the static
 * block, so it is already assigned when the ProtobufTag chain below runs during class
 * initialization.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class RequestInfoEncoder implements ObjectEncoder {
   static final RequestInfoEncoder INSTANCE = new RequestInfoEncoder();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private RequestInfoEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      RequestInfo requestInfo = (RequestInfo)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 4.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      ProtobufTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 4);
      HashMap map3 = new HashMap<>();
      // The last call gets no number and its result is dropped, so nothing from this block is
      // stored in a field of this class.
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }
}
