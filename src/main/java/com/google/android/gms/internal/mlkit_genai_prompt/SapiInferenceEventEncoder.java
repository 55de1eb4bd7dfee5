/*
 * Encodes an InferenceEventMessage as three fields, options, sapiInferenceCommonEvent and
 * totalTokens, through one shared INSTANCE. The static block builds a descriptor for each field in
 * the same way. It passes 1, 2 and 3 to m_2 in field order and puts each result in its own map,
 * keyed by annotation type.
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

final class SapiInferenceEventEncoder implements ObjectEncoder {
   static final SapiInferenceEventEncoder INSTANCE = new SapiInferenceEventEncoder();
   private static final FieldDescriptor optionsDescriptor;
   private static final FieldDescriptor sapiInferenceCommonEventDescriptor;
   private static final FieldDescriptor totalTokensDescriptor;

   private SapiInferenceEventEncoder() {
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      InferenceEventMessage message = (InferenceEventMessage)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      // Fields go to the context in a fixed order that matches the order in which their
      // descriptors are built below. If a getter throws, encoding stops after the earlier fields
      // have already been passed to the context.
      context.add(optionsDescriptor, message.getOptions());
      context.add(sapiInferenceCommonEventDescriptor, message.getSapiInferenceCommonEvent());
      context.add(totalTokensDescriptor, message.getTotalTokens());
   }

   static {
      // Each descriptor gets its own fresh map, so the three property maps share no entries.
      Annotation annotation = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map = new HashMap<>();
      map.put(annotation.annotationType(), annotation);
      optionsDescriptor = new FieldDescriptor("options", NetworkType$EnumUnboxingLocalUtility.m(map));
      Annotation annotation1 = JsonToken$EnumUnboxingLocalUtility.m_2(2);
      HashMap map1 = new HashMap<>();
      map1.put(annotation1.annotationType(), annotation1);
      sapiInferenceCommonEventDescriptor = new FieldDescriptor("sapiInferenceCommonEvent", NetworkType$EnumUnboxingLocalUtility.m(map1));
      Annotation annotation2 = JsonToken$EnumUnboxingLocalUtility.m_2(3);
      HashMap map2 = new HashMap<>();
      map2.put(annotation2.annotationType(), annotation2);
      totalTokensDescriptor = new FieldDescriptor("totalTokens", NetworkType$EnumUnboxingLocalUtility.m(map2));
   }
}
