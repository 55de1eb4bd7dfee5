/*
 * Supplies the shared ObjectEncoder for zzacl values, and a static initializer that chains zzlm
 * values for tags 1 through 5. encode casts its arguments to zzacl and ObjectEncoderContext and
 * then throws, so it never returns normally.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvd implements ObjectEncoder {
   /**
    * The only instance; the private constructor stops any other from being made.
    */
   static final zzvd zza = new zzvd();

   private zzvd() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      zzacl message = (zzacl)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      // Always throws; nothing is written to the context.
      throw null;
   }

   static {
      // Builds one field descriptor per tag.
      zzlm field1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap properties1 = new HashMap<>();
      // Each call gets the previous zzlm and a new empty map, each passed twice, plus the next tag
      // number, so step 2 needs the tag-1 result.
      zzlm field2 = JsonToken$EnumUnboxingLocalUtility.m(field1, properties1, field1, properties1, 2);
      HashMap properties2 = new HashMap<>();
      zzlm field3 = JsonToken$EnumUnboxingLocalUtility.m(field2, properties2, field2, properties2, 3);
      HashMap properties3 = new HashMap<>();
      zzlm field4 = JsonToken$EnumUnboxingLocalUtility.m(field3, properties3, field3, properties3, 4);
      HashMap properties4 = new HashMap<>();
      zzlm field5 = JsonToken$EnumUnboxingLocalUtility.m(field4, properties4, field4, properties4, 5);
      HashMap properties5 = new HashMap<>();
      // The closing call takes no tag, so the highest tag is 5.
      JsonToken$EnumUnboxingLocalUtility.m(field5, properties5, field5, properties5);
   }
}
