/*
 * Runs zzot.warmup, then completes the future with null once it returns, or with the thrown
 * exception.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import androidx.concurrent.futures.CallbackToFutureAdapter

internal suspend fun zzos(self: zzot, completer: CallbackToFutureAdapter.Completer<Any?>): Unit {
  try {
    self.warmup()
    completer.set(null)
  } catch (e: Exception) {
    completer.setException(e)
  }
}
