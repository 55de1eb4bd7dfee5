/*
 * Keeps a single StateFlow of whether an internet-capable network is active. start seeds it from
 * the current network and then registers a callback that updates it on changes.
 */
package com.example.myapplication.feature.health

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Observes connectivity so the UI can tell users when they are offline.
 */
object NetworkMonitor {
    /**
     * Starts as true, so nothing reports offline before start runs.
     */
    private val _online = MutableStateFlow(true)
    val online: StateFlow<Boolean> = _online

    private var started = false

    private fun ConnectivityManager.isOnlineNow(): Boolean {
        // No active network, or no capabilities for it, counts as offline.
        val caps = getNetworkCapabilities(activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isOnline(): Boolean = _online.value

    /** Start once; later calls do nothing. */
    fun start(context: Context) {
        // The flag is set before the lookup, so a null manager still makes later calls do nothing.
        if (started) return
        started = true
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return
        runCatching {
            _online.value = cm.isOnlineNow()
            cm.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) { _online.value = true }
                    // Rechecks instead of writing false, since another network may still be
                    // active.
                    override fun onLost(network: Network) { _online.value = cm.isOnlineNow() }
                },
            )
        }
    }
}

/** Shows the offline banner while the network monitor reports no connection. */
@Composable
fun OfflineBanner() {
    val online by NetworkMonitor.online.collectAsState()
    AnimatedVisibility(!online, content = OfflineBannerContent)
}
