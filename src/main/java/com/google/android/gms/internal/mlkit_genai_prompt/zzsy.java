/*
 * Firebase ObjectEncoder for zzaai values, exposed only as the shared instance zza. A static
 * initializer runs once, at class load, and chains zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzsy implements ObjectEncoder<zzaai> {
  /**
   * Sole instance; the private constructor keeps it that way.
   */
  static final zzsy zza = new zzsy();

  private zzsy() {}

  @Override
  public void encode(zzaai value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Each step passes on the previous zzlm with a new HashMap, and the steps count 1, 2, 3 before
    // a closing call that takes no number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
