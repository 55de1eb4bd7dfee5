/*
 * Asks the TasksViewModel to run the captured task when invoked.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiTask

private class TasksScreenRunNow(private val vm: TasksViewModel, private val t: ApiTask) : () -> Unit {
  override fun invoke() { vm.runNow(t) }
}
