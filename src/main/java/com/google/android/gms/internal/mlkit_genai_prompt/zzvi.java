/*
 * Supplies the shared ObjectEncoder for zzacp values, and a static initializer that chains zzlm
 * values for tags 1 through 3. encode casts both arguments and then throws without writing to the
 * context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvi implements ObjectEncoder {
   static final zzvi zza = new zzvi();

   private zzvi() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      // A value that is not a zzacp fails here with ClassCastException before the throw.
      zzacp message = (zzacp)value;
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
      // Takes field2 and properties2, each twice, plus tag 3, so this step depends on the result
      // above it.
      zzlm field3 = JsonToken$EnumUnboxingLocalUtility.m(field2, properties2, field2, properties2, 3);
      HashMap properties3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(field3, properties3, field3, properties3);
   }
}
