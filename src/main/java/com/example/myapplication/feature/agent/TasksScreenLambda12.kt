/*
 * Turns a three-argument untyped call into a composable content call, and both branches share one
 * MutableState, f0. Arguments arrive in a fixed order (receiver scope, Composer, then the $changed
 * bit flags), and each is cast before use.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class TasksScreenLambda12(
  private val classId: Int,
  private val f0: MutableState<Any>,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
  override operator fun invoke(
    param0: Any?,
    param1: Any?,
    param2: Any?,
  ): Any? {
    return when (classId) {
      0 -> {
        val m = param0 as RowScope
        val composer = param1 as Composer
        val `$changed`: Int = param2 as Int
        tasksRowContent(f0, m, composer, `$changed`)
      }
      else -> {
        val `$this$LazyColumn`: LazyItemScope = param0 as LazyItemScope
        val composer = param1 as Composer
        val `$changed`: Int = param2 as Int
        pluginsItemContent(f0, `$this$LazyColumn`, composer, `$changed`)
      }
    }
  }
}
