/*
 * Unpacks a LazyItemScope, a Composer and the $changed flags from an untyped three-argument call.
 * It passes them, with the shared State f0, to the task item content or the knowledge item content
 * depending on classId.
 */
package com.example.myapplication.feature.agent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

private class TasksScreenLambda16(
  private val f0: State<Any?>,
  private val classId: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
  override operator fun invoke(
    param0: Any?,
    param1: Any?,
    param2: Any?,
  ): Any? {
    val `$this$items`: LazyItemScope = param0 as LazyItemScope
    val composer = param1 as Composer
    val `$changed`: Int = param2 as Int
    // classId 0 selects tasks, and any other value selects knowledge.
    return when (classId) {
      0 -> tasksItemContent(f0, `$this$items`, composer, `$changed`)
      else -> knowledgeItemContent(f0, `$this$items`, composer, `$changed`)
    }
  }
}
