/*
 * Firebase ObjectEncoder for zzaaq values, offered only as the shared instance zza. Its static
 * initializer runs once, when the class loads, and builds the longest chain here, with zzlm values
 * numbered 1 to 5.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztg implements ObjectEncoder<zzaaq> {
  /**
   * Sole instance; no other can be made through the private constructor.
   */
  static final zztg zza = new zztg();

  private zztg() {}

  @Override
  public void encode(zzaaq value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Numbers 1 to 5 are given out in order, and each step passes the zzlm from the step before
    // along with a new HashMap.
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
    // The closing call takes no number and ends the chain after step 5.
    JsonToken$EnumUnboxingLocalUtility.m(fifth, fifthMap, fifth, fifthMap);
  }
}
