/*
 * Shows a chat conversation as a lazy list and decides when it scrolls by itself. Shared flags tie
 * the effects together. `follow` pins the list to the newest message until the user drags it.
 * `landed` marks that the first positioning is done. `flash` holds the message being highlighted.
 * A nested-scroll connection turns overscroll past the end into a `pull` amount, which draws a
 * bottom indicator and opens a side chat once released past a threshold. A jump-to-latest button
 * brings back follow mode.
 */
package com.example.myapplication.feature.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.example.myapplication.brand.ZolaiColors
import com.example.myapplication.brand.tr
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Role
import com.example.myapplication.feature.shell.springClick
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The conversation scrollport: auto-follow of new and streaming messages, jump to a
 * target message, pull-up-for-a-new-chat and a jump-to-latest button. The list state
 * is keyed on the conversation so each chat starts with a fresh scroll position.
 */
@Composable
fun ChatList(
    conversationId: String?,
    messages: List<Message>,
    contentPadding: PaddingValues,
    cb: MessageCallbacks,
    modifier: Modifier = Modifier,
    target: String? = null,
    onTargetShown: () -> Unit = {},
    highlightMessageId: String? = null,
) {
    // When the conversation id changes, every state remembered inside this block is dropped and
    // recreated. That includes the list state and the follow, landed, flash and pull flags, so no
    // scroll position carries over from the previous chat.
    key(conversationId) {
        val listState = remember { LazyListState() }
        ChatListBody(
            messages = messages, listState = listState, contentPadding = contentPadding,
            callbacks = cb, modifier = modifier, target = target,
            onTargetShown = onTargetShown, highlightMessageId = highlightMessageId,
        )
    }
}

/**
 * Runs the scrolling rules for one conversation's list. Each effect below reacts to its own key
 * and reads and writes the shared flags.
 */
