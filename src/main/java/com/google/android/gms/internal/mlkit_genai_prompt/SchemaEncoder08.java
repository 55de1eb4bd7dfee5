/*
 * Shared ObjectEncoder for MessageType08. Loading the class first sets INSTANCE, then threads a
 * FieldDescriptor2 through steps numbered 1 to 5. Each step receives a newly made HashMap, and the
 * chain ends with a call that takes no number. The encode method casts its two Object arguments to
 * MessageType08 and ObjectEncoderContext.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class SchemaEncoder08 implements ObjectEncoder {

  /**
   * Because the constructor is private, this is the only instance made by ordinary code.
   */
  static final SchemaEncoder08 INSTANCE = new SchemaEncoder08();

  private SchemaEncoder08() {}

  static {
    final FieldDescriptor2 fieldDescriptor =
        JsonToken$EnumUnboxingLocalUtility.m_2(1);
    final HashMap hashMap =
        new HashMap();
    // Each step uses the previous step's descriptor. For example, step 2 turns fieldDescriptor
    // into fieldDescriptor2, and step 3 consumes that.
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
    // Closing call with no number, after step 5.
    JsonToken$EnumUnboxingLocalUtility.m(fieldDescriptor5, hashMap5, fieldDescriptor5, hashMap5);
  }

  @Override
  public final void encode(Object o, Object o2) {
    // A non-MessageType08 argument throws a ClassCastException here.
    final MessageType08 messageType08 = (MessageType08) o;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
    throw null;
  }
}
