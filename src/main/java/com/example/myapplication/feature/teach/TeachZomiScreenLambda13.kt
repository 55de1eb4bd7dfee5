/*
 * Routes one argument by kind: 0 passes it as a Boolean to onMicPermissionResult, 1 passes it as a
 * Float to onRecordLevel, and any other kind stores it as a String in the held MutableState.
 */
package com.example.myapplication.feature.teach

import androidx.compose.runtime.MutableState

internal class TeachZomiScreenLambda13(private val target: Any, private val kind: Int) : Function1<Any?, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> onMicPermissionResult(target as TeachViewModel, p1 as Boolean)
      1 -> onRecordLevel(target as TeachViewModel, p1 as Float)
      else -> (target as MutableState<String>).value = p1 as String
    }
  }
}
