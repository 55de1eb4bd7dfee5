/*
 * Builds telemetry events for one prompt session and passes each to the "genai-prompt" logger,
 * tagged with an event code chosen from the cache mode and the kind of operation. Every event
 * carries the same generation config, which is built once when the object is created. Each log
 * method makes a new event, fills it and logs it exactly once. The overloads that take an
 * InferenceMetrics builder add to the builder the caller passes in. Token counts are estimated
 * from the character length of the request text, not produced by a tokenizer.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.GenerationConfig

import java.time.Duration

/**
 * Logs prompt events.
 *
 * @param options the generation options
 */
class PromptEventLogger(
  options: GenerationConfig,
  private val processorType: CacheModeLegacy,
) : MetricsLogger {

  /**
   * Built once and attached to every event this instance emits, so all of its events report the
   * regenerative mode.
   */
  private val requestConfig: GenerationModeConfig =
    GenerationModeConfigBuilder().apply { setMode(GenerationMode.GENERATION_MODE_REGENERATIVE) }
      .build()
  private val logger: Logger = LoggerFactory.getLoggerInstance("genai-prompt")

  /**
   * Returns the character count of the request's text part as the input token estimate for both
   * inference modes, so a prompt of "Hello" gives 5. The when is exhaustive over the enum, so
   * adding a new mode forces a new branch here.
   */
  private fun estimateTokenCount(request: GenerateContentRequest): Int {
    return when (processorType) {
      // Return the content size as an estimated input token count.
      CacheModeLegacy.INFERENCE_WITHOUT_CACHE,
      CacheModeLegacy.INFERENCE_WITH_CACHE -> request.part.text.length

      // Cache creation always reports 0, so every event that uses this estimate records 0 input
      // tokens in that mode.
      CacheModeLegacy.CACHE_CREATION -> 0
    }
  }

  /**
   * Carries only the shared config. With INFERENCE_WITHOUT_CACHE the event code is
   * SAPI_PROMPT_CREATE.
   */
  override fun logCreate() {
    val event = EventBuilder()
    val eventBuilder = CreateEventBuilder()
    eventBuilder.setConfig(requestConfig)
    event.setCreateEvent(eventBuilder.build())
    logger.log(
      LogEvents.create(event),
      selectEventCode(processorType, SessionOperation.CREATE),
    )
  }

  /**
   * Records only the request id and the error code, with no token counts or latency. The raw code
   * is passed through ErrorCodeMapper before it is stored.
   */
  override fun logInference(requestId: Int, errorCode: Int) {
    val event = EventBuilder()
    val eventBuilder = InferenceEventBuilder()
    eventBuilder.setConfig(requestConfig)

    // Build inference metrics.
    val metricsBuilder = InferenceMetrics()
    metricsBuilder.setRequestId(requestId)
    metricsBuilder.setErrorCode(ErrorCodeMapper.toErrorCode(errorCode))
    eventBuilder.setMetrics(metricsBuilder.build())
    event.setInferenceEvent(eventBuilder.build())
    logger.log(
      LogEvents.create(event),
      selectEventCode(processorType, SessionOperation.INFERENCE),
    )
  }

  /**
   * Same metrics shape as logInference, but stored as a count-tokens event. selectEventCode gives
   * SAPI_PROMPT_COUNT_TOKENS in every cache mode.
   */
  override fun logCountTokens(requestId: Int, errorCode: Int) {
    val event = EventBuilder()
    val eventBuilder = RequestEventBuilder()
    eventBuilder.setConfig(requestConfig)

    // Build count tokens metrics.
    val metricsBuilder = InferenceMetrics()
    metricsBuilder.setRequestId(requestId)
    metricsBuilder.setErrorCode(ErrorCodeMapper.toErrorCode(errorCode))
    eventBuilder.setMetrics(metricsBuilder.build())
    event.setCountTokensEvent(eventBuilder.build())
    logger.log(
      LogEvents.create(event),
      selectEventCode(processorType, SessionOperation.COUNT_TOKENS),
    )
  }

  /**
   * A close event is wrapped in a mode event and carries only the shared config.
   */
  override fun logClose() {
    val event = EventBuilder()
    val eventBuilder = ModeEventBuilder()
    eventBuilder.setConfig(requestConfig)
    event.setModeEvent(eventBuilder.build())
    logger.log(
      LogEvents.create(event),
      selectEventCode(processorType, SessionOperation.CLOSE),
    )
  }

  /**
   * The request must be a GenerateContentRequest, or the cast throws ClassCastException. The
   * caller's metrics builder is changed in place, so values the caller set earlier stay in the
   * built metrics unless they are overwritten here.
   */
  override fun logCountTokens(
    commonEventBuilder: InferenceMetrics,
    request: Any,
    availableTokens: Int,
    inferenceLatency: Duration?,
  ) {
    val request = request as GenerateContentRequest
    // A null latency leaves any duration already on the builder unchanged.
    if (inferenceLatency != null) {
      commonEventBuilder.setDurationMillis(inferenceLatency.toMillis())
    }

    val logger = logger
    val event = EventBuilder()
    val eventBuilder = RequestEventBuilder()
    eventBuilder.setConfig(requestConfig)

    // Build request event.
    eventBuilder.setCount(availableTokens)

    // Build request metrics.
    commonEventBuilder.setInputTokenCount(estimateTokenCount(request))
    eventBuilder.setMetrics(commonEventBuilder.build())
    event.setCountTokensEvent(eventBuilder.build())
    logger.log(
      LogEvents.create(event),
      selectEventCode(processorType, SessionOperation.COUNT_TOKENS),
    )
  }

  /**
   * Builds one text part that holds a token estimate and a prompt/cached split, wraps it in a
   * response config and adds input and output estimates to the caller's metrics. Both casts throw
   * ClassCastException for other types.
   */
  override fun logResponse(
    commonEventBuilder: InferenceMetrics,
    request: Any,
    result: Any,
  ) {
    val request = request as GenerateContentRequest
    val response = result as GenerateContentResponse
    val parts: MutableList<Part> = ArrayList()
    // Build part event.
    val partConfigBuilder = PartBuilder()
    partConfigBuilder.setModality(ModalityType.MODALITY_TYPE_TEXT)
    partConfigBuilder.setTokenCount(estimateTokenCount(request).toLong())

    var promptTokenCount = 0
    var candidateTokenCount = 0
    // This equals estimateTokenCount in the inference modes. A 12-character prompt gives 12 prompt
    // tokens.
    val totalTokenCount = request.part.text.length

    val configBuilder = PartConfigBuilder()
    // Cached tokens are 0 in every branch. Prompt tokens are the text length in both inference
    // modes and 0 for cache creation.
    when (processorType) {
      CacheModeLegacy.INFERENCE_WITH_CACHE -> {
        promptTokenCount = totalTokenCount
        candidateTokenCount = 0
        configBuilder.setPromptTokens(promptTokenCount)
        configBuilder.setCachedTokens(candidateTokenCount)
      }

      CacheModeLegacy.CACHE_CREATION -> {
        promptTokenCount = 0
        candidateTokenCount = 0
        configBuilder.setPromptTokens(promptTokenCount)
        configBuilder.setCachedTokens(candidateTokenCount)
      }

      CacheModeLegacy.INFERENCE_WITHOUT_CACHE -> {
        promptTokenCount = totalTokenCount
        candidateTokenCount = 0
        configBuilder.setPromptTokens(promptTokenCount)
        configBuilder.setCachedTokens(candidateTokenCount)
      }
    }
    partConfigBuilder.setPartConfig(configBuilder.build())
    // The list only ever holds this one part.
    parts.add(partConfigBuilder.build())
    val logger = logger
    val event = EventBuilder()
    val eventBuilder = InferenceEventBuilder()
    eventBuilder.setConfig(requestConfig)

    // Build response event.
    val responseConfigBuilder = ResponseConfigBuilder()
    // These fields are constants that are not read from the request: temperature 0, topK 0,
    // candidate count 3, limit 1 and at most 256 output tokens.
    responseConfigBuilder.setTemperature(0f)
    responseConfigBuilder.setTopK(0)
    responseConfigBuilder.setCandidateCount(3)
    responseConfigBuilder.setLimit(1)
    responseConfigBuilder.setMaxOutputTokens(256)
    responseConfigBuilder.setParts(ImmutableList.copyOf(parts))
    eventBuilder.setResponseConfig(responseConfigBuilder.build())

    // Build event metrics.
    commonEventBuilder.setInputTokenCount(estimateTokenCount(request))
    // The longest candidate text length is used as the output estimate, and a null text counts as
    // 0. For candidates "abc" and "hello" this gives 5. An empty candidate list yields null, which
    // is logged as 0.
    val outputTokenCount =
      response.candidates.maxOfOrNull { it.text?.length ?: 0 }
    commonEventBuilder.setOutputTokenCount(outputTokenCount ?: 0)
    eventBuilder.setMetrics(commonEventBuilder.build())
    event.setInferenceEvent(eventBuilder.build())
    logger.log(
      LogEvents.create(event),
      selectEventCode(processorType, SessionOperation.INFERENCE),
    )
  }

  companion object {
    /**
     * Both levels are exhaustive whens. Count-tokens maps to the same code in every mode, and
     * INFERENCE_WITHOUT_CACHE uses the codes without a cache prefix.
     */
    private fun selectEventCode(
      processorType: CacheModeLegacy,
      sessionOperation: SessionOperation,
    ): PromptEventCode {
      return when (processorType) {
        CacheModeLegacy.CACHE_CREATION -> {
          when (sessionOperation) {
            SessionOperation.CREATE -> PromptEventCode.SAPI_PROMPT_CACHE_CREATION_CREATE
            SessionOperation.CLOSE -> PromptEventCode.SAPI_PROMPT_CACHE_CREATION_CLOSE
            SessionOperation.INFERENCE -> PromptEventCode.SAPI_PROMPT_CACHE_CREATION_INFERENCE
            SessionOperation.COUNT_TOKENS -> PromptEventCode.SAPI_PROMPT_COUNT_TOKENS
          }
        }

        CacheModeLegacy.INFERENCE_WITH_CACHE -> {
          when (sessionOperation) {
            SessionOperation.CREATE -> PromptEventCode.SAPI_PROMPT_INFERENCE_WITH_CACHE_CREATE
            SessionOperation.CLOSE -> PromptEventCode.SAPI_PROMPT_INFERENCE_WITH_CACHE_CLOSE
            SessionOperation.INFERENCE ->
              PromptEventCode.SAPI_PROMPT_INFERENCE_WITH_CACHE_INFERENCE
            SessionOperation.COUNT_TOKENS -> PromptEventCode.SAPI_PROMPT_COUNT_TOKENS
          }
        }

        CacheModeLegacy.INFERENCE_WITHOUT_CACHE -> {
          when (sessionOperation) {
            SessionOperation.CREATE -> PromptEventCode.SAPI_PROMPT_CREATE
            SessionOperation.CLOSE -> PromptEventCode.SAPI_PROMPT_CLOSE
            SessionOperation.INFERENCE -> PromptEventCode.SAPI_PROMPT_INFERENCE
            SessionOperation.COUNT_TOKENS -> PromptEventCode.SAPI_PROMPT_COUNT_TOKENS
          }
        }
      }
    }
  }
}
