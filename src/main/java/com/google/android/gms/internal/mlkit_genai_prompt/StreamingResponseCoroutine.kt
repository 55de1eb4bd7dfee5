/*
 * Forwards each partial text from generateFn as a single-candidate response. After generation it
 * sends a final empty-text candidate as a finish marker, then closes the producer. Any exception
 * closes the channel with that cause instead. Sends use trySendBlocking, which blocks the calling
 * thread, so the streaming callback can run on a thread outside coroutines.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.Candidate
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/** Sends a candidate to the Flow. */
private fun ProducerScope<GenerateContentResponse>.sendCandidate(text: String) {
  // Partial chunks always have a null index, which tells them apart from the finish marker. A
  // failed send, such as to a closed channel, is thrown as a GenAiException out of the callback
  // and into generateFn.
  val candidateResult = trySendBlocking(
    GenerateContentResponse(listOf(Candidate(text = text, index = null)))
  )
  if (candidateResult.isFailure) {
    val e = candidateResult.exceptionOrNull()
    throw GenAiException("Failed to send response to Flow", e, 0)
  }
}

internal suspend fun ProducerScope<GenerateContentResponse>.streamingResponse(
  request: GenerateContentRequest,
  generateFn: suspend (GenerateContentRequest, StreamingCallback) -> GenerateContentResponse
) {
  try {
    val callback = StreamingCallback { text -> sendCandidate(text) }
    val result = generateFn(request, callback)
    // Sends a flag to indicate that the model is done generating the response.
    try {
      // Takes the marker index from the first result candidate. If the result has no candidates or
      // that index is null, -100 is sent instead.
      val finishCalled = result.candidates.getOrNull(0)?.index ?: -100

      val finishCandidateResult = trySendBlocking(
        GenerateContentResponse(
          listOf(
            Candidate(
              text = "",
              index = finishCalled,
            ),
          ),
        ),
      )
      if (finishCandidateResult.isFailure) {
        val e = finishCandidateResult.exceptionOrNull()
        throw GenAiException("Failed to send the final result to Flow", e, 0)
      }
      // Closing only after the marker is sent means a successful stream always delivers the marker
      // before it completes.
      close()
    } catch (e: Exception) {
      // Handles a failure to send the final marker. The outer catch handles exceptions from
      // generateFn, including those thrown by sendCandidate.
      close(e)
    }
  } catch (e: Exception) {
    // A failure during generation ends the flow with that cause, and no finish marker is sent.
    close(e)
  }
}
