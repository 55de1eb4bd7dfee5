/*
 * Renders a side drawer that pushes and fades the main content rather than sliding over it, driven
 * by one progress value that runs from 0 (closed) to 1 (open). The parent's open flag animates
 * that progress. Drags and back presses report the new state through onOpenChange. Every visual
 * effect on the content, scrim and drawer is a function of that progress, so reading it during
 * composition recomposes the layout on each animation frame.
 */
package com.example.myapplication.feature.shell

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import kotlinx.coroutines.launch
import kotlin.ranges.coerceIn

/**
 * 보조 메뉴를 **본 화면을 미는 방식**으로 연다. 열림 상태는 [open] 으로 받고,
 * 드래그나 back 으로 바뀐 상태는 [onOpenChange] 로 알린다.
 */
@Composable
public fun PushDrawer(
    open: Boolean,
    onOpenChange: (Boolean) -> Unit,
    drawer: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val density = LocalDensity.current
        // Drag-to-progress scale: a drag of dw pixels moves the progress by 1, so at 400px width
        // dw is 280 and a 70px drag adds 0.25.
        val dw = with(density) { (maxWidth * 0.7f).toPx() }
        // Sets the horizontal travel: the content shifts right by up to half of this, and the
        // drawer starts this far to the left.
        val df = with(density) { 48.dp.toPx() }
        // Starts at the current open state, so the first composition does not animate.
        val t = remember { Animatable(if (open) 1f else 0f) }
        val scope = rememberCoroutineScope()
        val focusManager = LocalFocusManager.current
        val softwareKeyboard = LocalSoftwareKeyboardController.current

        // 드로어가 조금이라도 열리면 포커스를 지우고 소프트 키보드를 숨긴다.
        LaunchedEffect(Unit) {
            // The flow emits only when the boolean flips, so focus is cleared once per opening
            // rather than on every frame.
            snapshotFlow { t.value > 0.02f }.collect { shown ->
                if (shown) {
                    focusManager.clearFocus()
                    softwareKeyboard?.hide()
                }
            }
        }
        // Re-keyed on each change of open, cancelling any running animation and heading for the
        // new end.
        LaunchedEffect(open) {
            t.animateTo(if (open) 1f else 0f, spring(stiffness = 420f))
        }
        // 드로어가 열려 있는 동안 시스템 back 을 닫힘으로 라우팅한다.
        // disabled(닫힘) 시엔 핸들러가 없어 기본 back 이 그대로 동작한다.
        BackHandler(enabled = open) { onOpenChange(false) }

        // Animates locally and reports the target; the parent echoing it back into open starts the
        // same animation again through the effect above.
        fun settle(target: Boolean) {
            scope.launch { t.animateTo(if (target) 1f else 0f, spring(stiffness = 420f)) }
            onOpenChange(target)
        }
        // 손을 떼면 진행도 0.35 를 기준으로 열림/닫힘에 스냅한다.
        val dragMod =
            Modifier.pointerInput(dw) {
                detectHorizontalDragGestures(
                    onDragEnd = { val v = t.value; settle(v > 0.35f) },
                    onDragCancel = { val v = t.value; settle(v > 0.35f) },
                ) { change, dragAmount ->
                    val cur = t.value
                    // 닫힌 상태에서 왼쪽으로 긋는 드래그는 소비하지 않고 넘긴다.
                    if (cur == 0f && dragAmount < 0f) return@detectHorizontalDragGestures
                    change.consume()
                    scope.launch {
                        // With dw 280, progress 0.5 and a -56px drag this snaps to 0.3; the result
                        // is clamped to stay within 0..1.
                        t.snapTo((t.value + dragAmount / dw).coerceIn(0f, 1f))
                    }
                }
            }

        val v = t.value
        Box(
            Modifier.fillMaxSize()
                .then(dragMod)
                // 본문은 열리는 만큼 흐려지고 오른쪽으로 밀린다.
                .graphicsLayer { alpha = 1f - 0.75f * v; translationX = df * 0.5f * v }
                .then(if (v > 0f) Modifier.blur(28.dp * v) else Modifier),
            contentAlignment = Alignment.TopStart,
        ) { content() }

        // While fully closed, the scrim and drawer are left out entirely, so they take no space
        // and catch no touches.
        if (v > 0f) {
            // The drawer's alpha is 0 until progress is about 0.14 and reaches 1 near 0.86; at 0.5
            // it is 0.5.
            Box(
                Modifier.fillMaxSize()
                    .background(ZolaiColors.background.copy(alpha = 0.72f * v), RectangleShape),
            )
            // 드로어는 전체 화면을 차지하며, 열리는 만큼 나타나고 왼쪽에서 들어온다.
            Box(
                Modifier.fillMaxSize()
                    .graphicsLayer { alpha = (v * 1.4f - 0.2f).coerceIn(0f, 1f); translationX = (1f - v) * -df }
                    .then(dragMod),
                contentAlignment = Alignment.TopStart,
            ) { drawer() }
        }
    }
}
