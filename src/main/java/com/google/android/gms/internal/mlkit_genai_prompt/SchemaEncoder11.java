/*
 * Shared ObjectEncoder for MessageType11. Its static block starts a FieldDescriptor2 at 1, passes
 * it with a new HashMap to step 2, and ends with a call that takes no number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder11 implements ObjectEncoder {

  /**
   * Created ahead of the static block, since static initializers run in source order.
   */
  static final SchemaEncoder11 INSTANCE = new SchemaEncoder11();

  private SchemaEncoder11() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // The step 1 descriptor and hashMap are each passed twice with the number 2.
    FieldDescriptor2 fieldDescriptor2 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap, 2);
    final HashMap hashMap2 =
        new HashMap();
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor2, hashMap2, fieldDescriptor2, hashMap2);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Throws a ClassCastException unless the argument is a MessageType11.
    final MessageType11 messageType11 = (MessageType11) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
