/*
 * Firebase ObjectEncoder for zzaao values, exposed only as the shared instance zza. When the class
 * loads, its static initializer chains zzlm values numbered 1 and 2.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzte implements ObjectEncoder<zzaao> {
  /**
   * Single instance; the private constructor blocks others.
   */
  static final zzte zza = new zzte();

  private zzte() {}

  @Override
  public void encode(zzaao value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Step 2 takes the zzlm from step 1 and a new HashMap, and the last call ends the chain
    // without a number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap);
  }
}
