/*
 * Supplies the shared ObjectEncoder for zzahx values, and a static initializer that chains zzlm
 * values for tags 1 through 4. encode casts its arguments to zzahx and ObjectEncoderContext and
 * then throws instead of writing anything.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzva implements ObjectEncoder {
   /**
    * The only instance; the private constructor blocks any other.
    */
   static final zzva zza = new zzva();

   private zzva() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      zzahx message = (zzahx)value;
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
      // Takes the tag-2 result and a fresh empty map, each passed twice, plus tag 3, so each step
      // builds on the result of the one before it.
      zzlm field3 = JsonToken$EnumUnboxingLocalUtility.m(field2, properties2, field2, properties2, 3);
      HashMap properties3 = new HashMap<>();
      zzlm field4 = JsonToken$EnumUnboxingLocalUtility.m(field3, properties3, field3, properties3, 4);
      HashMap properties4 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(field4, properties4, field4, properties4);
   }
}
