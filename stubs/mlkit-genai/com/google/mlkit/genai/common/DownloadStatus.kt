/*
 * Stand-in for ML Kit GenAI (Gemini Nano on the device, not served here): the download states the
 * app reads.
 */
package com.google.mlkit.genai.common

sealed class DownloadStatus {
    class DownloadStarted(val bytesToDownload: Long) : DownloadStatus()
    class DownloadProgress(val totalBytesDownloaded: Long) : DownloadStatus()
    object DownloadCompleted : DownloadStatus()
    class DownloadFailed(val e: Exception) : DownloadStatus()
}

/** Model availability codes of checkStatus. */
object FeatureStatus {
    const val UNAVAILABLE = 0
    const val DOWNLOADABLE = 1
    const val DOWNLOADING = 2
    const val AVAILABLE = 3
}
