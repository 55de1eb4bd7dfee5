/*
 * A suspending block that starts a download by passing the model and callback to outer.download.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope

internal class DownloadLambda(
    private val outer: FeatureDownloader,
    private val model: AbstractPromptClient,
    private val callback: DownloadCallback,
    private val counter: AtomicInteger,
    private val retries: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val progressCallback = ProgressCounterCallback(counter, retries, callback)
        // The progress callback wraps the shared counter and retries; false and a null deferred
        // are passed here.
        outer.download(model, callback, false, null, progressCallback)
    }
}
