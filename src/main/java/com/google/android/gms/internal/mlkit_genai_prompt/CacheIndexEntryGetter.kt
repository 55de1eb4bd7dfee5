package com.google.android.gms.internal.mlkit_genai_prompt

internal class CacheIndexEntryGetter(private val cacheId: String) {
  suspend operator fun invoke(index: Map<String, CacheMetadata>): CacheMetadata? {
    return index[cacheId]
  }
}
