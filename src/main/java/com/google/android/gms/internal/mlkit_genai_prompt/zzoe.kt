/*
 * Maps a zznk mode to a fixed numeric code, and returns the Context stored in zzot.zzn().
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import com.google.mlkit.genai.prompt.GenerationConfig

object zzoe {
  /** Maps the mode's ordinal to its numeric code. */
  @JvmStatic
  fun zza(instance: zzoe, config: GenerationConfig, cacheModeFromConfig: zznk): Int {
    val currentCacheMode = zznk.INFERENCE_WITHOUT_CACHE
    return when (cacheModeFromConfig.ordinal) {
      0 -> 636
      1 -> 643
      2 -> 644
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * The cast throws ClassCastException if that value is not a Context.
   */
  @JvmStatic
  fun zzb(instance: zzoe): Context = zzot.zzn().value as Context
}
