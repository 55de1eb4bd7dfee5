/*
 * Firebase ObjectEncoder for zzaad values, reached only through the shared instance zza. When the
 * class loads, its static initializer builds a chain of zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzst implements ObjectEncoder<zzaad> {
  /**
   * The only instance, since the constructor is private.
   */
  static final zzst zza = new zzst();

  private zzst() {}

  @Override
  public void encode(zzaad value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Each numbered step reuses the previous zzlm and a new HashMap, and the steps count up from 1
    // to 3 before a final call that takes no number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
