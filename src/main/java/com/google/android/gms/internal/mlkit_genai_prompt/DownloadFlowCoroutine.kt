/*
 * Launches the download on the given scope with a callback that feeds this producer. Any exception
 * thrown by the download is turned into a DownloadFailed status followed by a close. The function
 * then suspends in awaitClose until the channel closes, so it must be the last step in the
 * producer block. When the channel closes or the collector goes away, the launched job is
 * cancelled.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.GenAiException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * A helper function that reports the [DownloadStatus] of a given download task to this
 * producer scope.
 *
 * @param coroutineScope The [CoroutineScope] to launch the download task on.
 * @param download A suspend function that performs the download and uses the provided
 *   [DownloadCallback] to report status.
 */
internal suspend fun ProducerScope<DownloadStatus>.downloadFlow(
  coroutineScope: CoroutineScope,
  download: suspend (DownloadCallback) -> Unit,
  ) {
  val callback = ChannelDownloadCallback(this)
  val job = coroutineScope.launch {
    try {
      download(callback)
    } catch (e: GenAiException) {
      val failedStatus = DownloadStatus.DownloadFailed(e)
      trySend(failedStatus)
      close(e)
    } catch (t: Throwable) {
      // Other throwables are wrapped with code 0, and "Unknown error" is used when they have no
      // message, so collectors only see GenAiException failures.
      val e = GenAiException(t.message ?: "Unknown error", t, 0)
      val failedStatus = DownloadStatus.DownloadFailed(e)
      trySend(failedStatus)
      close(e)
    }
  }

  // Keeps the producer alive until the callback, a catch block or cancellation closes the channel.
  // The job is then cancelled so a download abandoned by the collector stops.
  awaitClose { job.cancel() }
}
