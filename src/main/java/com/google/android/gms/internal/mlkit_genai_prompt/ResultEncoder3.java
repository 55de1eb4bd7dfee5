/*
 * Holds the single ObjectEncoder instance used for ResultMessage values; the private constructor
 * keeps other code from creating more.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ResultEncoder3 implements ObjectEncoder {
   static final ResultEncoder3 INSTANCE = new ResultEncoder3();

   private ResultEncoder3() {
   }

   @Override
   public final void encode(Object value, Object target) {
      ResultMessage message = (ResultMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      throw null;
   }

   static {
      TagAnnotation tag = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // At class load, the tag returned by m_2(1) and a new map go into one more call, and that
      // call's result is not kept.
      JsonToken$EnumUnboxingLocalUtility.m(tag, map, tag, map);
   }
}
