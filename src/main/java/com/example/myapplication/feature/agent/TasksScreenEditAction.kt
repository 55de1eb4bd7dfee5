/*
 * Writes the captured task into the shared editing state when invoked, replacing whatever that
 * state held before.
 */
package com.example.myapplication.feature.agent

import androidx.compose.runtime.MutableState

import com.example.myapplication.data.net.ApiTask

private class TasksScreenEditAction(private val editing: MutableState<ApiTask?>, private val t: ApiTask) : () -> Unit {
            override fun invoke() { editing.value = t }
        }
