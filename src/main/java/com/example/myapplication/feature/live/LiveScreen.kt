/*
 * Runs the full-screen live voice session: it asks for the microphone, starts the session in
 * LiveViewModel once the permission is granted, and routes camera, photo-picker and screen-share
 * results into that view model. UI state flows one way, from vm.ui into either the AssistantLive
 * layout or a glow layout chosen by settings.liveStyle, while taps call back into the view model.
 * The captions toggle, camera flag and voice-sheet flag are kept in local saveable state. While
 * the screen is shown it stays awake and holds audio focus, and every exit path calls vm.end and
 * hands the returned summary to onEnd.
 */
package com.example.myapplication.feature.live

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.util.Base64
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.LiveStyle
import com.example.myapplication.feature.settings.SettingsPage
import com.example.myapplication.feature.settings.SettingsPageBody
import com.example.myapplication.feature.settings.SettingsViewModel
import com.example.myapplication.feature.shell.Shapes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen live voice session with optional camera, photo attachments,
 * captions and screen sharing.
 */
@Composable
fun LiveScreen(
    chatId: String?,
    gemId: String?,
    settings: AppSettings,
    demoUtterance: String? = null,
    onEnd: (summary: String?) -> Unit,
) {
    val vm: LiveViewModel = hiltViewModel()
    // Collected as Compose state, so every new LiveUi emission recomposes this screen and re-keys
    // the effects below that read ui.turns and ui.status.
    val ui by vm.ui.collectAsState()
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()

    // rememberSaveable keeps the user's toggle across configuration changes; settings.captions
    // only seeds the first value, so later changes to settings do not reset it.
    val captionsState = rememberSaveable { mutableStateOf(settings.captions) }
    val cameraOn = rememberSaveable { mutableStateOf(false) }
    val voiceSheet = rememberSaveable { mutableStateOf(false) }
    val sharing by ScreenShare.on.collectAsState()
    // Plain remember, not saveable, so after recreation the permission is checked again rather
    // than restored from a possibly stale saved value.
    val micGranted = remember { mutableStateOf(has(ctx, Manifest.permission.RECORD_AUDIO)) }
    // One controller per composition, shared by the preview, snap, flip and vm.setCamera, so they
    // all act on the same camera.
    val cam = remember { CameraController() }

    // Writing micGranted re-keys the effect that starts the session, so a grant here is what
    // starts it.
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> micGranted.value = granted }
    // A grant switches the camera straight on; a denial leaves cameraOn false.
    val camPerm = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { cameraOn.value = it }

    // The picked image is copied into the app's images folder and its path attached, as the turn
    // expects; cancelling the picker yields a null uri and nothing happens.
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch { attachPickedPhoto(ctx, uri, vm) }
    }
    // ScreenShare starts only when the consent screen returns RESULT_OK with an intent; a cancel
    // leaves sharing off.
    val screenShare = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        val data = res.data
        if (res.resultCode == Activity.RESULT_OK && data != null) {
            ScreenShare.start(ctx, res.resultCode, data)
        }
    }
    // Keyed on Unit, so the prompt runs once on entry and only when the permission is not already
    // held.
    LaunchedEffect(Unit) {
        if (!micGranted.value) micPermission.launch(Manifest.permission.RECORD_AUDIO)
    }
    // Also runs on first composition with false, so the view model always receives null until the
    // camera is turned on.
    LaunchedEffect(cameraOn.value) {
        vm.setCamera(if (cameraOn.value) cam else null)
    }
    // If the permission is already held on entry this starts the session at once; if it is never
    // granted, vm.start is never called.
    LaunchedEffect(micGranted.value) {
        if (micGranted.value) vm.start(gemId)
    }
    // Demo hook: feed a final transcript as if it had been spoken.
    LaunchedEffect(demoUtterance) {
        if (demoUtterance != null) vm.onFinal(demoUtterance)
    }

    // Only auto-end when a demo turn was seeded via demoUtterance; a real mic session
    // never auto-exits.
    LaunchedEffect(ui.turns, ui.status) {
        // Re-checked whenever turns or status changes: after the demo turn, for example with turns
        // = 1, it waits while status is THINKING or SPEAKING and ends the session on the first
        // change to any other status.
        if (demoUtterance != null && ui.turns > 0 &&
            ui.status != LiveStatus.SPEAKING && ui.status != LiveStatus.THINKING
        ) {
            onEnd(vm.end(chatId))
        }
    }
    // Shared by the back handler and both end buttons; vm.end runs in the composition scope and
    // its summary goes to onEnd.
    fun end() = scope.launch { onEnd(vm.end(chatId)) }

    // Intercepts back so leaving always goes through vm.end and produces a summary.
    BackHandler { end() }
    // Runs on any exit from composition, so the camera is detached and screen capture stops even
    // when end() was never called.
    DisposableEffect(Unit) {
        onDispose {
            vm.setCamera(null)
            ScreenShare.stop(ctx)
        }
    }

    KeepScreenOnWithAudioFocus()

    if (settings.liveStyle == LiveStyle.ASSISTANT) {
        // The status line is passed only for exceptional states, namely no mic, an error, paused
        // or muted; for example, plain LISTENING with the mic granted gives null and no line.
        AssistantLive(
            ui = ui,
            captionsOn = captionsState.value,
            override = statusText(ui, micGranted.value).takeIf { !micGranted.value || ui.error != null || ui.status == LiveStatus.PAUSED || ui.muted },
            cameraOn = cameraOn.value,
            camera = { mod -> LiveCameraPreview(cam, mod) },
            onClose = { end() },
            onCaptions = { captionsState.value = !captionsState.value },
            onSettings = { voiceSheet.value = true },
            onMute = { vm.toggleMute() },
            onPhoto = { pickPhoto.launch(PickVisualMediaRequest()) },
            onCamera = {
                if (cameraOn.value) {
                    // The first tap shows the preview, or asks for permission, whose grant turns
                    // it on; once the preview is on, each further tap snaps a photo and attaches
                    // it.
                    cam.snap(ctx) { vm.attachPhoto(it) }
                } else if (has(ctx, Manifest.permission.CAMERA)) {
                    cameraOn.value = true
                } else camPerm.launch(Manifest.permission.CAMERA)
            },
            onCameraOff = { cameraOn.value = false },
            onPause = { vm.togglePause() },
            onInterrupt = { vm.interrupt() },
            extra = if (vm.pushToTalk && ui.status != LiveStatus.PAUSED) {
                { HoldToTalk(onPress = { vm.listen() }, onRelease = { vm.release() }) }
            } else null,
            // In camera mode AssistantLive hands onShare to CameraLive's flip button.
            onShare = { cam.flip() },
            shareOn = sharing,
            onScreen = { if (sharing) ScreenShare.stop(ctx) else screenShare.launch(ScreenShare.captureIntent(ctx)) },
        )
    } else {
        // The indication is null so the full-screen interrupt tap shows no ripple.
        val interaction = remember { MutableInteractionSource() }
        // GLOW gets LiveBlack; every other non-assistant style gets LiveNight.
        val bg = when (settings.liveStyle) { LiveStyle.GLOW -> LiveBlack; else -> LiveNight }
        // Tapping anywhere on the screen interrupts the reply.
        Box(
            Modifier
                .fillMaxSize()
                .background(bg)
                .clickable(interactionSource = interaction, indication = null) { vm.interrupt() },
        ) {
            // Drawn first so the glow and controls are layered above the camera image.
            if (cameraOn.value) LiveCameraPreview(cam, Modifier.fillMaxSize())
            // Both backgrounds are dark; the glow turns warm while the reply is spoken.
            LiveGlow(
                level = ui.level,
                style = settings.liveStyle,
                dark = true,
                warm = ui.status == LiveStatus.SPEAKING,
                modifier = Modifier.fillMaxSize(),
            )
            Column(
                Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
            LiveHeader(
                captions = captionsState.value,
                onCaptions = { captionsState.value = !captionsState.value },
                onClose = { end() },
            )
            // weight(1f) gives this box all height left over by the header, status and controls.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = true)
                    .padding(horizontal = 28.dp, vertical = 24.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                if (settings.liveStyle == LiveStyle.CHAT) {
                    // Rolling transcript.
                    LiveChatView(captions = ui.captions, partial = ui.partial, modifier = Modifier.fillMaxSize())
                } else {
                    // Captions are hidden during THINKING even when the toggle is on.
                    val live = captionsState.value && ui.status != LiveStatus.THINKING
                    if (live) {
                        LiveCaptions(captions = ui.captions, partial = ui.partial)
                    }
                }
            }
            // Shown while the UI state reports a pending photo.
            if (ui.pendingPhoto != null) {
                Text(
                    text = tr("Photo ready to share"),
                    color = Color.White,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0x66000000))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                )
            }

            // Plain (not uppercase) without the mic or when there is an error, which matches the
            // first two branches of statusText.
            StatusLabel(statusText(ui, micGranted.value), uppercase = micGranted.value && ui.error == null, modifier = Modifier.align(Alignment.CenterHorizontally).padding(12.dp))

            // Manual walkie-talkie — only in push-to-talk mode.
            if (vm.pushToTalk && ui.status != LiveStatus.PAUSED) {
                HoldToTalk(
                    onPress = { vm.listen() },
                    onRelease = { vm.release() },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
            LiveControls(
                listening = cameraOn.value,
                muted = ui.muted,
                paused = ui.status == LiveStatus.PAUSED,
                level = ui.level,
                onCamera = {
                    if (cameraOn.value) {
                        // Same three-way camera logic as in the assistant layout: snap, enable, or
                        // request permission.
                        cam.snap(ctx) { vm.attachPhoto(it) }
                    } else if (has(ctx, Manifest.permission.CAMERA)) {
                        cameraOn.value = true
                    } else camPerm.launch(Manifest.permission.CAMERA)
                },
                onCameraOff = { cameraOn.value = false },
                onPhoto = { pickPhoto.launch(PickVisualMediaRequest()) },
                onMute = { vm.toggleMute() },
                onPause = { vm.togglePause() },
                onEnd = { end() },
            )
        }
        }
    }

    // On dismissal the sheet closes first, then vm.resetVoice runs in a coroutine.
    if (voiceSheet.value) {
        LiveVoiceSettings(onDismiss = {
            voiceSheet.value = false
            // Apply the new voice to the live model.
            scope.launch { vm.resetVoice() }
        })
    }
}

