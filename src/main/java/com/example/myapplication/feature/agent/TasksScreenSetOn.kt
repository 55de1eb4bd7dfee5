/*
 * Sets the captured task's on flag in the TasksViewModel to the Boolean it receives.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiTask

private class TasksScreenSetOn(private val vm: TasksViewModel, private val t: ApiTask) : (Boolean) -> Unit {
  override fun invoke(v: Boolean) { vm.setOn(t, v) }
}
