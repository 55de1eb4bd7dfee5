/*
 * Supplies the shared ObjectEncoder for MessageType12 values. Loading the class builds INSTANCE
 * and then runs a FieldDescriptor2 chain numbered 1 to 7. In that chain each result goes, with a
 * newly made HashMap, into the next numbered call. The encode method casts its two Object
 * arguments to MessageType12 and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder12 implements ObjectEncoder {

  /**
   * Because the constructor is private, this field holds the only instance made by ordinary code.
   */
  static final SchemaEncoder12 INSTANCE = new SchemaEncoder12();

  private SchemaEncoder12() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Each step passes the previous descriptor and a fresh map twice, plus the next number. For
    // example, step 2 returns fieldDescriptor2 for step 3.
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
    // Closing call with no number, after step 7 gives seven descriptors.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor7, hashMap7, fieldDescriptor7, hashMap7);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // A first argument that is not a MessageType12 throws a ClassCastException.
    final MessageType12 messageType12 = (MessageType12) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
