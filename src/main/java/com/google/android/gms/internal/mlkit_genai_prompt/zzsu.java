/*
 * Firebase ObjectEncoder for zzaae values, shared as the single instance zza. The static
 * initializer runs once, at class load, and chains zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzsu implements ObjectEncoder<zzaae> {
  /**
   * The single instance; the private constructor blocks any other.
   */
  static final zzsu zza = new zzsu();

  private zzsu() {}

  @Override
  public void encode(zzaae value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Steps are numbered 1, 2 and 3 in turn, and each one passes the zzlm from the step before
    // along with a new HashMap.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
