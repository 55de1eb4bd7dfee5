/*
 * Draws the brand mark from a drawable resource at a square size, tinted with ZolaiColors.text,
 * and can spin it. While spinning, an infinite transition supplies the rotation angle. Otherwise
 * the angle is 0 and no transition is created.
 */
package com.example.myapplication.brand

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.example.myapplication.R

/**
 * The "Zolai GPT" mark, tinted with the text color. When [spinning] it
 * rotates continuously.
 */
@Composable
fun ZolaiLogo(
    size: Dp = 24.dp,
    spinning: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // Uniform 0→360° rotation while spinning.
    val angle = if (spinning) {
        // Makes one full turn every 1,600 ms with linear easing, so the speed is steady and the
        // restart from 360° to 0° is invisible. For example, after 400 ms the mark sits at 90°.
        // Because this is remembered only inside the branch, turning spinning off and on again
        // restarts the spin from 0°.
        val rotation by rememberInfiniteTransition(label = "logo").animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1_600, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "logo-rotation",
        )
        rotation
    } else {
        0f
    }
    val tint = ColorFilter.tint(ZolaiColors.text)
    // Rotation is applied after size and only changes drawing, so the layout footprint stays size
    // by size. Brand.name serves as the accessibility label.
    Image(
        painter = painterResource(R.drawable.zolai_logo_mark),
        contentDescription = Brand.name,
        modifier = modifier.size(size).rotate(angle),
        colorFilter = tint,
    )
}
