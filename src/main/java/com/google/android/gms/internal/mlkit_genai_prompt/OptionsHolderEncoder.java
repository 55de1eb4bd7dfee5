/*
 * Writes the options value of an OptionsWrapperMessage as a single field named "options", using
 * one descriptor built when the class loads. Encoding goes through the shared INSTANCE, and the
 * static block assigns the descriptor before encode can be reached from other classes.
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

final class OptionsHolderEncoder implements ObjectEncoder {
   static final OptionsHolderEncoder INSTANCE = new OptionsHolderEncoder();
   private static final FieldDescriptor optionsDescriptor;

   private OptionsHolderEncoder() {
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      OptionsWrapperMessage message = (OptionsWrapperMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      // The getter's result goes to the context without a null check, so the context decides what
      // happens with a null value.
      context.add(optionsDescriptor, message.getOptions());
   }

   static {
      Annotation annotation = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      map.put(annotation.annotationType(), annotation);
      optionsDescriptor = new FieldDescriptor("options", NetworkType$EnumUnboxingLocalUtility.m(map));
   }
}
