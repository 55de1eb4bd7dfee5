/*
 * Provides the one shared ObjectEncoder for MessageType13 values. When the class loads, INSTANCE
 * is created first and then the static block runs. That block builds a FieldDescriptor2 from 1 and
 * threads it through steps numbered 2 to 9, giving each step its own new HashMap. The chain ends
 * with a call that takes no number. The encode method casts its Object arguments to MessageType13
 * and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder13 implements ObjectEncoder {

  /**
   * Initialized before the static block, because Java runs static initializers in source order.
   */
  static final SchemaEncoder13 INSTANCE = new SchemaEncoder13();

  /**
   * The constructor is private, so INSTANCE is the only instance in ordinary code.
   */
  private SchemaEncoder13() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Order matters, since each step needs the descriptor returned by the one before. Here
    // fieldDescriptor and hashMap go in with 2, and fieldDescriptor2 comes out.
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
    FieldDescriptor2 fieldDescriptor8 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor7, hashMap7, fieldDescriptor7, hashMap7, 8);
    final HashMap hashMap8 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor9 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor8, hashMap8, fieldDescriptor8, hashMap8, 9);
    final HashMap hashMap9 =
        new HashMap();
    // Final call with no number, after step 9, for nine descriptors.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor9, hashMap9, fieldDescriptor9, hashMap9);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Throws a ClassCastException unless the argument is a MessageType13.
    final MessageType13 messageType13 = (MessageType13) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
