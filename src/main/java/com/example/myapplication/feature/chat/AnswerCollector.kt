/*
 * Collects a streamed chat answer into a Message held in a shared Ref. Text and thought deltas are
 * appended to caller-owned builders, and structured events replace the message with an updated
 * copy. The builders, the Ref and the lastWrite stamp all belong to the caller, so whatever is
 * built here stays readable once collection ends. Each change is passed to answerFlush, and every
 * event except plain text and thoughts passes force set to true.
 */
package com.example.myapplication.feature.chat

import android.os.SystemClock
import android.util.Log
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Source
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.ApiImage
import com.example.myapplication.data.net.StreamEvent
import com.example.myapplication.feature.tools.Media
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** chat stream: build the message up live from text, thoughts, sources, tool actions, files, follow-ups and status. */
internal class AnswerCollector(
    private val text: StringBuilder,
    private val thoughts: StringBuilder,
    private val message: Ref.ObjectRef<Message>,
    private val engine: ChatEngine,
    private val settings: AppSettings,
    private val lastWrite: Ref.LongRef,
    private val chatId: String,
) : FlowCollector<StreamEvent> {
    /**
     * Each event branch works on message.element after the previous one has finished, so every
     * copy starts from the latest version of the message.
     */
    override suspend fun emit(value: StreamEvent) {
        when (value) {
            is StreamEvent.Text -> { text.append(value.text); answerFlush(lastWrite, message, text, thoughts, engine) }
            is StreamEvent.Thought -> { thoughts.append(value.text); answerFlush(lastWrite, message, text, thoughts, engine) }
            is StreamEvent.Sources -> {
                val cur = message.element
                // New sources go first and distinctBy keeps the first copy of each URL, so a
                // repeated URL takes its new title. For example, existing [a "Old"] plus new [a
                // "New", b] gives [a "New", b].
                message.element = cur.copy(sources = (value.sources.map { Source(it.title, it.url) } + cur.sources).distinctBy { it.url })
                answerFlush(lastWrite, message, text, thoughts, engine, force = true)
            }
            is StreamEvent.Action -> engine.actions.run(value.action, settings)?.let { action ->
                message.element = message.element.copy(actions = message.element.actions + action)
                answerFlush(lastWrite, message, text, thoughts, engine, force = true)
            }
            // A generated file: images go into the message's pictures; everything else is saved
            // and shown as a file attachment, whatever the extension.
            is StreamEvent.File -> if (value.mime.startsWith("image/")) {
                // A failed image save gives null, so the message stays unchanged and no error is
                // logged.
                runCatching { Media.saveBase64(engine.context, ApiImage(value.mime, value.base64)) }
                    .getOrNull()?.let {
                        message.element = message.element.copy(images = message.element.images + it.absolutePath)
                        answerFlush(lastWrite, message, text, thoughts, engine, force = true)
                    }
            } else {
                // The file is stored under this chat's id, and its saved name and path become a
                // "file" ToolAction.
                runCatching { GeneratedFiles.save(engine.context, chatId, value.name, value.base64) }
                    .onFailure { Log.e("Assistant", "could not save ${value.name}", it) }
                    .getOrNull()?.let { file ->
                        message.element = message.element.copy(
                            actions = message.element.actions + ToolAction("file",
                                file.name, value.mime, file.absolutePath),
                        )
                        answerFlush(lastWrite, message, text, thoughts, engine, force = true)
                    }
            }
            is StreamEvent.Memory -> engine.rememberFacts(value.add)
            is StreamEvent.FollowUps -> {
                // New follow-ups replace any earlier ones and come before the other actions. For
                // example, old [followup x, search] with new [y, z] gives [followup y, followup z,
                // search].
                val kept = message.element.actions.filterNot { it.type == "followup" }
                message.element = message.element.copy(
                    actions = value.questions.map { ToolAction("followup", it) } + kept,
                )
                answerFlush(lastWrite, message, text, thoughts, engine, force = true)
            }
            is StreamEvent.Usage -> CreditsNudge.usage(value.left, value.low)
            is StreamEvent.Failure -> {
                Log.e("Assistant", "answer failed: ${value.message}")
                // an answer that ran out of credits raises the credits nudge too
                if (CreditsNudge.isOutOfCredits(value.message)) CreditsNudge.out.value = true
                // The blank-line separator is added only when the answer already has text, so an
                // answer that failed right away starts with the warning.
                if (text.isNotEmpty()) text.append("\n\n")
                text.append("⚠️ ").append(value.message)   // show the failure in the chat, not just a glyph
                // Only the status changes here, and this branch does not call answerFlush.
                message.element = message.element.copy(status = MessageStatus.ERROR)
            }
            StreamEvent.Done -> {
                // The status is set before the forced flush so the final write carries DONE.
                message.element = message.element.copy(status = MessageStatus.DONE)
                answerFlush(lastWrite, message, text, thoughts, engine, force = true)
            }
        }
    }
}

/**
 * One throttled write (at most every 400 ms unless [force]) of the streamed text and thoughts into
 * the reply, then a save.
 */
internal suspend fun answerFlush(
    lastWrite: Ref.LongRef,
    message: Ref.ObjectRef<Message>,
    text: StringBuilder,
    thoughts: StringBuilder,
    engine: ChatEngine,
    force: Boolean = false,
) {
    val now = SystemClock.uptimeMillis()
    if (!force && now - lastWrite.element < 400) return
    lastWrite.element = now
    message.element = message.element.copy(text = text.toString(), thoughts = thoughts.toString())
    engine.chats.save(message.element)
}
