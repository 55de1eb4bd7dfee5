/*
 * Deletes the captured task through the TasksViewModel each time it is invoked.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiTask

private class TasksScreenDeleteAction(private val vm: TasksViewModel, private val t: ApiTask) : () -> Unit {
            override fun invoke() { vm.delete(t) }
        }
