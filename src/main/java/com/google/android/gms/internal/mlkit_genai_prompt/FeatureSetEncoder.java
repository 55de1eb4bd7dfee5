/*
 * Singleton ObjectEncoder for FeatureSet values. Loading the class builds six FieldTag values
 * numbered 1 to 6; each one comes from the previous tag and a new empty HashMap, and a last call
 * with no number closes the chain. encode casts both arguments and then ends in a
 * NullPointerException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class FeatureSetEncoder implements ObjectEncoder {
   /**
    * Java runs static initializers in textual order, so this instance exists before the tag chain
    * below is built. The private constructor keeps it the only one.
    */
   static final FeatureSetEncoder INSTANCE = new FeatureSetEncoder();

   static {
      FieldTag tag1 = JsonToken$EnumUnboxingLocalUtility.m_2(1);
      HashMap map1 = new HashMap<>();
      FieldTag tag2 = JsonToken$EnumUnboxingLocalUtility.m(tag1, map1, tag1, map1, 2);
      HashMap map2 = new HashMap<>();
      FieldTag tag3 = JsonToken$EnumUnboxingLocalUtility.m(tag2, map2, tag2, map2, 3);
      HashMap map3 = new HashMap<>();
      FieldTag tag4 = JsonToken$EnumUnboxingLocalUtility.m(tag3, map3, tag3, map3, 4);
      HashMap map4 = new HashMap<>();
      FieldTag tag5 = JsonToken$EnumUnboxingLocalUtility.m(tag4, map4, tag4, map4, 5);
      HashMap map5 = new HashMap<>();
      FieldTag tag6 = JsonToken$EnumUnboxingLocalUtility.m(tag5, map5, tag5, map5, 6);
      HashMap map6 = new HashMap<>();
      JsonToken$EnumUnboxingLocalUtility.m(tag6, map6, tag6, map6);
   }

   private FeatureSetEncoder() {}

   @Override
   public final void encode(Object obj, Object ctx) {
      // An argument of any other type fails here with ClassCastException, before the throw is
      // reached.
      FeatureSet featureSet = (FeatureSet) obj;
      ObjectEncoderContext context = (ObjectEncoderContext) ctx;
      // Encoding is not implemented; always throws.
      throw null;
   }
}
