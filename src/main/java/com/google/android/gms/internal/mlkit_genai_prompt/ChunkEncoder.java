/*
 * Single ObjectEncoder for Chunk. Its static block derives three numbered FieldTags in sequence,
 * with an empty map for each, and ends with a call on tag 3. encode casts its parameters and then
 * throws NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class ChunkEncoder implements ObjectEncoder {
   /**
    * This is the sole instance, and it is created before the tag chain.
    */
   static final ChunkEncoder INSTANCE = new ChunkEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3);
   }

   private ChunkEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      Chunk chunk = (Chunk) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
