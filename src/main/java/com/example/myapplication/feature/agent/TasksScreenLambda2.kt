/*
 * Runs a no-argument action on the object captured in f0. classId 0 treats it as a MutableState
 * for editingAction, and any other value treats it as a launcher passed to launchPicker.
 */
package com.example.myapplication.feature.agent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

private class TasksScreenLambda2(
  private val f0: Any?,
  private val classId: Int,
) : kotlin.jvm.functions.Function0<Any?> {
  override operator fun invoke(): Any? {
    return when (classId) {
      0 -> {
        val thisObj = f0 as MutableState<Any?>
        editingAction(thisObj)
      }
      else -> {
        val thisObj = f0 as ManagedActivityResultLauncher<*, *>
        launchPicker(thisObj)
      }
    }
  }
}
