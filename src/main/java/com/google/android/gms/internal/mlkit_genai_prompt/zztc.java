/*
 * Firebase ObjectEncoder for zzaam values, reached only through the shared instance zza. Its
 * static initializer runs once, at class load, and chains zzlm values numbered 1 to 4.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztc implements ObjectEncoder<zzaam> {
  /**
   * Sole instance; the private constructor keeps it unique.
   */
  static final zztc zza = new zztc();

  private zztc() {}

  @Override
  public void encode(zzaam value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Each step feeds the prior zzlm and a new HashMap into the next, counting 1 through 4, and a
    // final call with no number closes the chain.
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
