/*
 * Supplies the shared ObjectEncoder for zzahy values, and a static initializer that chains zzlm
 * values for tags 1 and 2. encode casts both arguments and then throws, so it never returns
 * normally.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvb implements ObjectEncoder {
   static final zzvb zza = new zzvb();

   private zzvb() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      // Passing any type other than zzahy fails here with ClassCastException, before the throw.
      zzahy message = (zzahy)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // Always throws; nothing is written to the context.
      throw null;
   }

   static {
      // Builds one field descriptor per tag.
      zzlm field1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap properties1 = new HashMap<>();
      zzlm field2 = JsonToken$EnumUnboxingLocalUtility.m(field1, properties1, field1, properties1, 2);
      HashMap properties2 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(field2, properties2, field2, properties2);
   }
}
