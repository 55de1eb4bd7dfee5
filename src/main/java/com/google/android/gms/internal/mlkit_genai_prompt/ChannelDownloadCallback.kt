/*
 * Turns download callbacks into DownloadStatus values sent into a producer channel. On completion
 * it closes the channel normally, and on failure it closes it with the error, so the collecting
 * flow ends. trySend neither suspends nor throws, so a status is dropped if the channel cannot
 * take it.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.GenAiException

import kotlinx.coroutines.channels.ProducerScope

internal class ChannelDownloadCallback(private val scope: ProducerScope<DownloadStatus>) :
  DownloadCallback {
  override fun onDownloadStarted(bytesToDownload: Long) {
    scope.trySend(DownloadStatus.DownloadStarted(bytesToDownload))
  }

  override fun onDownloadProgress(totalBytesDownloaded: Long) {
    scope.trySend(DownloadStatus.DownloadProgress(totalBytesDownloaded))
  }

  override fun onDownloadCompleted() {
    scope.trySend(DownloadStatus.DownloadCompleted)
    scope.close()
  }

  override fun onDownloadFailed(e: GenAiException) {
    scope.trySend(DownloadStatus.DownloadFailed(e))
    // Closing with the exception makes the collector receive it as the flow's failure after the
    // DownloadFailed status.
    scope.close(e)
  }
}
