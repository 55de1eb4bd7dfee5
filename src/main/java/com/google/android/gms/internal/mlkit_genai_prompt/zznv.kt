/*
 * Converts between the public prompt API and internal request and result types. zza validates the
 * input text, builds a zzgs through its builder with fixed settings, and adds the streaming
 * adapter and inference options only when they are given. zzb turns a zzgt result into a
 * GenerateContentResponse by sorting its candidates, dropping repeated texts and mapping each
 * status code.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.Candidate
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse

object zznv {
  @JvmStatic
  fun zza(
    request: GenerateContentRequest,
    streamingCallback: StreamingCallback?,
    inferenceOptions: zzgo?,
  ): zzgs {
    val content = buildList {
      val inputText = request.zzh.zza
      // Input over 32,000 characters is rejected before anything is built, with error code 12. For
      // example, 32,001 characters throws and 32,000 passes.
      if (inputText.length > 32000) {
        throw GenAiException(
          "Input text length exceeds the limit. Please check the countTokens API.",
          null,
          12,
        )
      }
      add(
        zzgm.zzi(
          0,
          if (inferenceOptions != null) inputText else "" + inputText,
        )
      )
    }

    // A null callback yields no adapter, so zzp is skipped and the request carries no streaming
    // hook.
    val streamingCallbackAdapter = streamingCallback?.let { zznn(it) }
    val requestBuilder = zzgs.zzt()
    requestBuilder.zzb(content)
    requestBuilder.zzm(0f)
    requestBuilder.zzn(3)
    requestBuilder.zzj(emptyList())
    requestBuilder.zzl(1)
    requestBuilder.zzk(256)
    requestBuilder.zzg(2)
    requestBuilder.zzf(2)
    requestBuilder.zzc(1)
    requestBuilder.zzh(0)
    streamingCallbackAdapter?.let { requestBuilder.zzp(it) }
    inferenceOptions?.let { requestBuilder.zza(it) }
    return requestBuilder.zzo()
  }

  @JvmStatic
  fun zzb(llmResult: zzgt): GenerateContentResponse {
    // Sorting happens before deduplication, so for each text the candidate ranked first by zznu is
    // the one kept.
    val sortedCandidates = llmResult.zzb().sortedWith(zznu())
    val seenTexts = mutableSetOf<String>()
    // Set.add returns true only the first time a text is seen, so texts A, B, A yield A, B. Status
    // codes 0 and 1 pass through unchanged, and any other code becomes -100.
    val uniqueCandidates =
      sortedCandidates
        .filter { candidate -> seenTexts.add(candidate.zzc()) }
        .map { candidate ->
          Candidate(
            candidate.zzc(),
            when (candidate.zzb()) {
              0 -> 0
              1 -> 1
              else -> -100
            },
          )
        }
    return GenerateContentResponse(uniqueCandidates)
  }
}
