/*
 * Supplies one shared ObjectEncoder for ModelDownload values. encode casts its untyped arguments,
 * and class initialization sets INSTANCE before the static block runs a ProtobufTag chain with one
 * step per field number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ModelDownloadEncoder implements ObjectEncoder {
   static final ModelDownloadEncoder INSTANCE = new ModelDownloadEncoder();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private ModelDownloadEncoder() {
   }

   @Override
   public final void encode(Object value, Object encoderContext) {
      ModelDownload modelDownload = (ModelDownload)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Protobuf field tags 1 to 6.
      ProtobufTag tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // Each call gets the previous tag and a new map, both twice, plus the next number, from 2 to
      // 6. Six maps are made in all.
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
      JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5);
   }
}
