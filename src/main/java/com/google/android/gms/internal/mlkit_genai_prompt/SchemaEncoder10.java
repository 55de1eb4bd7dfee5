/*
 * Shared ObjectEncoder for MessageType10. When the class loads, INSTANCE is created, and then a
 * FieldDescriptor2 chain numbered 1 to 4 runs, with a new HashMap for each step. A final call that
 * takes no number ends the chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder10 implements ObjectEncoder {

  /**
   * The constructor is private, so this is the one instance in ordinary use.
   */
  static final SchemaEncoder10 INSTANCE = new SchemaEncoder10();

  private SchemaEncoder10() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // The steps must run in order, because each one needs the descriptor returned just before it.
    // Here fieldDescriptor goes in and fieldDescriptor2 comes out.
    FieldDescriptor2 fieldDescriptor2 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap, 2);
    final HashMap hashMap2 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor3 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor2, hashMap2, fieldDescriptor2, hashMap2, 3);
    final HashMap hashMap3 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor4 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor3, hashMap3, fieldDescriptor3, hashMap3, 4);
    final HashMap hashMap4 =
        new HashMap();
    // Closing call that takes no number, after step 4.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor4, hashMap4, fieldDescriptor4, hashMap4);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Wrong argument types throw a ClassCastException here.
    final MessageType10 messageType10 = (MessageType10) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
