/*
 * A no-argument callback on a TeachViewModel: kind 0 starts recording, and any other kind passes
 * the model to clearRecording.
 */
package com.example.myapplication.feature.teach

internal class TeachZomiScreenLambda4(private val model: TeachViewModel, private val kind: Int) : Function0<Unit> {
  override fun invoke() {
    when (kind) {
      0 -> model.startRecord()
      else -> clearRecording(model)
    }
  }
}
