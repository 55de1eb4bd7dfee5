/*
 * Supplies the shared ObjectEncoder for zzact values, and a static initializer that chains zzlm
 * values for tags 1 through 6. Each step consumes the zzlm made by the one before it, so the steps
 * run in strict tag order. encode casts its arguments and then throws without writing anything.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvm implements ObjectEncoder {
   /**
    * The only instance, because the private constructor blocks any other.
    */
   static final zzvm zza = new zzvm();

   private zzvm() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      zzact message = (zzact)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // Always throws; nothing is written to the context.
      throw null;
   }

   static {
      // Builds one field descriptor per tag.
      zzlm field1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap properties1 = new HashMap<>();
      // Each call gets the previous zzlm and a new empty map, each passed twice, plus the next
      // tag, so tag 2 builds on the tag-1 result.
      zzlm field2 = JsonToken$EnumUnboxingLocalUtility.m(field1, properties1, field1, properties1, 2);
      HashMap properties2 = new HashMap<>();
      zzlm field3 = JsonToken$EnumUnboxingLocalUtility.m(field2, properties2, field2, properties2, 3);
      HashMap properties3 = new HashMap<>();
      zzlm field4 = JsonToken$EnumUnboxingLocalUtility.m(field3, properties3, field3, properties3, 4);
      HashMap properties4 = new HashMap<>();
      zzlm field5 = JsonToken$EnumUnboxingLocalUtility.m(field4, properties4, field4, properties4, 5);
      HashMap properties5 = new HashMap<>();
      zzlm field6 = JsonToken$EnumUnboxingLocalUtility.m(field5, properties5, field5, properties5, 6);
      HashMap properties6 = new HashMap<>();
      // The closing call takes no tag, so the highest tag is 6.
      JsonToken$EnumUnboxingLocalUtility.m(field6, properties6, field6, properties6);
   }
}
