/*
 * Shared ObjectEncoder for MessageType06. Class loading creates INSTANCE, then builds a
 * FieldDescriptor2 chain numbered 1 to 3 in which every step receives a new HashMap. The chain
 * finishes with a call that takes no number.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder06 implements ObjectEncoder {

  /**
   * Initialized ahead of the static block, since Java runs static initializers in source order.
   */
  static final SchemaEncoder06 INSTANCE = new SchemaEncoder06();

  private SchemaEncoder06() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Step 2 passes the step 1 descriptor and hashMap twice. Its result becomes the input to step
    // 3.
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
    // The casts require a MessageType06 and an ObjectEncoderContext; any other types throw a
    // ClassCastException.
    final MessageType06 messageType06 = (MessageType06) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
