/*
 * Encoder for Options, kept as one static instance. The class initializer derives three numbered
 * FieldTags in order from a seed made by m_2(1), with a fresh map at each step. encode casts its
 * arguments and then raises NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class OptionsEncoder implements ObjectEncoder {
   /**
    * Because of textual initialization order, this instance is assigned before the tag chain runs.
    */
   static final OptionsEncoder INSTANCE = new OptionsEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private OptionsEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      Options options = (Options) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
