/*
 * Applies one incoming value to a ViewModel, using the ViewModel and an extra object captured at
 * construction. classId 0 saves an ApiTask through a TasksViewModel together with the editing
 * state. Any other value applies AppSettings through a PluginsViewModel for the captured
 * ApiProvider.
 */
package com.example.myapplication.feature.agent

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel

import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.net.ApiProvider
import com.example.myapplication.data.net.ApiTask

private class TasksScreenLambda3(
  private val f0: ViewModel,
  private val f1: Any?,
  private val classId: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
  override operator fun invoke(param0: Any?): Any? = when (classId) {
    0 -> {
      val vm = f0 as TasksViewModel
      val editing = f1 as MutableState<Any?>
      val t = param0 as ApiTask
      saveTask(vm, editing, t)
    }
    else -> {
      val vm = f0 as PluginsViewModel
      val t = f1 as ApiProvider
      val s = param0 as AppSettings
      PluginsViewModelAccount1.updateSettings(vm, t, s)
    }
  }
}
