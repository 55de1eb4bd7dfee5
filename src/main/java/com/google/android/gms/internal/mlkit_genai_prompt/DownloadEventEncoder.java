/*
 * Supplies one shared ObjectEncoder for DownloadEvent values. encode casts its two untyped
 * arguments, so passing another type fails with ClassCastException, and the static block runs once
 * when the class is initialized.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class DownloadEventEncoder implements ObjectEncoder {
   static final DownloadEventEncoder INSTANCE = new DownloadEventEncoder();

   private DownloadEventEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      DownloadEvent downloadEvent = (DownloadEvent)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 3.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each call gets the previous tag and a new map, both twice, and the next number.
      ProtobufTag tag1 = JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map, 2);
      HashMap map1 = new HashMap<>();
      ProtobufTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 3);
      HashMap map2 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2);
   }
}
