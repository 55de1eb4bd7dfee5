/*
 * Collects zzot's download flow and hands each emission to the DownloadCallback through zzol. The
 * future completes with null only after collection ends, or with any caught exception.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.mlkit.genai.common.DownloadCallback

internal suspend fun zzom(
  self: zzot,
  completer: CallbackToFutureAdapter.Completer<Any?>,
  downloadCallback: DownloadCallback
): Unit {
  try {
    self.download().collect(zzol(downloadCallback))
    completer.set(null)
  } catch (e: Exception) {
    completer.setException(e)
  }
}
