/*
 * Holds a Context, a TeachViewModel and a String-to-Boolean activity-result launcher, and passes
 * all three to record each time it is invoked.
 */
package com.example.myapplication.feature.teach

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher

internal class TeachZomiScreenRecord(
  private val context: Context,
  private val vm: TeachViewModel,
  private val mic: ManagedActivityResultLauncher<String, Boolean>
) : Function0<Unit> {
  override fun invoke() {
    record(context, vm, mic)
  }
}
