/*
 * Turns a per-task key function into an index lookup that returns the key of the task at that
 * index in items.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiTask

private class TasksItemKey(
    private val key: Function1<ApiTask, Any?>,
    private val items: List<ApiTask>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
