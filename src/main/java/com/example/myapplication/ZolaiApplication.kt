/*
 * Application startup: crash reporting, network monitoring, local profile and avatars, and push
 * start on every launch. Cloud work runs only when a Firebase user is already signed in. The
 * injected dependencies are wrapped in Dagger Lazy, so each is built only when the signed-in
 * branch first calls get(). Cloud steps run one after another in a single coroutine on a
 * process-wide IO scope.
 */
package com.example.myapplication

import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.data.repo.LegacyChats
import com.example.myapplication.data.sync.CloudSync
import com.example.myapplication.feature.avatar.Avatars
import com.example.myapplication.feature.health.CrashReporter
import com.example.myapplication.feature.health.NetworkMonitor
import com.example.myapplication.feature.profile.Profile
import com.example.myapplication.feature.push.Push
import com.google.firebase.auth.FirebaseAuth
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltAndroidApp
open class ZolaiApplication : Hilt_ZolaiApplication() {

    /**
     * SupervisorJob keeps a failure in one launched block from cancelling the other. The scope is
     * never cancelled, so it lives as long as the process, and IO keeps database and network work
     * off the main thread.
     */
    internal val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lazy means signed-out launches never construct these, because get() is only reached inside
     * the fbUp branches.
     */
    @Inject lateinit var chats: Lazy<ChatRepository>
    @Inject lateinit var legacyChats: Lazy<LegacyChats>

    @Inject lateinit var gems: Lazy<GemRepository>
    @Inject lateinit var cloudSync: Lazy<CloudSync>
    @Inject lateinit var api: Lazy<AiApi>

    override fun onCreate() {
        super.onCreate()

        // Crash reporter first, so it catches any crash in the rest of the init chain.
        CrashReporter.install(this)
        // Device-side health monitoring and local data load.
        NetworkMonitor.start(this)
        Profile.load(this)   // local (device) chat profile
        Avatars.load(this)   // local (device) per-person avatars

        // Own the push surface at startup. Wrapped in try — a Firebase problem here must
        // never stop the app launching.
        try { Push.start(this) } catch (_: Throwable) { }

        // Firebase may not be initialized here, in which case reading the current user throws;
        // treat that as signed out.
        val fbUp = runCatching { FirebaseAuth.getInstance().currentUser != null }.getOrDefault(false)

        // Only signed-in users have a cloud realm to seed/sync — and only when Firebase is actually up.
        if (fbUp) appScope.launch {
            // The steps run sequentially, so an exception here skips every later step in this
            // block.
            gems.get().seed()

            // Finalise assistant messages left mid-stream by a killed generation before anything
            // reads them. One-shot.
            chats.get().closeInterruptedStreams()

            // One-shot import of legacy chat history.
            legacyChats.get().importOnce()

            // Start cross-device sync.
            cloudSync.get().start()
        }

        // Schedule the background task worker — only once there's a signed-in user.
        if (fbUp) com.example.myapplication.feature.agent.TaskWorker.schedule(this)

        // Send any crash reports left by a previous run. Delayed so it doesn't contend with
        // app startup; failures are ignored.
        if (fbUp) appScope.launch {
            // Eight seconds. If nobody is signed in this never runs, so pending reports wait for a
            // later signed-in launch.
            delay(8_000)
            runCatching { CrashReporter.sendPending(this@ZolaiApplication, api.get()) }
        }
    }
}
