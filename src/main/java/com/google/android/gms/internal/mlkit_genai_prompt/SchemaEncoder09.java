/*
 * Shared ObjectEncoder for MessageType09. After INSTANCE is built, the static block starts a
 * FieldDescriptor2 at 1, carries it through steps 2 to 4, each with its own new HashMap, and
 * closes the chain with a call that takes no number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder09 implements ObjectEncoder {

  /**
   * Exists before the static block runs, because static fields initialize in source order.
   */
  static final SchemaEncoder09 INSTANCE = new SchemaEncoder09();

  private SchemaEncoder09() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Each descriptor and its fresh map are passed twice along with the next number. Here step 2
    // returns fieldDescriptor2.
    FieldDescriptor2 fieldDescriptor2 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap, 2);
    final HashMap hashMap2 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor3 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor2, hashMap2, fieldDescriptor2, hashMap2, 3);
    final HashMap hashMap3 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor4 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor3, hashMap3, fieldDescriptor3, hashMap3, 4);
    final HashMap hashMap4 =
        new HashMap();
    // The chain ends after step 4, so it holds four numbered descriptors.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor4, hashMap4, fieldDescriptor4, hashMap4);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Throws a ClassCastException if the argument is not a MessageType09.
    final MessageType09 messageType09 = (MessageType09) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
