/*
 * Renders a fixed-size circular avatar from the profile's custom photo, then its Google photo, and
 * falls back to a drawn initial when neither exists. Every input is read from Profile, and
 * Profile.photoVersion feeds the Coil cache keys so a changed photo gets fresh keys. Loading and
 * error states reuse the same initial placeholder.
 */
package com.example.myapplication.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import coil.compose.LocalImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.memory.MemoryCache
import coil.request.ImageRequest

import com.example.myapplication.brand.ZolaiColors

/**
 * The single avatar render path. Asks [Profile] for the displayed photo (custom 업로드 > Google)
 * and renders a fixed-size circle: the photo via [coil.compose.SubcomposeAsyncImage] or an
 * initials placeholder. [modifier] positions the control; [size] fixes the circle.
 *
 * [Profile.photoVersion] and the URI's hash are part of the cache key, so a fresh pick redraws
 * instead of Coil serving the stale cached bitmap.
 */
@Composable
fun ProfileAvatar(size: Dp, modifier: Modifier = Modifier) {
    val ctx = LocalContext.current
    // The refresh count changes with each 업로드/기본으로 swap; the URI is the displayed photo.
    val refresh = Profile.photoVersion
    // The custom photo wins whenever it is non-null. The value is null only when both sources are
    // null.
    val uri = Profile.photo() ?: Profile.googlePhoto()

    // Shared by the no-URI, loading and error paths. It sizes itself, so callers need not size it.
    // An empty display name gives "?".
    val placeholder: @Composable () -> Unit = {
        val initial = Profile.displayName().take(1).uppercase().ifEmpty { "?" }
        Box(
            modifier = Modifier
                .size(size)
                .background(ZolaiColors.accent, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Font size scales with the circle: a 48 dp avatar gets 48 × 0.42 = 20.16 sp.
            Text(
                text = initial,
                color = ZolaiColors.onAccent,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontSize = (size.value * 0.42f).sp,
                ),
            )
        }
    }

    // With no URI there is nothing to load, so no request is built. The caller's modifier goes on
    // an unsized wrapper Box.
    if (uri == null) {
        // No photo source at all: initials placeholder.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) { placeholder() }
        return
    }
    // Explicit data + cache keys. The refresh count is folded into the keys so a 업로드 / 기본으로
    // swap to a different URI that happens to hash identically still invalidates, and the SAME
    // URI stays stable (hit).
    val request = ImageRequest.Builder(ctx)
        .data(uri)
        .memoryCacheKey(MemoryCache.Key("avatar-$refresh-${uri.hashCode()}"))
        .diskCacheKey("avatar-$refresh-${uri.hashCode()}")
        .build()
    // This is the loader provided to the composition, so the custom cache keys apply to its
    // caches.
    val loader = LocalImageLoader.current

    // Crop fills the clipped circle without distortion. The null description means accessibility
    // services skip the image.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        imageLoader = loader,
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        loading = { placeholder() },
        error = { placeholder() },
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}
