/*
 * Holds the single ObjectEncoder for MessageType02. Its static block starts a FieldDescriptor2 at
 * 1, hands it with a new HashMap to a step numbered 2, and ends with a call that takes no number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder02 implements ObjectEncoder {

  /**
   * Created before the static block runs, because static initializers run in source order.
   */
  static final SchemaEncoder02 INSTANCE = new SchemaEncoder02();

  private SchemaEncoder02() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    FieldDescriptor2 fieldDescriptor2 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap, 2);
    final HashMap hashMap2 =
        new HashMap();
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor2, hashMap2, fieldDescriptor2, hashMap2);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Throws a ClassCastException unless the arguments are a MessageType02 and an
    // ObjectEncoderContext.
    final MessageType02 messageType02 = (MessageType02) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
