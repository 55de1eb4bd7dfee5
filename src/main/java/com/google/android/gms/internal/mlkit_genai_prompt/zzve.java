/*
 * Supplies the shared ObjectEncoder for zzacm values, and a static initializer that builds a zzlm
 * for tag 1 alone. encode casts its arguments and then throws.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzve implements ObjectEncoder {
   /**
    * The only instance, because the constructor is private.
    */
   static final zzve zza = new zzve();

   private zzve() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      zzacm message = (zzacm)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // Always throws; nothing is written to the context.
      throw null;
   }

   static {
      // Builds the single field descriptor.
      zzlm field1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap properties1 = new HashMap<>();
      // With only one tag, field1 and its map go straight into the closing call, which takes no
      // tag.
      JsonToken$EnumUnboxingLocalUtility.m(field1, properties1, field1, properties1);
   }
}
