/*
 * Firebase ObjectEncoder for zzaap values, reached through the single instance zza. Its static
 * initializer runs once, at class load, and builds zzlm values numbered 1 and 2.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztf implements ObjectEncoder<zzaap> {
  /**
   * The only instance; the private constructor rules out others.
   */
  static final zztf zza = new zztf();

  private zztf() {}

  @Override
  public void encode(zzaap value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Two numbered steps, 1 and 2, each given a new HashMap, and then a final call that takes no
    // number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap);
  }
}
