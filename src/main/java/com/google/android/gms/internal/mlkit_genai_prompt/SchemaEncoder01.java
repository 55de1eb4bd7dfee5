/*
 * Provides the one shared ObjectEncoder for MessageType01 values. When the class loads, INSTANCE
 * is created first and then the static block runs. That block starts a FieldDescriptor2 from the
 * number 1 and passes it through steps numbered 2 to 10, giving each step its own new HashMap. The
 * encode method receives the value and an ObjectEncoderContext as plain Objects and casts them.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder01 implements ObjectEncoder {

  /**
   * Java runs static initializers in source order, so this object exists before the descriptor
   * chain below runs.
   */
  static final SchemaEncoder01 INSTANCE = new SchemaEncoder01();

  /**
   * The constructor is private, so in ordinary code INSTANCE is the only instance.
   */
  private SchemaEncoder01() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Each step passes the previous descriptor and a fresh map twice, plus the next number. Here
    // fieldDescriptor and hashMap go in with 2, and the result feeds step 3.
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
    FieldDescriptor2 fieldDescriptor8 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor7, hashMap7, fieldDescriptor7, hashMap7, 8);
    final HashMap hashMap8 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor9 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor8, hashMap8, fieldDescriptor8, hashMap8, 9);
    final HashMap hashMap9 =
        new HashMap();
    FieldDescriptor2 fieldDescriptor10 = JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor9, hashMap9, fieldDescriptor9, hashMap9, 10);
    final HashMap hashMap10 =
        new HashMap();
    // The closing call takes no number, so numbering stops at 10 for ten descriptors.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor10, hashMap10, fieldDescriptor10, hashMap10);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // A value that is not a MessageType01 fails here with a ClassCastException.
    final MessageType01 messageType01 = (MessageType01) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
