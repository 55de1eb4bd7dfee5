/*
 * Passes one typed value (text input, an enabled flag or an image load error) to the handler
 * picked by classId, together with the shared MutableState f0. Any classId outside 0 to 4 goes to
 * onScheduleChange.
 */
package com.example.myapplication.feature.agent

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

private class TasksScreenLambda9(
  private val classId: Int,
  private val f0: MutableState<Any?>,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
  override operator fun invoke(param0: Any?): Any? = when (classId) {
    0 -> onNameChange(f0, param0 as String)
    1 -> onIconError(f0, param0 as AsyncImagePainter.State.Error)
    2 -> onSearchChange(f0, param0 as String)
    3 -> onPromptChange(f0, param0 as String)
    4 -> onEnabledChange(f0, param0 as Boolean)
    else -> onScheduleChange(f0, param0 as String)
  }
}
