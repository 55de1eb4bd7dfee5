/*
 * Shared ObjectEncoder for MessageType07. Its static block makes a single FieldDescriptor2 from
 * the number 1 and passes it, with one new HashMap, straight to the closing call.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder07 implements ObjectEncoder {

  /**
   * Created before the static block, because static initializers run in source order.
   */
  static final SchemaEncoder07 INSTANCE = new SchemaEncoder07();

  private SchemaEncoder07() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // There are no numbered steps, so this chain holds just the descriptor numbered 1.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor, hashMap, fieldDescriptor, hashMap);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // Throws a ClassCastException unless given a MessageType07.
    final MessageType07 messageType07 = (MessageType07) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
