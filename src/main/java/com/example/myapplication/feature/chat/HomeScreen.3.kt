/*
 * Supplies the small top-level helpers that a chat home screen wires into its per-chat menu,
 * upgrade banners, message list and composer. homeScreenActionsFor bundles per-chat callbacks into
 * a ChatActions, with three of them depending on pro. Most other helpers either return a Compose
 * State's current value or pass one user action to ChatViewModel, sometimes also clearing a shared
 * flag or a MutableState. The upgrade and dismiss paths share model.proNeeded and CreditsNudge.out
 * and low, and each clears its flag before any onUpgrade call. The drawing helpers record screen
 * content into a GraphicsLayer so it can be rasterized before the live view opens.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.fragment.app.FragmentActivity
import com.example.myapplication.brand.tr
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.ui.screens.settings.SupportEmailHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the menu actions for one chat. The tray, long-edit and feedback actions are only
 * offered when [pro] is set.
 */
private fun homeScreenActionsFor(
    showTray: MutableState<Boolean>,
    longEdit: MutableState<Boolean>,
    ctx: Context,
    scope: CoroutineScope,
    model: ChatViewModel,
    rateChat: MutableState<Chat?>,
    activity: FragmentActivity,
    confirmDeleteChat: MutableState<Chat?>,
    systemChat: MutableState<Chat?>,
    chat: Chat,
    pro: Boolean,
): ChatActions {
    // When pro is false these three are null rather than empty lambdas, so ChatActions gets null
    // in the tray, long-edit and feedback slots instead of a callback.
    val onTray: (() -> Unit)? = if (pro) { { openTray(showTray) } } else null
    val onLongEdit: (() -> Unit)? = if (pro) { { startLongEdit(longEdit) } } else null
    val onFeedback: (() -> Unit)? = if (pro) { { sendChatFeedback(ctx, chat) } } else null
    // ChatActions is built by position, so this order must match its parameters: rename, pin,
    // rate, lock, archive, delete, tray, long edit, feedback, system.
    return ChatActions(
        { autoRenameChat(scope, ctx, model, chat) },
        { togglePinned(model, chat) },
        { openRate(chat, rateChat) },
        { toggleLockFor(chat, activity, ctx, model) },
        { toggleArchived(model, chat, ctx) },
        { confirmDelete(chat, confirmDeleteChat) },
        onTray,
        onLongEdit,
        onFeedback,
        { openSystem(chat, systemChat) },
    )
}

private fun openSystem(
    chat: Chat,
    systemChat: MutableState<Chat?>,
) {
    // Only stores this chat in the shared systemChat state through setSystemChat; nothing else
    // happens here.
    setSystemChat(systemChat, chat)
}

private fun openTray(
    showTray: MutableState<Boolean>,
) {
    setShowTray(showTray, true)
}

private fun startLongEdit(
    longEdit: MutableState<Boolean>,
) {
    setLongEdit(longEdit, true)
}

private fun sendChatFeedback(
    ctx: Context,
    chat: Chat,
) {
    // The subject is fixed, and the body puts the chat title in curly quotes followed by a blank
    // line.
    SupportEmailHelper.sendSupportEmail(ctx, "Zolai GPT feedback",
                "What happened in \u201c" + chat.title + "\u201d:\n\n")
}

private fun autoRenameChat(
    scope: CoroutineScope,
    ctx: Context,
    model: ChatViewModel,
    chat: Chat,
) {
    // The title suggestion runs in a coroutine launched on scope, so the rename and the toast
    // happen only after it returns, and neither happens if the scope is cancelled first.
    scope.launch {
                    val title = RenameAI.suggestTitle(ctx, chat)
                    // Renames only when the suggestion differs. For example, a chat titled "Trip"
                    // that gets the suggestion "Trip" is not renamed and shows the "Keeping"
                    // toast.
                    if (title != chat.title) { model.rename(chat.id, title)
                        Toast.makeText(ctx, "Renamed to \"$title\"", Toast.LENGTH_SHORT).show()
                    } else Toast.makeText(ctx, "Keeping \"${chat.title}\"", Toast.LENGTH_SHORT).show() }
}

private fun togglePinned(
    model: ChatViewModel,
    chat: Chat,
) {
    // Flips the value from the chat snapshot passed in, so pinned true leads to setPinned(id,
    // false).
    model.setPinned(chat.id, !chat.pinned)
}

private fun openRate(
    chat: Chat,
    rateChat: MutableState<Chat?>,
) {
    setRateChat(rateChat, chat)
}

private fun toggleLockFor(
    chat: Chat,
    activity: FragmentActivity,
    ctx: Context,
    model: ChatViewModel,
) {
    homeScreenToggleLock(activity, ctx, model, chat)
}

