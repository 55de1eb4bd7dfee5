/*
 * Supplies the shared ObjectEncoder for zzaci values, and a static initializer that chains zzlm
 * values for tags 1 and 2. Its encode method casts both arguments and then throws, so it never
 * returns normally to a caller.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzuy implements ObjectEncoder {
   /**
    * The only instance, because the constructor is private; every caller shares it.
    */
   static final zzuy zza = new zzuy();

   private zzuy() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      // A value that is not a zzaci fails here with ClassCastException before the throw is
      // reached.
      zzaci message = (zzaci)value;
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
