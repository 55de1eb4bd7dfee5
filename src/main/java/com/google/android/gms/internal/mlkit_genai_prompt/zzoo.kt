/*
 * Suspending entry point that passes the request and streaming callback to
 * zzot.generateContentInternal and returns its result.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest

internal suspend fun zzoo(
  self: zzot,
  request: GenerateContentRequest,
  streamingCallback: StreamingCallback
) = self.generateContentInternal(request, streamingCallback)
