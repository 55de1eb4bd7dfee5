/*
 * Replaces the whole contents of a mutable index with a fixed snapshot map.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

internal class CacheIndexReplacer(private val snapshot: Map<String, CacheMetadata>) {
  suspend operator fun invoke(target: MutableMap<String, CacheMetadata>): Unit {
    target.clear()
    target.putAll(snapshot)
  }
}
