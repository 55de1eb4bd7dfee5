/*
 * Firebase ObjectEncoder for zzaaf values, available only as the shared instance zza. A static
 * initializer runs once when the class loads and builds zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzsv implements ObjectEncoder<zzaaf> {
  /**
   * Sole instance; no other can be built because the constructor is private.
   */
  static final zzsv zza = new zzsv();

  private zzsv() {}

  @Override
  public void encode(zzaaf value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Each step after the first takes the preceding zzlm and a new HashMap, counting 2 and then 3,
    // and a final call closes the chain.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
