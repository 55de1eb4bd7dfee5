/*
 * Supplies the shared ObjectEncoder for MessageType03 values. Loading the class builds INSTANCE
 * and then runs a chain of FieldDescriptor2 steps numbered 1 to 7. In that chain each result is
 * passed, with a newly made HashMap, into the next numbered call. The encode method casts its two
 * Object arguments to MessageType03 and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder03 implements ObjectEncoder {

  /**
   * This is the one instance reachable through ordinary code, because the constructor is private.
   */
  static final SchemaEncoder03 INSTANCE = new SchemaEncoder03();

  private SchemaEncoder03() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Order matters: each call needs the descriptor returned by the step before it. For example,
    // step 2 returns fieldDescriptor2, and step 3 uses it.
    FieldDescriptor2 fieldDescriptor2 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap, 2);
    final HashMap hashMap2 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor3 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor2, hashMap2, fieldDescriptor2, hashMap2, 3);
    final HashMap hashMap3 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor4 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor3, hashMap3, fieldDescriptor3, hashMap3, 4);
    final HashMap hashMap4 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor5 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor4, hashMap4, fieldDescriptor4, hashMap4, 5);
    final HashMap hashMap5 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor6 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor5, hashMap5, fieldDescriptor5, hashMap5, 6);
    final HashMap hashMap6 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor7 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor6, hashMap6, fieldDescriptor6, hashMap6, 7);
    final HashMap hashMap7 =
        new HashMap();
    // Final call with no number, closing the chain after step 7.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor7, hashMap7, fieldDescriptor7, hashMap7);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Casting the first argument throws a ClassCastException if it is not a MessageType03.
    final MessageType03 messageType03 = (MessageType03) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
