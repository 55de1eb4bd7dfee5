/*
 * Runs zzot.clearCaches, then completes the future with null, or with the caught exception.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import androidx.concurrent.futures.CallbackToFutureAdapter

internal suspend fun zzoh(
  self: zzot,
  completer: CallbackToFutureAdapter.Completer<Any?>
): Unit {
  try {
    self.clearCaches()
    completer.set(null)
  } catch (e: Exception) {
    completer.setException(e)
  }
}
