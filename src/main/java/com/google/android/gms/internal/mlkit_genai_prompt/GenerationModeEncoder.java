/*
 * Encodes a GenerationModeConfig as a single field named "generationMode" through the Firebase
 * ObjectEncoder interface. The static block makes the descriptor once from m_2(1), places it in a
 * map keyed by its annotation type, and every call on the shared INSTANCE reuses it.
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

final class GenerationModeEncoder implements ObjectEncoder {
   static final GenerationModeEncoder INSTANCE = new GenerationModeEncoder();
   private static final FieldDescriptor generationModeDescriptor;

   private GenerationModeEncoder() {
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Both casts are unchecked, so a value or target of the wrong type fails with
      // ClassCastException before any field is added.
      GenerationModeConfig message = (GenerationModeConfig)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      context.add(generationModeDescriptor, message.getGenerationMode());
   }

   static {
      Annotation annotation = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      map.put(annotation.annotationType(), annotation);
      generationModeDescriptor = new FieldDescriptor("generationMode", NetworkType$EnumUnboxingLocalUtility.m(map));
   }
}
