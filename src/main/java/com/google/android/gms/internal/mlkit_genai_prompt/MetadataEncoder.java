/*
 * Shared encoder instance for Metadata. The static block seeds FieldTag 1 and derives tags 2 and 3
 * from it, each with its own empty HashMap. encode casts its parameters and then hits
 * NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class MetadataEncoder implements ObjectEncoder {
   /**
    * The private constructor makes this field the only instance, and it is set before the static
    * block executes.
    */
   static final MetadataEncoder INSTANCE = new MetadataEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private MetadataEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      Metadata metadata = (Metadata) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
