/*
 * Firebase ObjectEncoder for zzaac values, offered only as the shared instance zza. Its static
 * initializer runs once, when the class loads, and builds a chain of zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzss implements ObjectEncoder<zzaac> {
  /**
   * The only instance; the private constructor keeps callers from making others.
   */
  static final zzss zza = new zzss();

  private zzss() {}

  @Override
  public void encode(zzaac value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Numbers 1, 2 and 3 are given out in order, and each step takes the zzlm from the step before
    // it together with a new HashMap.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