private fun toggleArchived(
    model: ChatViewModel,
    chat: Chat,
    ctx: Context,
) {
    // For example, if chat.archived is false, this calls setArchived(id, true), and the toast
    // below then reads "Archived".
    model.setArchived(chat.id, !chat.archived)
                // chat still holds the state from before the change
                Toast.makeText(ctx, if (chat.archived) "Moved back to Recent" else "Archived", Toast.LENGTH_SHORT).show()
}

private fun confirmDelete(
    chat: Chat,
    confirmDeleteChat: MutableState<Chat?>,
) {
    setConfirmDeleteChat(confirmDeleteChat, chat)
}

private fun ignoreAction() {
}

/**
 * Reading value from a Compose State during composition registers a read, so the calling
 * composable recomposes when the value changes; the other read helpers below work the same way.
 */
private fun readProReason(it: State<String>): String {
    return it.value
}

private fun readProNeeded(it: State<Boolean>): Boolean {
    return it.value
}

private fun dismissProPrompt(model: ChatViewModel) {
    // This writes the same flag as closeProPrompt and upgradeFromProPrompt.
    model.proNeeded.value = false
}

@Composable
private fun ProUpgradeButton(model: ChatViewModel, onUpgrade: () -> Unit) {
    TextButton(onClick = { upgradeFromProPrompt(model, onUpgrade) }) {
        Text(tr("Upgrade"))
    }
}

private fun upgradeFromProPrompt(model: ChatViewModel, onUpgrade: () -> Unit) {
    // The flag is cleared before onUpgrade runs, so the prompt is already dismissed by the time
    // the upgrade callback takes over.
    model.proNeeded.value = false
    onUpgrade()
}

private fun ignoreDismiss() {
}

@Composable
private fun ProDismissButton(model: ChatViewModel) {
    TextButton(onClick = { closeProPrompt(model) }) {
        Text(tr("Not now"))
    }
}

private fun closeProPrompt(model: ChatViewModel) {
    model.proNeeded.value = false
}

private fun readCreditsOut(it: State<Boolean>): Boolean {
    return it.value
}

private fun dismissCreditsOut() {
    // CreditsNudge is object-level state, so this write is seen by every reader of out, not just
    // this screen, and needs no model.
    CreditsNudge.out.value = false
}

@Composable
private fun CreditsOutButton(onUpgrade: () -> Unit) {
    TextButton(onClick = { upgradeFromCreditsOut(onUpgrade) }) {
        Text(tr("Upgrade"))
    }
}

private fun upgradeFromCreditsOut(onUpgrade: () -> Unit) {
    CreditsNudge.out.value = false
    onUpgrade()
}

private fun readCreditsLow(it: State<Int?>): Int? {
    return it.value
}

private fun dismissCreditsLow() {
    // null is the cleared value of the low-credit nudge; upgradeFromCreditsLow writes the same
    // null.
    CreditsNudge.low.value = null
}

@Composable
private fun CreditsLowButton(onUpgrade: () -> Unit) {
    TextButton(onClick = { upgradeFromCreditsLow(onUpgrade) }) {
        Text(tr("Get a plan"))
    }
}

private fun upgradeFromCreditsLow(onUpgrade: () -> Unit) {
    // As with the other upgrade buttons, the nudge is cleared before onUpgrade is called.
    CreditsNudge.low.value = null
    onUpgrade()
}

@Composable
private fun CreditsLeftText(credits: Int) {
    // Only the two phrases go through tr; the number is added as is. With 3 credits the text is
    // the translated prefix, then " 3. ", then the translated sentence.
    Text(tr("Credits left:")+" "+credits+". "+
                                tr("Get a plan now so your answers do not stop."))
}

private fun readSideOpen(it: State<Boolean>): Boolean {
    return it.value
}

private fun readSideTurns(it: State<List<ChatViewModel.SideTurn>>): List<ChatViewModel.SideTurn> {
    return it.value
}

private fun readSideBusy(it: State<Boolean>): Boolean {
    return it.value
}

private fun askSideQuestion(model: ChatViewModel, it: String) {
    model.askSide(it)
}

private fun ignoreText(it: String) {
}

private fun closeSidePanel(model: ChatViewModel) {
    model.closeSide()
}

private fun readBannerText(it: State<String>): String {
    return it.value
}

private fun readMessages(it: State<List<Message>>): List<Message> {
    return it.value
}

private fun rateMessage(model: ChatViewModel, m: Message, rating: Int) {
    model.feedback(m, rating)
}

private fun regenerateMessage(model: ChatViewModel, it: Message) {
    model.regenerate(it.id)
}

private fun updateDraft(draft: MutableState<String>, it: String) {
    setDraft(draft, it)
}

