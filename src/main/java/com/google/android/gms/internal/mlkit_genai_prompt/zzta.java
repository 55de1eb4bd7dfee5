/*
 * Firebase ObjectEncoder for zzaak values, offered only as the shared instance zza. The static
 * initializer runs once, at class load, and chains zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzta implements ObjectEncoder<zzaak> {
  /**
   * The single instance; the private constructor blocks any other.
   */
  static final zzta zza = new zzta();

  private zzta() {}

  @Override
  public void encode(zzaak value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Steps are numbered 1, 2 and 3, each passing on the prior zzlm and a new HashMap, and the
    // final call takes no number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
