/*
 * Replays a Composer-and-$changed call against the object in f0. classId 0 treats it as the click
 * action for dialogButton, and any other value treats it as the ApiTask that taskCardContent
 * draws.
 */
package com.example.myapplication.feature.agent

import androidx.compose.runtime.Composer

import com.example.myapplication.data.net.ApiTask

private class TasksScreenLambda21(
  private val f0: Any?,
  private val classId: Int,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  override operator fun invoke(param0: Any?, param1: Any?): Any? {
    return when (classId) {
      0 -> {
        val t: Function0<Any?> = f0 as Function0<Any?>
        val it: Composer = param0 as Composer
        val s: Int = param1 as Int
        dialogButton(t, it, s)
      }
      else -> {
        val thisObj: ApiTask = f0 as ApiTask
        val composer: Composer = param0 as Composer
        val s: Int = param1 as Int
        taskCardContent(thisObj, composer, s)
      }
    }
  }
}
