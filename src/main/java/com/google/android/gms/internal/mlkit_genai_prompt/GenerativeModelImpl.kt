/*
 * Routes each generation request to one of three processors: plain inference, prefix-cache
 * creation, or inference against a prefix cache. generateContentInternal tries the cached route
 * first when the request has a prefix and the cache processors report status 3. It creates a
 * missing cache on the way and falls back to plain inference on any GenAiException. A
 * FeatureDownloader tracks downloads, so the status helpers report 0 while a cache processor is
 * still downloading. Suspend entry points run on a pool-backed coroutine scope, and the *Future
 * methods wrap them as ListenableFutures for callers that cannot suspend.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.common.sdkinternal.MlKitThreadPool
import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.CountTokensResponse
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.GenerationConfig
import com.google.mlkit.genai.prompt.GenerativeModel
import com.google.mlkit.genai.prompt.TextPart
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch

/**
 * close() closes all three processors passed in, so a caller supplying its own processors hands
 * their lifetime to this instance.
 */
internal class GenerativeModelImpl(
    private val config: GenerationConfig,
    private val inferenceWithoutCacheProcessor: InferenceWithoutCacheProcessor,
    private val cacheCreationProcessor: CacheCreationProcessor,
    private val inferenceWithCacheProcessor: InferenceWithCacheProcessor,
) : GenerativeModel {
    /**
     * One pool backs both the coroutine dispatcher and the cancellation listeners of the future
     * wrappers; getExecutor exposes it.
     */
    private val executor: ExecutorService = MlKitThreadPool()
    /**
     * close() does not touch this scope; a running coroutine stops only when the future or flow
     * collection that started it is cancelled.
     */
    private val coroutineScope = CoroutineScope(executor.asCoroutineDispatcher())
    /**
     * The plain processor is passed as primary and the two cache processors as a secondary list.
     * checkStatus and download go through this selector, and the status helpers ask it whether a
     * given processor is still downloading.
     */
    private var processorSelector =
        FeatureDownloader(
            inferenceWithoutCacheProcessor,
            listOf<ModelDownloader?>(cacheCreationProcessor, inferenceWithCacheProcessor),
        )

    internal companion object {
        // Created on first use, then shared by every instance built with the single-argument
        // constructor; only the two cache processors receive it.
        private val sharedContext by lazy { InferenceUtils.getContext() }
    }

    /**
     * Each processor gets a mode code derived from the config for its own CacheMode and an event
     * logger tagged with the matching legacy mode, so the three log separately.
     */
    constructor(
        config: GenerationConfig
    ) : this(
        config,
        InferenceWithoutCacheProcessor(
            toCacheModeCode<GenerationConfig>(
                config,
                CacheMode.INFERENCE_WITHOUT_CACHE,
            ),
            null,
            PromptEventLogger(config, CacheModeLegacy.INFERENCE_WITHOUT_CACHE),
        ),
        CacheCreationProcessor(
            sharedContext,
            toCacheModeCode<GenerationConfig>(config, CacheMode.CACHE_CREATION),
            null,
            PromptEventLogger(config, CacheModeLegacy.CACHE_CREATION),
        ),
        InferenceWithCacheProcessor(
            sharedContext,
            toCacheModeCode<GenerationConfig>(
                config,
                CacheMode.INFERENCE_WITH_CACHE,
            ),
            null,
            PromptEventLogger(config, CacheModeLegacy.INFERENCE_WITH_CACHE),
        ),
    )

    /**
     * True only for a status of exactly 3, so a download in progress, which yields 0, gives false.
     */
    private suspend fun isCacheCreationAvailable(): Boolean {
        return checkCacheCreationStatus() == 3
    }

    private suspend fun isInferenceWithCacheAvailable(): Boolean {
        return checkInferenceWithCacheStatus() == 3
    }

    /**
     * The steps must run in this order. The cache path is tried only for a non-empty prefix with
     * inference-with-cache at status 3. A missing cache is created only when creation is also at
     * status 3. Example: the cache is absent and createCache throws; a warning is logged,
     * cacheReady stays false, and runInference is called once.
     */
    private suspend fun generateContentInternal(
        request: GenerateContentRequest,
        callback: StreamingCallback?,
    ): GenerateContentResponse {
        val prefix = getPrefix(request)
        if (prefix.isNotEmpty() && isInferenceWithCacheAvailable()) {
            var cacheReady = inferenceWithCacheProcessor.hasCache(prefix)
            if (!cacheReady && isCacheCreationAvailable()) {
                try {
                    cacheCreationProcessor.createCache(request)
                    cacheReady = true
                } catch (e: GenAiException) {
                    Log.w("GenerativeModel", "Failed to create cache for prefix: $prefix", e)
                    cacheReady = false
                }
            }

            // A GenAiException from cached inference is logged and not rethrown, so the same
            // request and callback then go to the plain processor below.
            if (cacheReady) {
                try {
                    return inferenceWithCacheProcessor.runInferenceWithCache(request, callback)
                } catch (e: GenAiException) {
                    Log.w(
                        "GenerativeModel",
                        "Inference failed with prefix cache, retry without cache.",
                        e,
                    )
                }
            }
        }
        // Reached when there is no prefix, the cache route is unavailable, the cache is not ready,
        // or cached inference failed; exceptions from this call propagate to the caller.
        return inferenceWithoutCacheProcessor.runInference(request, callback)
    }

    /**
     * Returns 0 without querying the processor while the selector reports it downloading;
     * otherwise returns the processor's own code.
     */
    private suspend fun checkCacheCreationStatus(): Int {
        if (processorSelector.isDownloadInProgress(cacheCreationProcessor)) {
            return 0
        }
        return cacheCreationProcessor.checkCreationStatus()
    }

    private suspend fun checkInferenceWithCacheStatus(): Int {
        if (processorSelector.isDownloadInProgress(inferenceWithCacheProcessor)) {
            return 0
        }
        return inferenceWithCacheProcessor.checkInferenceStatus()
    }

    /**
     * Prepares the inference engines of the cache creation and inference-with-cache processors
     * whose status is not 0. Failures are logged and ignored.
     */
    private suspend fun GenerativeModelImpl.prepareCaching() {
        // One catch covers both preparations, so a failure in the first skips the second, yet
        // warmup still goes on to prepare the plain engine.
        try {
            if (checkCacheCreationStatus() != 0) {
                cacheCreationProcessor.prepareInferenceEngine()
            }
            if (checkInferenceWithCacheStatus() != 0) {
                inferenceWithCacheProcessor.prepareInferenceEngine()
            }
        } catch (e: GenAiException) {
            Log.w("GenerativeModel", "Failed to prepare inference engine for prefix caching", e)
        }
    }

    /**
     * The status comes from the selector, not from any single processor.
     */
    override suspend fun checkStatus(): Int {
        return processorSelector.checkStatus()
    }

    override suspend fun clearCaches() {
        inferenceWithCacheProcessor.clearCaches()
    }

    /**
     * The cache processors are closed before the plain one; the executor is left running.
     */
    override fun close() {
        cacheCreationProcessor.close()
        inferenceWithCacheProcessor.close()
        inferenceWithoutCacheProcessor.close()
    }

    /**
     * Token counting always uses the plain processor, whatever the cache state.
     */
    override suspend fun countTokens(request: GenerateContentRequest): CountTokensResponse {
        val response = inferenceWithoutCacheProcessor.getTokenInfo(request)
        return CountTokensResponse(response.getTokenCount())
    }

    override fun download(): Flow<DownloadStatus> {
        return callbackFlow<DownloadStatus> {
            // trySend does not suspend, so a status arriving while the flow buffer is full is
            // dropped rather than blocking the downloader.
            processorSelector.download(coroutineScope, {
                trySend(it)
                // A completed download ends the flow; a failed one ends it with its error.
                if (it is DownloadStatus.DownloadCompleted) close()
                if (it is DownloadStatus.DownloadFailed) close(it.e)
                Unit
            })
            // Keeps the flow open after download() returns, so statuses reported later still reach
            // the collector until one of those closes it; nothing is released on close.
            awaitClose {}
        }
    }

    override suspend fun generateContent(
        request: GenerateContentRequest,
        callback: StreamingCallback?,
    ): GenerateContentResponse {
        return generateContentInternal(request, callback)
    }

    override fun generateContentStream(request: GenerateContentRequest): Flow<GenerateContentResponse> {
        return callbackFlow<GenerateContentResponse> {
            // trySendBlocking blocks the producing thread until the buffer has room, so no chunk
            // is dropped. The callback's second argument is ignored, and the final response
            // returned by generateContentInternal is never emitted.
            generateContentInternal(request) { message, _ ->
                trySendBlocking(message)
                Unit
            }
            close()
            awaitClose {}
        }
    }

    override suspend fun getBaseModelName(): String {
        return inferenceWithoutCacheProcessor.getBaseModelName()
    }

    /**
     * Fixed value; no processor is queried.
     */
    override suspend fun getTokenLimit(): Int {
        return 4352
    }

    /**
     * The cache engines are prepared first, then the plain engine, whose failure propagates to the
     * caller.
     */
    override suspend fun warmup() {
        prepareCaching()
        inferenceWithoutCacheProcessor.prepareInferenceEngine()
    }

    /**
     * The coroutine completes or fails the completer, and cancelling the future cancels the
     * coroutine through a listener run on the executor. The returned string only labels the
     * future.
     */
    fun clearCachesFuture(): ListenableFuture<Unit> {
        return CallbackToFutureAdapter.getFuture<Unit> { completer ->
            val job = coroutineScope.launch {
                try {
                    clearCaches()
                    completer.set(Unit)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            completer.addCancellationListener({ job.cancel() }, executor)
            "clearCaches"
        }
    }

    fun countTokensFuture(request: GenerateContentRequest): ListenableFuture<CountTokensResponse> {
        // The result or exception of countTokens completes the future, and cancelling the future
        // cancels the coroutine.
        return coroutineScope.future { countTokens(request) }
    }

    fun downloadFuture(callback: DownloadCallback): ListenableFuture<Unit> {
        return CallbackToFutureAdapter.getFuture<Unit> { completer ->
            val job = coroutineScope.launch {
                try {
                    // Each status is forwarded to the callback on a pool thread; the completer is
                    // set only once collection of the download flow ends.
                    download().collect { status -> callback.onDownloadStatus(status) }
                    completer.set(Unit)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            completer.addCancellationListener({ job.cancel() }, executor)
            "download"
        }
    }

    fun getBaseModelNameFuture(): ListenableFuture<String> {
        return coroutineScope.future { getBaseModelName() }
    }

    /**
     * Same bridge as clearCachesFuture; any Exception from warmup, including a cancellation, fails
     * the future.
     */
    fun warmupFuture(): ListenableFuture<Unit> {
        return CallbackToFutureAdapter.getFuture<Unit> { completer ->
            val job = coroutineScope.launch {
                try {
                    warmup()
                    completer.set(Unit)
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }
            completer.addCancellationListener({ job.cancel() }, executor)
            "warmup"
        }
    }

    fun getExecutor(): ExecutorService {
        return executor
    }

    override suspend fun generateContent(request: GenerateContentRequest): GenerateContentResponse {
        return generateContentInternal(request, null)
    }

    override suspend fun generateContent(request: String): GenerateContentResponse {
        // The string becomes a one-part TextPart request with no streaming callback.
        return generateContentInternal(GenerateContentRequest(TextPart(request)), null)
    }

    override suspend fun generateContent(
        request: String,
        callback: StreamingCallback?,
    ): GenerateContentResponse {
        return generateContentInternal(GenerateContentRequest(TextPart(request)), callback)
    }

    override fun generateContentStream(prompt: String): Flow<GenerateContentResponse> {
        return callbackFlow<GenerateContentResponse> {
            // Same streaming bridge as the request overload, after wrapping the prompt in a single
            // TextPart.
            generateContentInternal(GenerateContentRequest(TextPart(prompt))) { message, _ ->
                trySendBlocking(message)
                Unit
            }
            close()
            awaitClose {}
        }
    }

    /**
     * The request argument is not read.
     */
    private fun getPrefix(request: GenerateContentRequest): String {
        // Always empty, so inference runs without the prefix cache.
        return ""
    }
}
