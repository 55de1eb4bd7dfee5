/*
 * Supplies the shared ObjectEncoder for zzacs values, and a static initializer that builds a zzlm
 * for tag 1 only. encode casts both arguments and then throws.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvl implements ObjectEncoder {
   static final zzvl zza = new zzvl();

   private zzvl() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      // A value that is not a zzacs fails here with ClassCastException before the throw.
      zzacs message = (zzacs)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // Always throws; nothing is written to the context.
      throw null;
   }

   static {
      // Builds the single field descriptor.
      zzlm field1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap properties1 = new HashMap<>();
      // There is no second tag, so the tag-1 result and its map are passed straight to the closing
      // call.
      JsonToken$EnumUnboxingLocalUtility.m(field1, properties1, field1, properties1);
   }
}
