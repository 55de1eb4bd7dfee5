/*
 * Firebase ObjectEncoder for zzaah values, offered as the single shared instance zza. When the
 * class loads, a static initializer builds a chain of zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzsx implements ObjectEncoder<zzaah> {
  /**
   * The single instance; the private constructor rules out others.
   */
  static final zzsx zza = new zzsx();

  private zzsx() {}

  @Override
  public void encode(zzaah value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // The numbers 1, 2 and 3 are handed out in sequence, and each step feeds the prior zzlm and a
    // new HashMap into the next.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
