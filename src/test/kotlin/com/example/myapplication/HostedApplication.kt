package com.example.myapplication

import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * ZolaiApplication as a device starts it: there androidx.startup's provider (merged into the manifest)
 * initialises WorkManager before Application.onCreate; Robolectric runs no providers, so the host does it here.
 */
class HostedApplication : ZolaiApplication() {
    override fun onCreate() {
        // once per process, like the provider (a test class runs several activities in one process)
        runCatching { WorkManager.initialize(this, Configuration.Builder().build()) }
        super.onCreate()
    }
}
