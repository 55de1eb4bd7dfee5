/*
 * Turns a per-task content type function into an index lookup that applies contentType to the task
 * at that index in items.
 */
package com.example.myapplication.feature.agent

import com.example.myapplication.data.net.ApiTask

private class TasksItemContentType(
    private val contentType: Function1<ApiTask, Any?>,
    private val items: List<ApiTask>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
