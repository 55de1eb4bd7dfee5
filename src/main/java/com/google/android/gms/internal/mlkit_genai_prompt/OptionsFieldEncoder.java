/*
 * Encodes an OptionsMessage through the Firebase encoders API by writing its options value as one
 * field named "options". The field descriptor is built once in the static block and is reused by
 * every encode call on the single INSTANCE.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.work.NetworkType$EnumUnboxingLocalUtility;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

final class OptionsFieldEncoder implements ObjectEncoder {
   static final OptionsFieldEncoder INSTANCE = new OptionsFieldEncoder();
   private static final FieldDescriptor optionsDescriptor;

   private OptionsFieldEncoder() {
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // If the value is not an OptionsMessage, the cast fails before anything is added to the
      // context.
      OptionsMessage message = (OptionsMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      context.add(optionsDescriptor, message.getOptions());
   }

   static {
      Annotation annotation = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      // The map is keyed by the annotation's own type, so it can hold only one property per
      // annotation type.
      map.put(annotation.annotationType(), annotation);
      optionsDescriptor = new FieldDescriptor("options", NetworkType$EnumUnboxingLocalUtility.m(map));
   }
}
