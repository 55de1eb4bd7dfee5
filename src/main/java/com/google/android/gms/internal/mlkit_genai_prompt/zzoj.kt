/*
 * Suspending pass-through that returns zzot.countTokens for the request.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerateContentRequest

internal suspend fun zzoj(
  self: zzot,
  request: GenerateContentRequest
) = self.countTokens(request)
