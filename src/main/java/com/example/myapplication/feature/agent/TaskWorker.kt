/*
 * Background run of the scheduled tasks: every 15 minutes (with a network) WorkManager starts this
 * worker, which asks the server to run the tasks that are due (/api/tasks/run-due), shows each
 * result as a notification on Push's channel (a tap opens the tasks screen) and tells open task
 * screens through finished. Its AiApi and SettingsStore come from the Hilt graph through Deps.
 */
package com.example.myapplication.feature.agent

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.feature.push.Push
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TaskWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /** What the worker needs from the app's singleton graph. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Deps {
        fun api(): AiApi
        fun settings(): SettingsStore
    }

    override suspend fun doWork(): Result {
        val deps = EntryPointAccessors.fromApplication(applicationContext, Deps::class.java)
        return try {
            val runs = deps.api().runDueTasks(deps.settings().current().language)
            // A task with an alert condition that did not hold comes back with alert = false and
            // stays silent.
            runs.filter { it.alert != false }.forEach { r ->
                Push.show(applicationContext, r.title.ifBlank { "Zolai GPT" }, r.text, mapOf("kind" to "task"))
            }
            if (runs.isNotEmpty()) _finished.tryEmit(Unit)
            Result.success()
        } catch (e: Exception) {
            Log.w("TaskWorker", "run-due failed: ${e.message}")
            Result.retry()
        }
    }

    companion object {
        private const val NAME = "zolai-tasks"
        private val _finished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        /** Emits after a background run brought results, so the tasks list reloads. */
        val finished: SharedFlow<Unit> = _finished

        /** Keeps one periodic run queued (an existing one is kept as it is). */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<TaskWorker>(15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
