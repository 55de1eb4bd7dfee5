/*
 * Gates composable content behind a biometric check. LockGate reads the loaded settings from
 * SettingsViewModel and shows a locked screen only when the lock is on, no unlock has happened
 * yet, an activity exists and authentication is possible. The prompt is launched once
 * automatically and again from the Unlock button. Both paths go through askBiometric, which sets
 * the saved unlocked flag only on success.
 */
package com.example.myapplication.feature.lock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel

import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.ZolaiLogo
import com.example.myapplication.feature.settings.SettingsViewModel

/**
 * App lock gate. Shows the (brand-themed) content once the biometric prompt
 * succeeds when the lock toggle is on. Settings load asynchronously, so we wait
 * for them before deciding.
 */
@Composable
fun LockGate(content: @Composable () -> Unit) {
    val vm: SettingsViewModel = hiltViewModel()
    val settings by vm.loaded.collectAsState()

    if (settings == null) {
        // while preferences load: a quiet branded frame, not a lock screen
        Box(Modifier.fillMaxSize().background(ZolaiColors.background))
        return
    }

    // rememberSaveable keeps the flag across recreation such as rotation, so an unlocked user is
    // not prompted again.
    var unlocked by rememberSaveable { mutableStateOf(false) }
    val activity = BiometricGate.activity()

    // Any condition that prevents prompting falls through to the content, so a missing activity or
    // unusable biometrics never leaves the user on the lock screen.
    if (!settings!!.biometricLock || unlocked || activity == null || !BiometricGate.canAuthenticate(activity)) {
        content()
        return
    }

    // Keyed on Unit, the prompt fires once when the locked branch enters composition. Once
    // unlocked flips, the content replaces this branch.
    LaunchedEffect(Unit) { askBiometric(activity, onOk = { unlocked = true }) }

    Column(
        modifier = Modifier.fillMaxSize().background(ZolaiColors.background),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ZolaiLogo(size = 64.dp)
        Text("Zolai GPT is locked", style = MaterialTheme.typography.titleLarge)
        // The button lets the user retry after a dismissed or failed prompt, because the launched
        // effect does not run again.
        Button(
            onClick = { askBiometric(activity, onOk = { unlocked = true }) },
            colors = ButtonDefaults.buttonColors(
                containerColor = ZolaiColors.accent,
                contentColor = ZolaiColors.onAccent
            )
        ) { Text("Unlock") }
    }
}

private fun askBiometric(activity: FragmentActivity, onOk: () -> Unit) {
    // A false result is ignored, so the locked screen stays up.
    BiometricGate.prompt(activity, "Use your fingerprint or face") { ok -> if (ok) onOk() }
}
