/*
 * Builds a deep-research message from a researcher event stream. The plan parts, the per-part
 * status map, the writing flag and the report builder are owned by the caller and shared with
 * showResearch, which receives all of them on every event. Structural events call it with force
 * set to true, while report text deltas do not.
 */
package com.example.myapplication.feature.chat

import android.os.SystemClock
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Source
import com.example.myapplication.data.net.ResearchEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** researcher stream: the plan, each part's status, the sources, then the report as text. */
internal class ResearchCollector(
    private val parts: MutableList<String>,
    private val status: HashMap<Int, String>,
    private val message: Ref.ObjectRef<Message>,
    private val writing: Ref.BooleanRef,
    private val report: StringBuilder,
    private val lastWrite: Ref.LongRef,
    private val engine: ChatEngine,
) : FlowCollector<ResearchEvent> {
    override suspend fun emit(value: ResearchEvent) {
        when (value) {
            is ResearchEvent.Plan -> {
                // The list is refilled in place because showResearch holds the same list object,
                // so a new plan replaces the old parts.
                parts.clear(); parts.addAll(value.parts)
                showResearch(lastWrite, message, report, engine, writing, parts, status, force = true)
            }
            is ResearchEvent.Step -> {
                // Status is keyed by part index, so a later step for the same index overwrites the
                // earlier status.
                status[value.i] = value.status
                showResearch(lastWrite, message, report, engine, writing, parts, status, force = true)
            }
            is ResearchEvent.Sources -> {
                // Unlike the chat collector, this replaces the message's sources and does not
                // merge them.
                message.element = message.element.copy(sources = value.sources.map { Source(it.title, it.url) })
                showResearch(lastWrite, message, report, engine, writing, parts, status, force = true)
            }
            ResearchEvent.Writing -> {
                // The flag is set through the shared Ref so the caller sees that the report phase
                // has begun.
                writing.element = true
                showResearch(lastWrite, message, report, engine, writing, parts, status, force = true)
            }
            is ResearchEvent.Text -> {
                report.append(value.text)
                // Report text is the only event shown without force.
                showResearch(lastWrite, message, report, engine, writing, parts, status)
            }
            is ResearchEvent.Usage -> CreditsNudge.usage(value.left, false)
            is ResearchEvent.Failure -> {
                // a run that ran out of credits raises the credits nudge
                if (CreditsNudge.isOutOfCredits(value.message)) CreditsNudge.out.value = true
                // Adds a separator only when report text already exists.
                if (report.isNotEmpty()) report.append("\n\n")
                report.append("⚠️ ").append(value.message)
                message.element = message.element.copy(status = MessageStatus.ERROR)
            }
            // Done changes nothing here.
            ResearchEvent.Done -> Unit
        }
    }
}

/**
 * One throttled render of a research run: the plan with each part's status as the thoughts, and the
 * report (or what the run is doing) as the text.
 */
internal suspend fun showResearch(
    lastWrite: Ref.LongRef,
    message: Ref.ObjectRef<Message>,
    report: StringBuilder,
    engine: ChatEngine,
    writing: Ref.BooleanRef,
    parts: List<String>,
    status: Map<Int, String>,
    force: Boolean = false,
) {
    val now = SystemClock.uptimeMillis()
    if (!force && now - lastWrite.element < 400) return
    lastWrite.element = now
    val plan = parts.mapIndexed { i, p -> "${i + 1}. $p" + (status[i]?.let { " · $it" } ?: "") }
    val doing = when {
        report.isNotEmpty() -> report.toString()
        writing.element -> "Writing the report…"
        parts.isEmpty() -> "Planning the research…"
        else -> "Searching the web…"
    }
    message.element = message.element.copy(text = doing, thoughts = plan.joinToString("\n"))
    engine.chats.save(message.element)
}
