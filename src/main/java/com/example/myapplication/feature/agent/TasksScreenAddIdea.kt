/*
 * Turns an idea into a new ApiTask placed in the editing state, then calls askNotifications with
 * the context and the launcher, which may be null.
 */
package com.example.myapplication.feature.agent

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

import com.example.myapplication.brand.tr
import com.example.myapplication.data.net.ApiTask

internal class TasksScreenAddIdea(
  private val idea: Idea,
  private val editing: MutableState<ApiTask?>,
  private val context: Context,
  private val notifyPermission: ManagedActivityResultLauncher<String, Boolean>?,
) : () -> Unit {
  override fun invoke() {
    // Only name, prompt and schedule come from the idea, and the title passes through tr first.
    // All other ApiTask fields keep their defaults.
    editing.value = ApiTask(
      title = tr(idea.title),
      prompt = idea.prompt,
      time = idea.time,
    )
    askNotifications(context, notifyPermission)
  }
}
