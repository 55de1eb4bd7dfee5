/*
 * Supplies one shared ObjectEncoder for ErrorInfo values. encode casts its untyped arguments to
 * ErrorInfo and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ErrorInfoEncoder implements ObjectEncoder {
   static final ErrorInfoEncoder INSTANCE = new ErrorInfoEncoder();

   private ErrorInfoEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      ErrorInfo errorInfo = (ErrorInfo)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tag 1.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The single call takes the tag from m_2(1) and a fresh map, each twice, with no further
      // number, and its result is discarded.
      JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map);
   }
}
