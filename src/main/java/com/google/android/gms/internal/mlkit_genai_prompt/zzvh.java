/*
 * Supplies the shared ObjectEncoder for zzaco values, and a static initializer that chains zzlm
 * values for tags 1 through 3. encode casts its arguments and then throws, so it never returns
 * normally.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzvh implements ObjectEncoder {
   /**
    * The only instance; the private constructor stops any other.
    */
   static final zzvh zza = new zzvh();

   private zzvh() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      zzaco message = (zzaco)value;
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
      // Takes the tag-2 result and its own map, each passed twice, plus tag 3; the following call
      // closes the chain without a tag.
      zzlm field3 = JsonToken$EnumUnboxingLocalUtility.m(field2, properties2, field2, properties2, 3);
      HashMap properties3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(field3, properties3, field3, properties3);
   }
}
