/*
 * Firebase ObjectEncoder for zzaan values, offered as the single instance zza. A static
 * initializer runs once and builds a short chain of zzlm values numbered 1 and 2.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

import java.util.HashMap;

final class zztd implements ObjectEncoder<zzaan> {
  /**
   * The only instance, as the constructor is private.
   */
  static final zztd zza = new zztd();

  private zztd() {}

  @Override
  public void encode(zzaan value, ObjectEncoderContext ctx) {
    // Always fails with a NullPointerException.
    throw null;
  }

  static {
    // Only two numbered steps here, 1 and 2, and a closing call follows that takes no number.
    zzlm first = JsonToken$EnumUnboxingLocalUtility.m_2(1);
    HashMap firstMap = new HashMap<>();
    zzlm second = JsonToken$EnumUnboxingLocalUtility.m(first, firstMap, first, firstMap, 2);
    HashMap secondMap = new HashMap<>();
    JsonToken$EnumUnboxingLocalUtility.m(second, secondMap, second, secondMap);
  }
}
