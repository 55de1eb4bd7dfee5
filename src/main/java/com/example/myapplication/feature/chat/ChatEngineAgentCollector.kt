/*
 * Turns the stream of (event, JSON payload) pairs from one agent-mode turn into updates of a
 * single chat message. The collector shares the plan, log, result buffer, message reference and
 * last-write time with its caller. Each event mutates some of them, and agentShow then writes one
 * merged snapshot to engine.chats. Only text tokens are throttled; plan, step, action and file
 * events force a write. The message reference must already hold a message, since every branch that
 * touches it dereferences it with !!.
 */
package com.example.myapplication.feature.chat

import android.os.SystemClock
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Source
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.ApiAction
import com.example.myapplication.data.net.ApiImage
import com.example.myapplication.data.net.ApiSource
import com.example.myapplication.feature.tools.Media
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

// ── Agent mode — one typed turn, composed into the bubble ──────────────────
/** Applies each (event, data) pair of an agent turn to the streaming message. */
internal class ChatEngineAgentCollector(
    private val plan: MutableList<String>,
    private val log: MutableList<String>,
    private val result: StringBuilder,
    private val engine: ChatEngine,
    private val message: Ref.ObjectRef<Message>,
    private val js: Json,
    private val lastWrite: Ref.LongRef,
    private val s: AppSettings,
    private val chatId: String,
) : FlowCollector<Pair<String, String>> {

    /**
     * Unknown event names are ignored. A payload that is not a JSON object makes agentObj return
     * null, so the defaults apply: a bad step, for example, logs "🧩 " with empty text.
     */
    override suspend fun emit(value: Pair<String, String>) {
        val (ev, data) = value
        when (ev) {
            "text" -> {
                // Incremental token — grow the bubble as it streams.
                result.append(agentObj(js, data)?.str("t") ?: "")
                // This write is not forced, so tokens arriving within 400 ms only grow result
                // until a later write carries them.
                agentShow(lastWrite, message, result, engine, plan, log)
            }
            "plan" -> {
                // Each plan event replaces the whole plan rather than extending it.
                plan.clear()
                (agentObj(js, data)?.get("steps") as? JsonArray)?.forEach {
                    plan.add(it.jsonPrimitive.content)
                }
                agentShow(lastWrite, message, result, engine, plan, log, force = true)
            }
            "step" -> {
                val o = agentObj(js, data)
                val icon = when (o?.str("kind")) {
                    "search" -> "🔎"; "read" -> "📄"; "code" -> "🐍"; else -> "🧩"
                }
                log.add("$icon ${o?.str("t") ?: ""}")
                agentShow(lastWrite, message, result, engine, plan, log, force = true)
            }
            "sources" -> runCatching {
                // Accumulate web sources; newly received ones first, one per URL.
                val arr = agentObj(js, data)?.get("sources") ?: return@runCatching
                val new = js.decodeFromJsonElement(ListSerializer(ApiSource.serializer()), arr)
                val cur = message.element!!
                // New sources come first, so distinctBy keeps the newly received entry for a
                // repeated URL: current [A] and new [A', B] give [A', B]. This branch never calls
                // agentShow, so the merged list reaches the store only with a later render.
                val merged = (new.map { Source(it.title, it.url) } + cur.sources)
                    .distinctBy { it.url }
                message.element = cur.copy(sources = merged)
            }
            "action" -> {
                // A tool ran — show it as a chip under the bubble.
                val a = runCatching { js.decodeFromString(ApiAction.serializer(), data) }.getOrNull() ?: return
                // A payload that fails to decode, or a null from actions.run, drops the event and
                // leaves the message unchanged.
                val done = engine.actions.run(a, s) ?: return
                val cur = message.element!!
                message.element = cur.copy(actions = cur.actions + done)
                agentShow(lastWrite, message, result, engine, plan, log, force = true)
            }
            "file" -> {
                // A file generated this turn — persist it so it's downloadable from the bubble.
                val o = agentObj(js, data)
                val mime = o?.str("mime") ?: ""
                val b64 = o?.str("data").orEmpty()
                // Empty data is skipped in both branches. Image MIME types go to the message's
                // images; anything else becomes a file chip whose name defaults to "file". A
                // failed save is swallowed and changes nothing.
                if (b64.isNotEmpty() && mime.startsWith("image/")) {
                    runCatching { Media.saveBase64(engine.context, ApiImage(mime, b64)) }.getOrNull()?.let { f ->
                        val cur = message.element!!
                        message.element = cur.copy(images = cur.images + f.absolutePath)
                        agentShow(lastWrite, message, result, engine, plan, log, force = true)
                    }
                } else if (b64.isNotEmpty()) {
                    runCatching {
                        GeneratedFiles.save(engine.context, chatId, o?.str("name") ?: "file", b64)
                    }.getOrNull()?.let { file ->
                        val cur = message.element!!
                        message.element = cur.copy(
                            actions = cur.actions +
                                ToolAction("file", file.name, o?.str("mime") ?: "", file.absolutePath),
                        )
                        agentShow(lastWrite, message, result, engine, plan, log, force = true)
                    }
                }
            }
            "usage" -> {
                val left = agentObj(js, data)?.str("left")?.toDoubleOrNull()
                // A numeric string such as "12.7" becomes 12 by truncation; missing or non-numeric
                // values are ignored.
                if (left != null) CreditsNudge.usage(left.toInt(), false)
            }
            "error" -> {
                val msg = agentObj(js, data)?.str("message") ?: "Agent mode stopped."
                if (CreditsNudge.isOutOfCredits(msg)) CreditsNudge.out.value = true
                // The warning joins the answer text in the same buffer, separated by a blank line
                // only when text already exists.
                if (result.isNotEmpty()) result.append("\n\n")
                result.append("⚠️ ").append(msg)
                // No render happens here, so this collector stores the error text and status only
                // through a later agentShow call.
                message.element = message.element!!.copy(status = MessageStatus.ERROR)
            }
        }
    }
}

// Reads a string field of an event's JSON payload.
private fun JsonObject.str(k: String) = (this[k] as? JsonPrimitive)?.content
/**
 * Any parse failure or non-object JSON becomes null, so callers treat bad payloads like missing
 * fields.
 */
private fun agentObj(js: Json, data: String) =
    runCatching { js.parseToJsonElement(data) as? JsonObject }.getOrNull()

// One throttled render of the agent timeline (≤400ms) so big token/step
// bursts can't flood the chat store.
private suspend fun agentShow(
    lastWrite: Ref.LongRef,
    message: Ref.ObjectRef<Message>,
    result: StringBuilder,
    engine: ChatEngine,
    plan: List<String>,
    log: List<String>,
    force: Boolean = false,
) {
    val now = SystemClock.uptimeMillis()
    // Example: after a write at 1000 ms, an unforced call at 1300 returns early, while one at 1450
    // writes and moves lastWrite to 1450. Forced calls always write.
    if (!force && now - lastWrite.element < 400) return
    lastWrite.element = now
    // The timeline lists the plan steps, then the step log, and always ends with the writing line.
    val steps = plan + log + listOf("✍️ Writing answer…")
    engine.chats.save(message.element!!.copy(text = result.toString(), thoughts = steps.joinToString("\n")))
}
