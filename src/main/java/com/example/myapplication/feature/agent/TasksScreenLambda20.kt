/*
 * Stores the arguments of one of two composable content calls, a task editor or a Bible reader, so
 * they can be replayed later as a Composer-and-$changed function. Each constructor fixes classId
 * and fills the same nine fields, but the fields hold different things under each constructor.
 * invoke casts the fields back to the types that constructor stored and forwards them along with
 * the Composer and the flags.
 */
package com.example.myapplication.feature.agent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.myapplication.data.net.ApiTask
import com.example.myapplication.feature.bible.BibleViewModel
import com.example.myapplication.feature.bible.bibleReaderContent

private class TasksScreenLambda20 : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
  private val classId: Int

  private val f0: Function1<Any?, Any?>

  /**
   * Holds the ApiTask when classId is 0 and the reader text String when classId is 1.
   */
  private val f1: Any?

  private val f2: Boolean

  private val f3: MutableState<Any?>

  /**
   * Holds a MutableState when classId is 0 but a nullable Int when classId is 1, so the cast in
   * invoke must match the constructor used.
   */
  private val f4: Any?

  private val f5: Any?

  private val f6: State<Any?>

  private val f7: State<Any?>

  private val f8: State<Any?>

  constructor(
    function: Function1<Any?, Any?>,
    task: ApiTask,
    z: Boolean,
    state: MutableState<Any?>,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
    state3: MutableState<Any?>,
    state4: MutableState<Any?>,
    state5: MutableState<Any?>,
  ) {
    classId = 0
    f0 = function
    f1 = task
    f2 = z
    f3 = state
    f4 = state1
    f5 = state2
    f6 = state3
    f7 = state4
    f8 = state5
  }

  /**
   * This second constructor keeps the BibleViewModel in f5 and puts its four states in f3 and f6
   * to f8, while f0 and f2 keep the same roles as in the task constructor.
   */
  constructor(
    s: String,
    integer: Int?,
    z: Boolean,
    function: Function1<Any?, Any?>,
    model: BibleViewModel,
    state: MutableState<Any?>,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
    state3: MutableState<Any?>,
  ) {
    classId = 1
    f1 = s
    f4 = integer
    f2 = z
    f0 = function
    f5 = model
    f3 = state
    f6 = state1
    f7 = state2
    f8 = state3
  }

  override operator fun invoke(param0: Any?, param1: Any?): Any? {
    return when (classId) {
      0 -> {
        val task: ApiTask = f1 as ApiTask
        val state: MutableState<Any?> = f4 as MutableState<Any?>
        val state1: MutableState<Any?> = f5 as MutableState<Any?>
        val state2: MutableState<Any?> = f6 as MutableState<Any?>
        val state3: MutableState<Any?> = f7 as MutableState<Any?>
        val state4: MutableState<Any?> = f8 as MutableState<Any?>
        val `$composer`: Composer = param0 as Composer
        val `$changed`: Int = param1 as Int
        taskEditorContent(f0, task, f2, f3, state, state1, state2, state3, state4, `$composer`, `$changed`)
      }
      else -> {
        val text: String = f1 as String
        // A null stored from the integer parameter survives this cast because the target type is
        // nullable.
        val integer: Int? = f4 as Int?
        val viewModel: BibleViewModel = f5 as BibleViewModel
        val `$composer`: Composer = param0 as Composer
        val `$changed`: Int = param1 as Int
        bibleReaderContent(text, integer, f2, f0, viewModel, f3, f6, f7, f8, `$composer`, `$changed`)
      }
    }
  }
}
