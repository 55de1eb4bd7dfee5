/*
 * Hosts the app's single Compose activity: it turns launch intents into demo and shared-content
 * state, takes the theme and language from the settings flow, and chooses the root screen from the
 * auth status. onCreate, on a fresh start only, and onNewIntent write to the same snapshot-state
 * fields that Root passes into AppNav, so a new intent recomposes navigation without recreating
 * the activity. Root first checks whether the account database needs a restart. It then shows the
 * locked app, the verification or welcome screen, or a logo while the status is still undecided.
 */
package com.example.myapplication

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.myapplication.auth.AuthStatus
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.brand.UiLang
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.brand.ZolaiTheme
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.ThemeMode
import com.example.myapplication.data.db.AccountDb
import com.example.myapplication.feature.auth.VerifyEmailScreen
import com.example.myapplication.feature.auth.WelcomeScreen
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.health.OfflineBanner
import com.example.myapplication.feature.lock.LockGate
import com.example.myapplication.feature.share.SharedContent
import com.example.myapplication.feature.tools.ActionRunner
import com.example.myapplication.feature.update.UpdatePrompt
import com.example.myapplication.nav.AppNav
import com.google.firebase.FirebaseApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var actions: ActionRunner
    @Inject lateinit var settingsStore: SettingsStore

    /**
     * Compose snapshot state, so replacing it from onNewIntent recomposes Root and AppNav with the
     * new request.
     */
    private var demo by mutableStateOf(DemoRequest())
    /**
     * Null means no pending shared content; AppNav's onSharedConsumed callback sets it back to
     * null once handled.
     */
    private var shared by mutableStateOf<SharedContent?>(null)

    // Debug-only: `adb shell am start ... --ez zolai_debug_skip_login true`.
    // Skips the auth screens and the account restart check; it is inert in
    // release builds (BuildConfig.DEBUG is false). LockGate stays active.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        initFirebase()
        // A recreated activity has a non-null bundle and skips the intent, so the launch intent is
        // not replayed; the two fields then keep their initial values.
        if (savedInstanceState == null) {
            demo = DemoRequest.from(intent)
            shared = SharedContent.from(intent)
        }
        // Comparing with true turns a null intent into false.
        val debugSkipLogin = BuildConfig.DEBUG && intent?.getBooleanExtra(EXTRA_DEBUG_SKIP_LOGIN, false) == true
        setContent {
            // Starts as null until the store emits, so the theme follows the system and isZomi is
            // false until settings load.
            val settings by settingsStore.settings.collectAsState(null)
            val darkTheme = when (settings?.theme) {
                ThemeMode.LIGHT -> false
                ThemeMode.DARK -> true
                else -> isSystemInDarkTheme()
            }
            // Keyed on darkTheme, so the system bar style is rebuilt and applied again each time
            // the resolved theme flips.
            DisposableEffect(darkTheme) {
                val style = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { darkTheme }
                enableEdgeToEdge(style, style)
                onDispose {}
            }
            // Exact string match; null settings or any other language value leave the Zomi flag
            // false.
            val isZomi = settings?.language == "Zomi (Tedim)"
            // Runs after every successful composition, pushing the current flag into UiLang.
            SideEffect { UiLang.INSTANCE.zomi = isZomi }
            ZolaiTheme(darkTheme) {
                Root(debugSkipLogin)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of the activity's intent then return this one rather than the launch intent.
        setIntent(intent)
        // demo is always replaced, even by an empty request, but shared is overwritten only when
        // the new intent carries content, so pending shared content survives unrelated intents.
        demo = DemoRequest.from(intent)
        SharedContent.from(intent)?.let { shared = it }
    }

    @Composable
    private fun Root(debugSkipLogin: Boolean) {
        val authViewModel: AuthViewModel = viewModel()
        val authState by authViewModel.uiState.collectAsState()

        // When the account DB needs a restart for the signed-in user, show the logo
        // and restart the app after a short delay.
        if (!debugSkipLogin && authState.status == AuthStatus.AUTHENTICATED) {
            // Evaluated on every recomposition while authenticated; skipped entirely under the
            // debug bypass.
            if (AccountDb.needsRestart(authState.currentUser?.uid)) {
                val uid = authState.currentUser?.uid
                // Keyed on uid, so the 1500 ms wait restarts if the signed-in user changes; the
                // early return below keeps the rest of Root from composing meanwhile.
                LaunchedEffect(uid) {
                    delay(1500)
                    AccountDb.restart(this@MainActivity)
                }
                Box(modifier = Modifier.fillMaxSize().background(ZolaiColors.background), contentAlignment = Alignment.Center) {
                    ZolaiLogo(56.dp, true)
                }
                return
            }
        }

        when {
            // The debug flag takes precedence over every auth status, so with it set the app opens
            // behind LockGate even when signed out.
            debugSkipLogin || authState.status == AuthStatus.AUTHENTICATED ->
                LockGate {
                    UpdatePrompt()
                    Column(modifier = Modifier.fillMaxSize()) {
                        OfflineBanner()
                        AppNav(
                            demo,
                            onUrl = { url -> ActionRunner.normalizeUrl(url)?.let { actions.openUrl(it) } },
                            onSignOut = { authViewModel.signOut() },
                            shared = shared,
                            onSharedConsumed = { shared = null },
                        )
                    }
                }
            // Only reached when not authenticated and no debug bypass is set.
            authState.status == AuthStatus.NEEDS_VERIFICATION -> VerifyEmailScreen(authViewModel)
            authState.status == AuthStatus.UNAUTHENTICATED -> WelcomeScreen(authViewModel)
            else -> Box(
                modifier = Modifier.fillMaxSize().background(ZolaiColors.background),
                contentAlignment = Alignment.Center,
            ) { ZolaiLogo(56.dp, true) }
        }
    }

    private fun initFirebase() {
        try {
            // A failure is only logged and onCreate continues setting up the UI.
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            Log.e("Assistant", "Firebase init failed", e)
        }
    }

    companion object {
        // Debug-only bypass toggle for the login gate — see onCreate comment.
        const val EXTRA_DEBUG_SKIP_LOGIN = "zolai_debug_skip_login"
    }
}
