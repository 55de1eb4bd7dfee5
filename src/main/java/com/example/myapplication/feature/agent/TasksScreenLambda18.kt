/*
 * Turns an untyped item-content call into a call to ideasItemContent, carrying a Context, an
 * activity result launcher and a MutableState captured at construction.
 */
package com.example.myapplication.feature.agent

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class TasksScreenLambda18(
  private val f0: Context,
  private val f2: MutableState<Any?>,
  private val f1: ManagedActivityResultLauncher<*, *>,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
  override operator fun invoke(
    param0: Any?,
    param1: Any?,
    param2: Any?,
  ): Any? {
    val `$this$item`: LazyItemScope = param0 as LazyItemScope
    val composer = param1 as Composer
    val `$changed`: Int = param2 as Int
    // The call passes the launcher before the state, although the constructor takes the state
    // first, so keep the two orders in mind when editing either.
    return ideasItemContent(f0, f1, f2, `$this$item`, composer, `$changed`)
  }
}