@Composable
private fun ChatListBody(
    messages: List<Message>,
    listState: LazyListState,
    contentPadding: PaddingValues,
    callbacks: MessageCallbacks,
    modifier: Modifier,
    target: String?,
    onTargetShown: () -> Unit,
    highlightMessageId: String?,
) {
    val scope = rememberCoroutineScope()
    // Saveable, so it survives recreation. The other flags and the list state are only remembered.
    var follow by rememberSaveable { mutableStateOf(true) }   // keep the list pinned to the newest message
    var landed by remember { mutableStateOf(false) }          // initial positioning done
    var flash by remember { mutableStateOf<String?>(null) }   // id of the message briefly highlighted

    // Derived, so it recomposes only when `canScrollForward` flips. It is also true for an empty
    // list or one whose content fits on screen.
    val atBottom by remember { derivedStateOf { !listState.canScrollForward } }
    val last = messages.lastOrNull()

    // A drag by the user stops auto-follow.
    LaunchedEffect(listState) {
        listState.interactionSource.interactions.collect {
            if (it is DragInteraction.Start) follow = false
        }
    }
    // Re-engage auto-follow when the list sits at the bottom.
    LaunchedEffect(atBottom) {
        if (atBottom) follow = true
    }
    // First time messages arrive: jump to the end unless a target message will be shown.
    LaunchedEffect(messages.isNotEmpty()) {
        // Keyed on emptiness, so this runs when messages first appear. The `landed` check stops it
        // from running again if the list empties and fills later.
        if (messages.isNotEmpty() && !landed) {
            // An oversized offset asks for a position past the last item's top, and the list stops
            // at its end. So a tall last message shows its bottom, not its top. With a target, the
            // target effect does the positioning.
            if (target == null) listState.scrollToItem(messages.lastIndex, Int.MAX_VALUE / 4)
            landed = true
        }
    }
    // A new message: sending one re-engages follow; while following, animate to the end.
    LaunchedEffect(messages.size) {
        if (landed && messages.isNotEmpty()) {
            // Keyed on the message count, so deletions also trigger it. A new user message turns
            // follow back on even after the user scrolled away.
            if (last?.role == Role.USER) follow = true
            if (follow) listState.animateScrollToItem(messages.lastIndex, Int.MAX_VALUE / 4)
        }
    }
    // The last message grows or changes status: stay at its end while following.
    LaunchedEffect(last?.text?.length, last?.images?.size, last?.actions?.size, last?.status) {
        if (landed && follow && messages.isNotEmpty()) {
            // An instant jump rather than an animation, because this fires on every streamed
            // change to the last message's text, images, actions or status.
            listState.scrollToItem(messages.lastIndex, Int.MAX_VALUE / 4)
        }
    }
    // Scroll to the target message and flash it for a moment.
    LaunchedEffect(target, messages.size) {
        // Keyed on the message count too, so a target id not yet in the list is retried as more
        // messages load. Until then the function returns early.
        val id = target ?: return@LaunchedEffect
        val index = messages.indexOfFirst { it.id == id }
        if (index < 0) return@LaunchedEffect
        // Turns off follow so later messages do not pull the view away from the target. Setting
        // `landed` keeps the first-arrival jump from running.
        follow = false
        landed = true
        // A negative offset leaves the target about 120 pixels below the top of the viewport
        // instead of flush with it.
        listState.animateScrollToItem(index, -120)
        flash = id
        onTargetShown()
        delay(1600L)
        // Clears the highlight only if no newer target has taken `flash` during the delay.
        if (flash == id) flash = null
    }

    // Only the newest model reply gets `isLatestModel` set.
    val lastModelId = messages.lastOrNull { it.role == Role.MODEL }?.id

    // Pull-up for a new chat: overscroll past the end builds `pull`; releasing beyond
    // pullTarget calls onSideChat. Haptic feedback fires once when the threshold is crossed.
    val pullTarget = with(LocalDensity.current) { 110.dp.toPx() }
    var pull by remember { mutableStateOf(0f) }

    val sideChat = callbacks.onSideChat
    val haptics = LocalHapticFeedback.current
    // Rebuilt when the side-chat callback or the threshold changes. It reads and writes `pull`
    // through the remembered state.
    val pullUp = remember(sideChat, pullTarget) {
        object : NestedScrollConnection {
            // Dragging back while pulled reduces the pull before the list scrolls.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Positive y here means the finger moves back down. For example, pull 30 and
                // available 50 consume 30, leaving pull 0 and 20 for the list to scroll.
                if (pull > 0f && available.y > 0f) {
                    val consume = min(available.y, pull)
                    pull -= consume
                    return Offset(0f, consume)
                }
                return Offset.Zero
            }
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // Pulling happens only for direct drags and only when a side-chat callback exists.
                // Flings never build pull.
                if (sideChat == null || source != NestedScrollSource.Drag) return Offset.Zero
                // Negative y left over after the list scrolled means the list is at its end and
                // the drag keeps going up.
                if (available.y >= 0f) return Offset.Zero
                val before = pull
                // Pull grows at half the drag speed, so a leftover of -40 adds 20. It is capped at
                // 1.4 times the target, about 154dp.
                pull = (pull - available.y * 0.5f).coerceAtMost(pullTarget * 1.4f)
                // Fires only on the frame that crosses the threshold from below, so holding past
                // it does not repeat the feedback.
                if (before < pullTarget && pull >= pullTarget) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                // Consumes the whole leftover so no parent scrolls with the pull.
                return Offset(0f, available.y)
            }

            // Lifting the finger past the threshold opens a new chat; a pulled list
            // consumes the fling.
            override suspend fun onPreFling(available: Velocity): Velocity {
                val armed = pull >= pullTarget
                val pulled = pull > 0f
                // Pull always resets on release, whether or not the threshold was reached.
                pull = 0f
                if (armed) sideChat?.invoke()
                // Returning the full velocity stops the list from flinging after a pull.
                return if (pulled) Velocity(available.x, available.y) else Velocity.Zero
            }
        }
    }

    // The pull connection wraps the list so it sees the scroll both before and after the list
    // takes its share.
    Box(modifier.nestedScroll(pullUp), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier.matchParentSize(), state = listState, contentPadding = contentPadding,
        ) {
            // Keying items by message id keeps each bubble's state attached to its message when
            // items are inserted or removed.
            itemsIndexed(
                items = messages,
                key = { _, m -> m.id },
            ) { index, m ->
                MessageBubble(
                    message = m,
                    previous = messages.getOrNull(index - 1),
                    cb = callbacks,
                    flashing = flash == m.id,
                    isLatestModel = m.id == lastModelId,
                    highlightMessageId = highlightMessageId,
                )
            }
        }

        // Pull indicator at the bottom: fades in and rises with the pull; turns solid
        // and changes its label once releasing would open a new chat.
        if (pull > 0f) {
            val activated = pull >= pullTarget
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp)
                    .graphicsLayer {
                        // Opacity tracks progress, so at half the target distance the indicator is
                        // half visible.
                        alpha = (pull / pullTarget).coerceIn(0f, 1f)
                        // Rises at about a third of the pull, so at the 110dp threshold it sits
                        // roughly 38dp higher.
                        translationY = -(pull * 0.35f)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Box(
                        Modifier.size(52.dp).clip(CircleShape)
                            .background(ZolaiColors.accent.copy(alpha = if (activated) 1f else 0.75f)),
                        contentAlignment = Alignment.Center,
                    ) { Icon(Icons.Filled.EditNote, null, Modifier.size(24.dp), tint = ZolaiColors.onAccent) }
                }
                Text(
                    tr(if (activated) "Release for a new chat" else "New chat"),
                    style = MaterialTheme.typography.bodyMedium,
                    color = ZolaiColors.textMuted,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }

        // Jump-to-latest, shown while the list is not at the bottom.
        AnimatedVisibility(
            visible = !atBottom && messages.isNotEmpty(),
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp),
            enter = fadeIn() + scaleIn(initialScale = 0.7f),
            exit = fadeOut() + scaleOut(targetScale = 0.7f),
        ) {
            Box {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .springClick {
                            // Turns follow back on before scrolling, so messages arriving during
                            // the animation keep the list at the end.
                            follow = true
                            scope.launch { listState.animateScrollToItem(messages.lastIndex, Int.MAX_VALUE / 4) }
                        }
                        .background(ZolaiColors.surface, CircleShape)
                        .border(1.dp, ZolaiColors.outline, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Jump to latest", tint = ZolaiColors.text)
                }
                // Status dot while the last message is still streaming.
                if (last?.status == MessageStatus.STREAMING) {
                    // The small dot sits on the button's top-right corner.
                    Box(Modifier.align(Alignment.TopEnd).size(10.dp).background(ZolaiColors.accent, CircleShape))
                }
            }
        }
    }
}
