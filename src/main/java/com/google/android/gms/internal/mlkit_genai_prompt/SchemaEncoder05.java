/*
 * Shared ObjectEncoder for MessageType05. Its static block chains FieldDescriptor2 steps numbered
 * 1 to 3, giving each step its own HashMap. The chain then ends with a call that takes no number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder05 implements ObjectEncoder {

  /**
   * Because the constructor is private, this field holds the only instance made by ordinary code.
   */
  static final SchemaEncoder05 INSTANCE = new SchemaEncoder05();

  private SchemaEncoder05() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Each step builds on the descriptor from the step before. Here step 2 takes fieldDescriptor
    // and returns fieldDescriptor2 for step 3.
    FieldDescriptor2 fieldDescriptor2 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap, 2);
    final HashMap hashMap2 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor3 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor2, hashMap2, fieldDescriptor2, hashMap2, 3);
    final HashMap hashMap3 =
        new HashMap();
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor3, hashMap3, fieldDescriptor3, hashMap3);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Throws a ClassCastException if the first argument is not a MessageType05.
    final MessageType05 messageType05 = (MessageType05) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
