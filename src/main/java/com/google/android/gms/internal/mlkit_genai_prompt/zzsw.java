/*
 * Firebase ObjectEncoder for zzaag values, reached through the single instance zza. Its static
 * initializer runs once, at class load, and chains zzlm values numbered 1 to 3.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zzsw implements ObjectEncoder<zzaag> {
  /**
   * The only instance; outside code cannot call the private constructor.
   */
  static final zzsw zza = new zzsw();

  private zzsw() {}

  @Override
  public void encode(zzaag value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Steps are numbered 1 to 3 in order, and each one passes the previous zzlm and a new HashMap;
    // the last call has no number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    zzlm third = JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap, 3);
    HashMap thirdMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(third, thirdMap, third, thirdMap);
  }
}
