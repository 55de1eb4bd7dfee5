/*
 * Firebase ObjectEncoder for zzaar values, exposed as the single instance zza. A static
 * initializer runs once, at class load, and chains zzlm values numbered 1 to 5.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzth implements ObjectEncoder<zzaar> {
  /**
   * The only instance; the private constructor keeps it unique.
   */
  static final zzth zza = new zzth();

  private zzth() {}

  @Override
  public void encode(zzaar value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Steps count 1 through 5, and each takes the previous zzlm and a new HashMap, so a step
    // cannot run before the one above it.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    zzlm fourth = JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap, 4);
    HashMap fourthMap = new HashMap<>();
    zzlm fifth = JsonToken$EnumUnboxingLocalUtility.m(fourth, fourthMap, fourth, fourthMap, 5);
    HashMap fifthMap = new HashMap<>();
    // A final call with no number follows step 5 and closes the chain.
    JsonToken$EnumUnboxingLocalUtility.m(fifth, fifthMap, fifth, fifthMap);
  }
}
