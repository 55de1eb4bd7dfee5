/*
 * Runs one of two PlusScreen lambda bodies behind one no-arg function type, using classId to
 * choose how target is cast and passed.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.MutableState

/** Shared no-arg callback for PlusScreen; [classId] selects which lambda body runs on [target]. */
class PlusScreenExternalSyntheticLambda9(
  @JvmField val target: Any?,
  @JvmField val classId: Int,
) : () -> Any? {

  override fun invoke(): Any? {
    return when (classId) {
      // Only classId 0 takes this branch; every other value treats target as a MutableState.
      0 -> plusScreenCallbackLambda(target as Function0<*>)
      else -> plusScreenStateLambda(target as MutableState<*>)
    }
  }
}
