/*
 * Lets the user set up, share and delete their avatar photo, and choose whether it may be used in
 * pictures they create. YourAvatarScreen reads the photo, its version, the handle and the on/off
 * flag, and draws the screen from them. Whether a photo exists decides which actions work. A new
 * photo comes from the photo picker or from the camera. The camera path goes through selfie, then
 * openCamera if permission is needed, then SelfieContract. Both paths end in usePhoto, which saves
 * the photo off the main thread. The camera path keeps the target file's Uri in saved state so the
 * result can still be found after the activity is recreated.
 */
package com.example.myapplication.feature.profile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.ImageRequest
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.feature.shell.MenuRow
import com.example.myapplication.feature.shell.ZolaiMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Screen for setting up, sharing and deleting the user's avatar photo and for
 * choosing whether it may be used in created pictures.
 */
@Composable
fun YourAvatarScreen(onBack: () -> Unit, onUse: (String) -> Unit) {
    val c = ZolaiColors
    val context = LocalContext.current
    val cs = rememberCoroutineScope()

    // Runs Profile.load only on the first composition, because remember caches its result and does
    // not run the lambda again. The trailing true just gives remember a value to store. The reads
    // of photoVersion and photo below come after this load.
    remember { Profile.load(context); true }
    // Goes into the image cache keys below. A new photo gets a new key even if it is saved under
    // the same file, so an old cached bitmap is not shown for it.
    val version = Profile.photoVersion
    // A null photo puts the screen in its empty state: steps shown, switch, share, delete and "Use
    // avatar" off, and the main button takes a selfie.
    val photo = Profile.photo()

    var menu by remember { mutableStateOf(false) }
    // Read from MyAvatar once and kept in plain remember, so recreation reads it again. Every
    // change writes both this state and MyAvatar.setEnabled so the two stay in step.
    val granted = remember { mutableStateOf(MyAvatar.enabled(context)) }
    val handle = MyAvatar.handle()

    // The picker gives a null Uri when the user cancels. usePhoto returns at once for null, so
    // nothing is saved.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        usePhoto(cs, context, uri)
    }

    // Uri of the file the camera writes into, kept across recreation.
    val cameraUri = rememberSaveable { mutableStateOf<String?>(null) }
    // Needs the Uri saved in cameraUri by openCamera before launch. It is kept as a String in
    // rememberSaveable, so it still exists if the activity was recreated while the camera app was
    // open. A false result, such as a cancel, saves nothing.
    val cameraLauncher = rememberLauncherForActivityResult(SelfieContract()) { ok ->
        if (ok) usePhoto(cs, context, cameraUri.value?.let { Uri.parse(it) })
    }
    // Here granted is the permission result, not the switch state above. On a grant the camera
    // opens straight away. On a denial nothing happens.
    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted -> if (granted) openCamera(context, cameraUri, cameraLauncher) }

    // A top bar, then a scrolling body, then a fixed footer with the "Use avatar" button.
    Column(
        Modifier
            .fillMaxSize()
            .background(c.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Box(
            Modifier.fillMaxWidth().padding(4.dp),
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.CenterStart),
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back"), tint = c.text)
            }
            Text(
                tr("Your avatar"),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // weight(1f) gives the body all the height the bar and footer leave, so the footer stays
        // pinned at the bottom while only this part scrolls.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            // shadow comes before clip so the tinted shadow draws outside the rounded shape.
            // background and border come after clip, so they follow the 32.dp corners.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .shadow(
                        18.dp,
                        RoundedCornerShape(32.dp),
                        ambientColor = c.accent.copy(alpha = 0.25f),
                        spotColor = c.accent.copy(alpha = 0.25f),
                    )
                    .clip(RoundedCornerShape(32.dp))
                    .background(c.surface)
                    .border(1.dp, c.outline.copy(alpha = 0.6f), RoundedCornerShape(32.dp))
                    .padding(18.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box {
                        // The RIG-sized tile opens the same menu as the edit badge. The gradient
                        // shows behind the face icon when there is no photo.
                        Box(
                            modifier = Modifier
                                .size(RIG)
                                .clip(RoundedCornerShape(34.dp))
                                .background(Brush.linearGradient(listOf(c.accentSoft, c.surfaceHigh)))
                                .clickable { menu = true },
                            contentAlignment = Alignment.Center,
                        ) {
                            if (photo != null) {
                                // Both the memory and disk keys include version. With version 3
                                // the key is "me-3", and after a new save it becomes "me-4", which
                                // forces a fresh load.
                                AsyncImage(
                                    ImageRequest.Builder(context)
                                        .data(photo)
                                        .memoryCacheKey(MemoryCache.Key("me-$version"))
                                        .diskCacheKey("me-$version")
                                        .build(),
                                    tr("Your avatar"),
                                    Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                Icon(Icons.Filled.Face, null, Modifier.size(48.dp), tint = c.onAccentSoft)
                            }
                        }
                        // Small edit badge on the avatar's corner; opens the same menu.
                        Box(
                            Modifier
                                .align(Alignment.BottomEnd)
                                .size(34.dp)
                                .background(c.surface, CircleShape)
                                .padding(3.dp)
                                .background(c.surfaceHigh, CircleShape)
                                .clickable { menu = true },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(Icons.Filled.Edit, tr("Edit"), Modifier.size(16.dp))
                        }
                        // ZolaiMenu is given the open flag and a dismiss lambda that clears it.
                        // Each row also clears menu before it acts, so the menu closes first.
                        ZolaiMenu(menu, { menu = false }) {
                            MenuRow(Icons.Filled.CameraAlt, tr("Take a selfie"), {
                                menu = false
                                selfie(context, permLauncher, cameraUri, cameraLauncher)
                            })
                            MenuRow(Icons.Filled.Image, tr("Choose from Photos"), {
                                menu = false
                                pick.launch(PickVisualMediaRequest())
                            })
                            // "Remove" is offered only when there is a photo to remove.
                            if (photo != null) {
                                MenuRow(Icons.Filled.Delete, tr("Remove"), {
                                    menu = false
                                    Profile.removePhoto()
                                }, ZolaiColors.danger)
                            }
                        }
                    }
                    Column(Modifier.padding(start = 18.dp).weight(1f)) {
                        // A blank display name, including empty or spaces only, shows the
                        // translated "You" instead.
                        val name = Profile.displayName()
                        Text(
                            if (name.isBlank()) tr("You") else name,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            "@$handle",
                            color = c.textMuted,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }

            // The main button does one of two things. With no photo it starts the selfie flow, and
            // with a photo it shares it. Its label switches to match.
            Box(
                Modifier
                    .padding(top = 18.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(50))
                    .background(Brush.horizontalGradient(listOf(c.accent, lerp(c.accent, Color.White, 0.25f))))
                    .clickable {
                        if (photo == null) selfie(context, permLauncher, cameraUri, cameraLauncher) else share(context)
                    }
                    .padding(vertical = 15.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    tr(if (photo == null) "Create an avatar" else "Share"),
                    color = c.onAccent,
                    style = MaterialTheme.typography.titleSmall,
                )
            }

            // Numbered how-to steps, shown until there is a photo.
            if (photo == null) {
                Column(Modifier.padding(top = 20.dp)) {
                    // Each pair is a step number and its text. The handle is put into the text
                    // before it is passed to tr.
                    listOf(
                        "1" to tr("Take a selfie: face the camera in good light, no sunglasses or hats."),
                        "2" to tr("Type @$handle in a prompt, e.g. \"@$handle on a beach at sunset\"."),
                        "3" to tr("Zolai GPT puts you into the picture it makes."),
                    ).forEach { (number, step) ->
                        Row(Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.Top) {
                            Box(
                                Modifier.size(26.dp).background(c.accentSoft, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(number, color = c.onAccentSoft, style = MaterialTheme.typography.labelLarge)
                            }
                            Text(
                                step,
                                Modifier.padding(start = 12.dp, top = 2.dp),
                                color = c.textMuted,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // Whether the avatar may be used at all; only active once there is a photo.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .clickable(enabled = photo != null) {
                        // The row toggles the same state as the Switch. clickable(enabled = photo
                        // != null) makes the row do nothing while there is no photo.
                        granted.value = !granted.value
                        MyAvatar.setEnabled(context, granted.value)
                    }
                    .padding(horizontal = 8.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Shield, null, tint = if (photo != null) c.text else c.textMuted)
                Column(Modifier.weight(1f).padding(start = 16.dp)) {
                    Text(
                        tr("Who can use your avatar"),
                        style = MaterialTheme.typography.bodyLarge,
                        color = if (photo != null) c.text else c.textMuted,
                    )
                    Text(
                        tr("Only you, in pictures you create. It stays on this phone."),
                        style = MaterialTheme.typography.bodySmall,
                        color = c.textMuted,
                    )
                }
                // Shows off whenever there is no photo, even if the stored flag is true. The
                // stored flag is not changed in that case, so it comes back on once a photo
                // exists.
                Switch(
                    checked = granted.value && photo != null,
                    onCheckedChange = {
                        granted.value = it
                        MyAvatar.setEnabled(context, it)
                    },
                    enabled = photo != null,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = c.onAccent,
                        checkedTrackColor = c.accent,
                    ),
                )
            }

            // An extra share entry, shown only when there is a photo.
            if (photo != null) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .clickable { share(context) }
                        .padding(horizontal = 8.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Share, null)
                    Text(
                        tr("Share your avatar"),
                        Modifier.padding(start = 16.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // Disabled without a photo, so the toast can only appear after a real removal.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .clickable(enabled = photo != null) {
                        // Removes at once, without asking first. The same Profile.removePhoto is
                        // used by the menu's "Remove" row.
                        Profile.removePhoto()
                        Toast.makeText(context, tr("Avatar deleted"), Toast.LENGTH_SHORT).show()
                    }
                    .padding(horizontal = 8.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Delete, null, tint = if (photo != null) c.danger else c.textMuted)
                Text(
                    tr("Delete"),
                    Modifier.padding(start = 16.dp),
                    color = if (photo != null) c.danger else c.textMuted,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }

        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Works only when there is a photo and use is switched on. It passes "@handle " with a
            // trailing space, so the user can keep typing after it. The background dims only by
            // whether there is a photo, not by the switch.
            Box(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(50))
                    .background(if (photo == null) c.surfaceHigh.copy(alpha = 0.5f) else c.surfaceHigh)
                    .clickable(enabled = photo != null && granted.value) { onUse("@$handle ") }
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    tr("Use avatar"),
                    color = if (photo != null) c.text else c.textMuted,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // The handle is joined between two separately translated parts, so it is never passed
            // to tr.
            Text(
                tr("Add yourself to pictures you create by typing") + " @$handle " + tr("into your prompt"),
                Modifier.padding(top = 10.dp),
                color = c.textMuted,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Side length of the square avatar tile in the card.
 */
private val RIG = 104.dp

/**
 * Makes a new empty target file for the camera and launches SelfieContract with its content Uri.
 * The authority must be packageName plus ".fileprovider" to match the app's FileProvider entry.
 * FileProvider.getUriForFile throws if no provider path covers the file.
 */
private fun openCamera(
    context: Context,
    cameraUri: MutableState<String?>,
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
) {
    // mkdirs' result is ignored, so a folder that already exists is fine.
    val dir = File(context.cacheDir, "camera_images").apply { mkdirs() }
    // The timestamp makes each selfie a new file, for example "selfie-1700000000000.jpg", so a new
    // shot does not overwrite the file of an earlier one.
    val file = File(dir, "selfie-${System.currentTimeMillis()}.jpg")
    val uri = FileProvider.getUriForFile(
        context, "${context.packageName}.fileprovider", file,
    )
    // Must be set before launch, because the result callback reads it back to find the photo.
    cameraUri.value = uri.toString()
    // A launch failure, such as no app able to take the picture, is caught and shown as a toast
    // instead of crashing.
    runCatching { launcher.launch(uri) }
        .onFailure { Toast.makeText(context, "No camera app on this phone", Toast.LENGTH_SHORT).show() }
}

/** Opens the camera, asking for the camera permission first if needed. */
private fun selfie(
    context: Context,
    permLauncher: ManagedActivityResultLauncher<String, Boolean>,
    cameraUri: MutableState<String?>,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
) {
    // With the permission already granted it opens the camera directly. Otherwise permLauncher
    // asks for it, and its callback calls openCamera on a grant.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        openCamera(context, cameraUri, cameraLauncher)
        return
    }
    permLauncher.launch(Manifest.permission.CAMERA)
}

/**
 * Shared end point of the picker and camera flows. A null Uri means a cancel and is ignored.
 */
private fun usePhoto(cs: CoroutineScope, context: Context, uri: Uri?) {
    if (uri == null) return
    // cs comes from rememberCoroutineScope, so this job is cancelled if the screen leaves the
    // composition before the save ends.
    cs.launch {
        // Profile.setPhoto runs on the IO dispatcher so the main thread stays free. Its Boolean
        // picks which toast is shown back on the scope's own dispatcher.
        val ok = withContext(Dispatchers.IO) { Profile.setPhoto(uri) }
        Toast.makeText(context, if (ok) "Your avatar is ready" else "Could not use that photo", Toast.LENGTH_SHORT).show()
    }
}

/** Shares a copy of the avatar photo as a JPEG through the system chooser. */
private fun share(context: Context) {
    // Does nothing when there is no photo.
    val file = Profile.photo() ?: return
    val out = File(context.cacheDir, "camera_images").apply { mkdirs() }
    // Copies to a fixed name, overwriting earlier copies, so repeated shares reuse one file
    // instead of adding new ones. Any copy failure is caught and ignored.
    val stable = File(out, "my-avatar.jpg").also { runCatching { file.copyTo(it, true) } }
    val uri = FileProvider.getUriForFile(
        context, "${context.packageName}.fileprovider", stable,
    )
    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content Uri.
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/jpeg")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // If starting the chooser fails, it is caught and nothing is shown.
    runCatching { context.startActivity(Intent.createChooser(send, tr("Share"))) }
}
