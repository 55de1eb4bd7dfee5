/*
 * Shared ObjectEncoder for MessageType04. On class load a FieldDescriptor2 is started at 1 and
 * passed through steps 2 and 3, each with a new HashMap. A closing call with no number ends the
 * chain.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder04 implements ObjectEncoder {

  /**
   * Exists before the static block runs, because static fields initialize in source order.
   */
  static final SchemaEncoder04 INSTANCE = new SchemaEncoder04();

  private SchemaEncoder04() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // The descriptor from step 1 and a fresh map each go in twice. The result feeds step 3.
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
    // Wrong argument types fail here with a ClassCastException.
    final MessageType04 messageType04 = (MessageType04) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
