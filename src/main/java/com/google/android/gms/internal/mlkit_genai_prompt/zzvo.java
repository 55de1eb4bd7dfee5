/*
 * Supplies the shared ObjectEncoder for zzacv values, and a static initializer that chains zzlm
 * values for tags 1 and 2. encode casts both arguments and then throws without touching the
 * context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvo implements ObjectEncoder {
   static final zzvo zza = new zzvo();

   private zzvo() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      // A value that is not a zzacv fails here with ClassCastException before the throw.
      zzacv message = (zzacv)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // Always throws; nothing is written to the context.
      throw null;
   }

   static {
      // Builds one field descriptor per tag.
      zzlm field1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap properties1 = new HashMap<>();
      // Takes the tag-1 result and its own fresh map, each passed twice, plus tag 2.
      zzlm field2 = JsonToken$EnumUnboxingLocalUtility.m(field1, properties1, field1, properties1, 2);
      HashMap properties2 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(field2, properties2, field2, properties2);
   }
}
