package com.example.myapplication

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * ZolaiApplication as a device starts it: there androidx.startup's and Firebase's providers (merged into the manifest)
 * initialise WorkManager and Firebase before Application.onCreate; Robolectric runs no providers, so the host does it here.
 * The device is online: its active network has internet (Robolectric's has no capabilities until given some).
 */
class HostedApplication : ZolaiApplication() {
    override fun onCreate() {
        // once per process, like the provider (a test class runs several activities in one process)
        runCatching { WorkManager.initialize(this, Configuration.Builder().build()) }
        FirebaseApp.initializeApp(this)
        val cm = getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        super.onCreate()
    }
}
