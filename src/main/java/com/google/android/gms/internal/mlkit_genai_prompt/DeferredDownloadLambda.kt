/*
 * A suspending block that starts a download through outer.download and hands over the caller's
 * CompletableDeferred.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

internal class DeferredDownloadLambda(
    private val outer: FeatureDownloader,
    private val model: AbstractPromptClient,
    private val callback: DownloadCallback,
    private val deferred: CompletableDeferred<Unit>,
    private val counter: AtomicInteger,
    private val retries: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The completion callback wraps the shared counter and retries.
        val completionCallback = DownloadCompletionCallback(counter, retries, callback)
        // Passes true and the deferred, where DownloadLambda passes false and null.
        outer.download(model, callback, true, deferred, completionCallback)
    }
}