/**
 * The input is emptied right after editImage is called, so the composer is blank once the edit
 * request is sent.
 */
private fun editImageAndClearInput(model: ChatViewModel, input: MutableState<String>, it: String) {
    model.editImage(it)
    setInput(input, "")
}

private fun branchFromMessage(model: ChatViewModel, ctx: Context, it: Message) {
    // The toast is shown as soon as branch returns; it does not wait for any sign that the copy
    // exists.
    model.branch(it.id)
    Toast.makeText(ctx, tr("Opened a copy of this chat"), Toast.LENGTH_SHORT).show()
}

private fun startEditingMessage(
    model: ChatViewModel,
    input: MutableState<String>,
    editingId: MutableState<String?>,
    m: Message,
) {
    // These three steps belong together: the model starts the edit, the composer input gets the
    // message's text, and editingId holds that message's id.
    model.startEdit(m)
    setInput(input, m.text)
    setEditingId(editingId, m.id)
}

private fun resendMessage(model: ChatViewModel, m: Message) {
    model.resend(m)
}

private fun deleteChatMessage(model: ChatViewModel, m: Message) {
    model.deleteMessage(m)
}

private fun exportChatMessage(model: ChatViewModel, m: Message, format: String) {
    model.exportMessage(m, format)
}

private fun correctZomiText(model: ChatViewModel, m: Message, fixed: String) {
    model.correctZomi(m, fixed)
}

private fun buildApkFrom(model: ChatViewModel, m: Message) {
    model.buildApk(m)
}

private fun canBuildApkFrom(model: ChatViewModel, text: String): Boolean {
    return model.canBuildApk(text)
}

private fun handleToolAction(model: ChatViewModel, m: Message, card: ToolAction) {
    // "fix:" cards repair a failed build; any other non-blank url resumes the APK build
    if (card.url.startsWith("fix:")) {
        // The card's detail, not its url, goes to fixBuild. A url of exactly "fix:" still lands
        // here, while a blank or whitespace-only url does nothing at all.
        model.fixBuild(card.detail)
    } else if (card.url.isNotBlank()) {
        model.resumeApk(m, card.url)
    }
}

private fun readMessageAloud(model: ChatViewModel, m: Message) {
    model.readAloud(m)
}

private fun sendQuestion(model: ChatViewModel, q: String) {
    model.send(q)
}

private fun startNewChat(model: ChatViewModel) {
    model.newChat()
}

private fun readCurrentChat(it: State<Chat?>): Chat? {
    return it.value
}

private fun openLiveWithSnapshot(scope: CoroutineScope, openLive: () -> Unit, layer: GraphicsLayer) {
    // toImageBitmap suspends until the layer is rasterized, so openLive runs only after the
    // snapshot has been taken, and not at all if the scope is cancelled first.
    scope.launch {
        layer.toImageBitmap()
        openLive()
    }
}

private fun recordAndDrawContent(
    layer: GraphicsLayer,
    contentScope: ContentDrawScope,
) {
    // Content is recorded into the layer on every draw before the layer is drawn, so the layer
    // always matches what was just drawn and can be rasterized later by openLiveWithSnapshot.
    with(contentScope) {
        // emit the content once into the layer, then draw that layer
        layer.record {
            drawRecordedContent(contentScope, this)
        }
        drawLayer(layer)
    }
}

private fun drawRecordedContent(
    contentScope: ContentDrawScope,
    recordScope: DrawScope,
) {
    // Drawing goes through contentScope rather than recordScope; because this runs inside
    // layer.record, that output is captured into the layer.
    contentScope.drawContent()
}

private fun readCurrentGem(it: State<Gem?>): Gem? {
    return it.value
}

private fun readBusy(it: State<Boolean>): Boolean {
    return it.value
}

private fun readSettings(it: State<AppSettings>): AppSettings {
    return it.value
}

private fun readSuggestions(it: State<List<String>>): List<String> {
    return it.value
}

private fun readOffline(it: State<Boolean>): Boolean {
    return it.value
}

private fun readStreaming(it: State<Boolean>): Boolean {
    return it.value
}

private fun readStatusText(it: State<String>): String {
    return it.value
}

private fun readDictating(it: State<Boolean>): Boolean {
    return it.value
}

private fun readDictation(it: State<ChatViewModel.Dictation>): ChatViewModel.Dictation {
    return it.value
}

private fun readPartialDictation(it: State<String>): String {
    return it.value
}

private fun readAudioLevels(it: State<List<Float>>): List<Float> {
    return it.value
}

private fun updatePanelOpen(
    panelOpen: MutableState<Boolean>,
    open: Boolean,
) {
    // Forwards the new open state to setPanelOpen without checking it.
    setPanelOpen(panelOpen, open)
}