/** Keeps the screen on and holds transient audio focus while the live screen is shown. */
@Composable
private fun KeepScreenOnWithAudioFocus() {
    val view = LocalView.current
    val ctx = LocalContext.current
    // Keyed on Unit: acquired once on entry and released in onDispose, so both pair up exactly
    // once.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        val am = ctx.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Transient focus is requested; the result of requestAudioFocus is not checked.
        val req = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).build()
        am.requestAudioFocus(req)
        onDispose {
            view.keepScreenOn = false
            am.abandonAudioFocusRequest(req)
        }
    }
}

/** Settings → Voice sheet opened from the live screen's header. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LiveVoiceSettings(onDismiss: () -> Unit) {
    // Its own SettingsViewModel, separate from LiveViewModel, backs the voice page shown in the
    // sheet.
    val vm: SettingsViewModel = hiltViewModel()
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = Shapes.sheet,
        containerColor = ZolaiColors.background,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = tr("Voice settings"),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 4.dp),
            )
            // Reuses the settings voice page body unchanged inside the sheet.
            SettingsPageBody(SettingsPage.VOICE, vm = vm)
        }
    }
}

/**
 * True only when the permission is currently granted.
 */
private fun has(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Branches are checked in order and the first match wins: muted while paused shows "Paused", and
 * an error while speaking shows the error text; the null check makes ui.error usable as a String.
 */
private fun statusText(ui: LiveUi, hasMic: Boolean): String = when {
    !hasMic -> "Allow the microphone to talk with Zolai GPT"
    ui.error != null -> ui.error
    ui.status == LiveStatus.PAUSED -> "Paused"
    ui.muted -> "Muted"
    ui.status == LiveStatus.LISTENING -> "Listening\u2026"
    ui.status == LiveStatus.THINKING -> "Thinking\u2026"
    ui.status == LiveStatus.SPEAKING -> "Speaking \u00b7 tap to interrupt"
    else -> "Hold to talk"
}
