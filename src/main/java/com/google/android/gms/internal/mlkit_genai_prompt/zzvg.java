package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

/**
 * Supplies the shared ObjectEncoder for zzacw values, and a static initializer that chains zzlm
 * values for tags 1 through 11. Each step in the chain takes the zzlm made by the one before it,
 * so the steps run strictly in tag order. encode casts its arguments to zzacw and
 * ObjectEncoderContext and then throws without writing anything.
 */
final class zzvg implements ObjectEncoder {
   /**
    * The only instance, because the private constructor blocks any other.
    */
   static final zzvg zza = new zzvg();

   private zzvg() {
   }

   @Override
   public final void encode(final Object value, final Object context) {
      // Passing any type other than zzacw fails here with ClassCastException, before the throw is
      // reached.
      zzacw message = (zzacw)value;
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
      zzlm field7 = JsonToken$EnumUnboxingLocalUtility.m(field6, properties6, field6, properties6, 7);
      HashMap properties7 = new HashMap<>();
      zzlm field8 = JsonToken$EnumUnboxingLocalUtility.m(field7, properties7, field7, properties7, 8);
      HashMap properties8 = new HashMap<>();
      zzlm field9 = JsonToken$EnumUnboxingLocalUtility.m(field8, properties8, field8, properties8, 9);
      HashMap properties9 = new HashMap<>();
      // The pattern repeats unchanged: field9 and properties9 go in with tag 10 and come out as
      // field10.
      zzlm field10 = JsonToken$EnumUnboxingLocalUtility.m(field9, properties9, field9, properties9, 10);
      HashMap properties10 = new HashMap<>();
      zzlm field11 = JsonToken$EnumUnboxingLocalUtility.m(field10, properties10, field10, properties10, 11);
      HashMap properties11 = new HashMap<>();
      // The closing call passes no tag, so the chain stops at 11.
      JsonToken$EnumUnboxingLocalUtility.m(field11, properties11, field11, properties11);
   }
}
