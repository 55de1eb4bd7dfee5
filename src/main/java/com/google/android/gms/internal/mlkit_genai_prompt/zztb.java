/*
 * Firebase ObjectEncoder for zzaal values, exposed as the single instance zza. When the class
 * loads, its static initializer builds a chain of zzlm values numbered 1 to 4, one step longer
 * than the three-step encoders.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztb implements ObjectEncoder<zzaal> {
  /**
   * The only instance; the private constructor prevents others.
   */
  static final zztb zza = new zztb();

  private zztb() {}

  @Override
  public void encode(zzaal value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Numbers 1 to 4 are given out in order, and each step takes the previous zzlm and a new
    // HashMap; the last call after step 4 has no number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    zzlm fourth = JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap, 4);
    HashMap fourthMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(fourth, fourthMap, fourth, fourthMap);
  }
}
