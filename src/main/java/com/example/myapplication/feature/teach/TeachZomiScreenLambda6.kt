/*
 * Re-runs one of three functions chosen by kind: 0 runs restartTeachZomiScreen, 1 runs
 * restartTeachZomiContent, and any other value runs restartTeachZomiControls. Each gets the same
 * captured state, six callbacks and changed value, plus the Composer and Int passed to invoke.
 */
package com.example.myapplication.feature.teach

import androidx.compose.runtime.Composer

internal class TeachZomiScreenLambda6(
  private val state: TeachState,
  private val updateFeeling: () -> Unit,
  private val onRecord: () -> Unit,
  private val resetRecord: () -> Unit,
  private val onDocument: () -> Unit,
  private val updateDescription: () -> Unit,
  private val type: () -> Unit,
  private val changed: Int,
  private val kind: Int
) : Function2<Composer, Int, Unit> {
  /**
   * The captured values never change, so repeated calls differ only in the Composer and Int
   * supplied by the caller.
   */
  override fun invoke(p1: Composer, p2: Int) {
    when (kind) {
      0 -> restartTeachZomiScreen(state, updateFeeling, onRecord, resetRecord, onDocument, updateDescription, type, changed, p1, p2)
      1 -> restartTeachZomiContent(state, updateFeeling, onRecord, resetRecord, onDocument, updateDescription, type, changed, p1, p2)
      else -> restartTeachZomiControls(state, updateFeeling, onRecord, resetRecord, onDocument, updateDescription, type, changed, p1, p2)
    }
  }
}
