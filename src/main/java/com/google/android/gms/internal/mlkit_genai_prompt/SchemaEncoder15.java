/*
 * Shared ObjectEncoder for MessageType15. When the class loads, INSTANCE is created, and then a
 * FieldDescriptor2 chain numbered 1 to 4 runs with a new HashMap for each step. A call that takes
 * no number ends the chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder15 implements ObjectEncoder {

  /**
   * The constructor is private, so this is the only instance made by ordinary code.
   */
  static final SchemaEncoder15 INSTANCE = new SchemaEncoder15();

  private SchemaEncoder15() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Steps must run in order, because each one uses the descriptor from the step before. For
    // example, step 2 yields fieldDescriptor2 for step 3.
    FieldDescriptor2 fieldDescriptor2 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap, 2);
    final HashMap hashMap2 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor3 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor2, hashMap2, fieldDescriptor2, hashMap2, 3);
    final HashMap hashMap3 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor4 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor3, hashMap3, fieldDescriptor3, hashMap3, 4);
    final HashMap hashMap4 =
        new HashMap();
    // Ends the chain after step 4, for four descriptors.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor4, hashMap4, fieldDescriptor4, hashMap4);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Throws a ClassCastException if the argument is not a MessageType15.
    final MessageType15 messageType15 = (MessageType15) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
