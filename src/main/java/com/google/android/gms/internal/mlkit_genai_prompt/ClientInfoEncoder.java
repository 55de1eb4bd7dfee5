/*
 * Supplies one shared ObjectEncoder for ClientInfo values. encode casts its untyped arguments to
 * ClientInfo and ObjectEncoderContext, so other types fail with ClassCastException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ClientInfoEncoder implements ObjectEncoder {
   static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

   private ClientInfoEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      ClientInfo clientInfo = (ClientInfo)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tag 1.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // One call takes the tag from m_2(1) and a new map, each twice, with no further number, and
      // its result is dropped.
      JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map);
   }
}
