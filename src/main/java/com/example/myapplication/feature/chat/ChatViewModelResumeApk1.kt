/*
 * Restarts APK polling for a build job, with the app name taken from that job's build action.
 */
package com.example.myapplication.feature.chat

import com.example.myapplication.data.db.Message

suspend fun chatViewModelResumeApk1(
    message: Message,
    model: ChatViewModel,
    jobId: String
) {
    // For example, a title of "Building Notes…" gives "Notes"; if no action matches or it has no
    // title, the name is "App".
    val appName = message.actions.firstOrNull { it.type == "build" && it.url == jobId }
        ?.title?.removePrefix("Building ")?.removeSuffix("…") ?: "App"

    model.pollApk(message, jobId, appName)
}
