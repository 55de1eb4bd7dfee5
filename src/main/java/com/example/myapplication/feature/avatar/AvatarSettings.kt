/*
 * The avatar sheet: take a selfie or pick a photo, see it in a preview dialog, confirm or retake;
 * the confirmed picture becomes the Live avatar photo (Avatars.photo). Below that the sheet sets
 * the bot style, the avatar size, whether it shows in chat and whether it moves.
 */
package com.example.myapplication.feature.avatar

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr

/**
 * The sheet's body is ComposableSingletonsAvatarSettings.sheetContent. onDismiss runs when the
 * sheet is swiped away or the scrim is tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarSettingsSheet(onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, content = ComposableSingletonsAvatarSettings.sheetContent)
}

@Composable
fun AvatarSettingsBody() {
    val ctx = LocalContext.current
    // remember runs Avatars.load once per entry into composition. load itself returns at once
    // after its first call in the process, so reopening the sheet does not reread prefs.
    remember { Avatars.load(ctx); true }
    // The picture waiting for Confirm / Retake.
    var pending by remember { mutableStateOf<Bitmap?>(null) }
    // pendingUri records where the pending picture came from: the picked Uri, or null for a camera
    // shot. Retake uses it to reopen the same source.
    var pendingUri by remember { mutableStateOf<Uri?>(null) }
    // TakePicturePreview returns a small bitmap, or null when the user backs out. A null result
    // leaves any pending picture as it was.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bmp ->
        if (bmp != null) { pending = bmp; pendingUri = null }
    }
    // On grant the camera opens straight away. runCatching turns a failed launch, such as no
    // activity to handle the capture, into a toast. A denial shows its own toast.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { ok ->
        if (ok) runCatching { camera.launch(null) }
            .onFailure { Toast.makeText(ctx, tr("No camera app on this phone"), Toast.LENGTH_SHORT).show() }
        else Toast.makeText(ctx, tr("Camera permission is needed"), Toast.LENGTH_SHORT).show()
    }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // The picked image is decoded on the main thread. A null stream, a null decode or any
            // exception all become null here and lead to the same toast.
            val bmp = runCatching { ctx.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bmp != null) { pending = bmp; pendingUri = uri }
            else Toast.makeText(ctx, tr("Could not use that photo"), Toast.LENGTH_SHORT).show()
        }
    }
    // When the permission is already granted, the request step is skipped. The trailing Unit gives
    // the lambda the () -> Unit type that onClick and Retake expect.
    val takeSelfie = {
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            runCatching { camera.launch(null) }
                .onFailure { Toast.makeText(ctx, tr("No camera app on this phone"), Toast.LENGTH_SHORT).show() }
        } else permission.launch(Manifest.permission.CAMERA)
        Unit
    }

    Text(tr("Live Chat Avatar"), style = MaterialTheme.typography.titleLarge)
    Spacer(Modifier.height(12.dp))
    // The preview always shows the idle mood. It moves only when the Animate switch is on, and it
    // updates as soon as a photo is confirmed or removed.
    LiveAvatar(AvatarMood.IDLE, Modifier.size(132.dp), animated = Avatars.animated)
    Spacer(Modifier.height(12.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = takeSelfie) { Text(tr("Take a selfie")) }
        OutlinedButton(onClick = { picker.launch("image/*") }) { Text(tr("Pick a photo")) }
    }
    // Remove is offered only while a photo exists. removePhoto also switches the talking character
    // from "photo" to "orb".
    if (Avatars.photo != null) {
        TextButton(onClick = { Avatars.removePhoto(ctx) }) { Text(tr("Remove photo"), color = ZolaiColors.danger) }
    }

    Spacer(Modifier.height(16.dp))
    Text(tr("Style"), Modifier.fillMaxWidth(), color = ZolaiColors.textMuted)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each chip is selected when it matches the stored value. A tap stores the new value in
        // prefs and updates Avatars' state, which recomposes the chips.
        BotStyle.entries.forEach { s ->
            FilterChip(Avatars.botStyle == s, { Avatars.setStyle(ctx, s) }, { Text(tr(s.label)) })
        }
    }
    Text(tr("Size"), Modifier.fillMaxWidth(), color = ZolaiColors.textMuted)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        AvatarSize.entries.forEach { s ->
            FilterChip(Avatars.size == s, { Avatars.setSize(ctx, s) }, { Text(tr(s.label)) })
        }
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(tr("Show in chat"), Modifier.weight(1f))
        Switch(Avatars.inChat, { Avatars.setInChat(ctx, it) })
    }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(tr("Animate"), Modifier.weight(1f))
        Switch(Avatars.animated, { Avatars.setAnimated(ctx, it) })
    }

    // The preview dialog shows while pending is set. Confirm saves it through setPhoto and shows a
    // toast when that returns false. Every button and an outside tap clear pending, which closes
    // the dialog.
    pending?.let { bmp ->
        AlertDialog(
            onDismissRequest = { pending = null },
            title = ComposableSingletonsAvatarSettings.previewTitle,
            text = {
                Image(
                    bmp.asImageBitmap(), null,
                    Modifier.fillMaxWidth().padding(8.dp).size(220.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            },
            confirmButton = {
                Button(onClick = {
                    if (!Avatars.setPhoto(ctx, bmp)) Toast.makeText(ctx, tr("Could not use that photo"), Toast.LENGTH_SHORT).show()
                    pending = null
                }, content = ComposableSingletonsAvatarSettings.confirmLabel)
            },
            dismissButton = {
                Row {
                    // pending is cleared first so the dialog closes. Then a picked picture reopens
                    // the gallery picker, and a camera shot goes back through takeSelfie with its
                    // permission check.
                    TextButton(onClick = { pending = null; if (pendingUri != null) picker.launch("image/*") else takeSelfie() },
                        content = ComposableSingletonsAvatarSettings.retakeLabel)
                    TextButton(onClick = { pending = null }, content = ComposableSingletonsAvatarSettings.cancelLabel)
                }
            },
        )
    }
}
