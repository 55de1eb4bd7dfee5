/*
 * Stand-in for the AI server's streamed jobs (/api/chat, /api/live, /api/research, /api/agent,
 * /api/agent/computer, /api/pdf/translate, /api/studio/podcast, /api/studio/music,
 * /api/studio/video): no model runs here, so each answer restates its request (what was asked,
 * what was attached, mode and language) and is sent event by event in the shapes the app's
 * collectors read.
 */
package com.example.aiserver

import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

object Streams {
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** Splits [text] into pieces of a few words, as a model's deltas would come. */
    fun chunks(text: String, words: Int = 4): List<String> =
        Regex("\\S+\\s*").findAll(text).map { it.value }.chunked(words).map { it.joinToString("") }.toList()

    fun sourcesFor(q: String): List<JsonObject> {
        val topic = q.take(60).ifBlank { "question" }
        return listOf(
            obj("title" to "Search results for \u201c$topic\u201d", "url" to "https://chat-server.example/search?q=${enc(topic)}"),
            obj("title" to "Notes on $topic", "url" to "https://chat-server.example/notes/${enc(topic.lowercase().replace(' ', '-'))}"),
        )
    }

    private fun describeImages(images: List<JsonObject>): String = images.groupingBy { it.str("mimeType").ifBlank { "file" } }
        .eachCount().entries.joinToString(", ") { (mime, n) -> "$n \u00d7 $mime" }

    /** The stand-in's answer to a chat request: what was asked, attached, and how. */
    fun answerText(req: JsonObject): Pair<String, String> {
        val messages = req.arr("messages").map { it.o() }
        val last = messages.lastOrNull { it.str("role") == "user" } ?: messages.lastOrNull() ?: JsonObject(emptyMap())
        val question = last.str("text").trim()
        val images = last.arr("images").map { it.o() }
        val ctx = req["context"]?.o() ?: JsonObject(emptyMap())
        val language = ctx.str("language").ifBlank { "the app language" }
        val mode = req.str("mode").ifBlank { "fast" }
        val sb = StringBuilder()
        sb.append("You asked: \u201c").append(question.ifBlank { "(no text)" }).append("\u201d. ")
        if (images.isNotEmpty()) sb.append("You attached ${images.size} file(s): ${describeImages(images)}. ")
        if (last.bool("screen") == true) sb.append("The attachment is a screenshot of your screen. ")
        sb.append("This is the stand-in server answering in $mode mode, in $language")
        val gem = req["gem"] as? JsonObject
        if (gem != null) sb.append(", as the gem \u201c${gem.str("name")}\u201d")
        ctx["project"]?.let { p -> (p as? JsonObject)?.str("name")?.takeIf { it.isNotBlank() }?.let { sb.append(", in the project \u201c$it\u201d") } }
        ctx.str("team").takeIf { it.isNotBlank() }?.let { sb.append(", for the team $it") }
        if (ctx.bool("knowledge") == true) sb.append(", from your knowledge documents")
        sb.append(". ")
        if (messages.size > 1) sb.append("The conversation so far has ${messages.size} messages. ")
        ctx.arr("savedInfo").takeIf { it.isNotEmpty() }?.let { sb.append("You asked me to remember ${it.size} thing(s). ") }
        return question to sb.toString().trim()
    }

    /**
     * The tool call a model makes for a plain request ("add a calendar event called X tomorrow at
     * 10 am", "add a task: X", "open example.com", "set a timer for 5 minutes", "call +95 9 123"),
     * in the {name, args} shape of the "action" event; the app decides whether its switch allows it.
     */
    fun actionFor(q: String): JsonObject? {
        val t = q.trim().trimEnd('.', '!')
        Regex("(?i)add (?:a )?calendar event (?:called|named) (.+?)(?: (today|tomorrow) at (\\d{1,2})(?::(\\d{2}))? ?([ap]m)?)?$").find(t)?.let { m ->
            val (title, day, hour, minute, ampm) = m.destructured
            val start = if (hour.isEmpty()) "" else {
                val h = hour.toInt() % 12 + if (ampm.equals("pm", true) || (ampm.isEmpty() && hour.toInt() == 12)) 12 else 0
                java.time.LocalDate.now().plusDays(if (day.equals("tomorrow", true)) 1 else 0)
                    .atTime(h % 24, minute.ifEmpty { "0" }.toInt()).toString()
            }
            return obj("name" to "add_calendar_event", "args" to obj("title" to title, "start" to start))
        }
        Regex("(?i)^(?:add a task|remind me to)[: ]+(.+)$").find(t)?.let { return obj("name" to "add_task", "args" to obj("title" to it.groupValues[1])) }
        Regex("(?i)^open (?:the website )?(\\S+\\.\\S+)$").find(t)?.let { return obj("name" to "open_website", "args" to obj("url" to it.groupValues[1])) }
        Regex("(?i)set a timer for (\\d+) (second|minute)s?").find(t)?.let { m ->
            val n = m.groupValues[1].toInt() * if (m.groupValues[2].equals("minute", true)) 60 else 1
            return obj("name" to "set_timer", "args" to obj("seconds" to n))
        }
        Regex("(?i)^call ([+\\d][\\d +-]{4,})$").find(t)?.let { return obj("name" to "call_phone", "args" to obj("number" to it.groupValues[1])) }
        return null
    }

    fun chat(call: Call, a: Account, cost: Int) {
        val req = call.body
        val (question, text) = answerText(req)
        if (question.isBlank() && req.arr("messages").lastOrNull()?.o()?.arr("images").isNullOrEmpty()) {
            Sse(call.ex).send("error", "message" to "There is nothing to answer: the message is empty.")
            return
        }
        a.charge(cost, "chat")
        val s = Sse(call.ex)
        s.send("thought", "t" to "Reading the question: ${question.take(60)}")
        if (req.str("mode") in setOf("thinking", "pro", "gpt")) s.send("thought", "t" to "Thinking it through in ${req.str("mode")} mode")
        chunks(text).forEach { s.send("text", "t" to it) }
        s.send("sources", "sources" to sourcesFor(question))
        val ctx = req["context"]?.o() ?: JsonObject(emptyMap())
        if (ctx.bool("makeFiles") == true) s.send("file", "name" to "answer.txt", "mime" to "text/plain", "data" to b64(text.toByteArray()))
        Regex("(?i)remember (that )?(.+)").find(question)?.let { m -> s.send("memory", "add" to listOf(m.groupValues[2].trim())) }
        actionFor(question)?.let { s.send("action", it) }
        val topic = question.take(40)
        s.send("followups", "questions" to listOf("Tell me more about $topic", "Give an example of $topic", "Summarise $topic in one line"))
        s.send("usage", "left" to a.left, "low" to (a.left < 20))
        s.send("done")
    }

    fun live(call: Call, a: Account) {
        a.charge(COSTS.getValue("live"), "live")
        val (question, _) = answerText(call.body)
        val s = Sse(call.ex)
        val sentences = listOf("You said: $question.", "This is the stand-in server's live voice answering.",
            "Your message had ${question.split(Regex("\\s+")).count { it.isNotBlank() }} words.")
        sentences.forEach { s.send("sentence", "t" to it) }
        actionFor(question)?.let { s.send("action", it) }
        s.send("done", "text" to sentences.joinToString(" "))
    }

    fun research(call: Call, a: Account) {
        val q = call.str("question").trim()
        if (q.isBlank()) { Sse(call.ex).send("error", "message" to "Deep Research needs a question."); return }
        a.charge(COSTS.getValue("research"), "research")
        val lang = call.str("language").ifBlank { "the app language" }
        val parts = listOf("Background of $q", "Current state of $q", "Open questions about $q")
        val s = Sse(call.ex)
        s.send("plan", "parts" to parts)
        val sources = sourcesFor(q)
        parts.forEachIndexed { i, _ ->
            s.send("step", "i" to i, "status" to "searching", "sources" to 0)
            s.send("step", "i" to i, "status" to "done", "sources" to sources.size)
        }
        s.send("sources", "sources" to sources)
        s.send("writing")
        val report = "# Research: $q\n\n" + parts.joinToString("\n\n") { "## $it\nThe stand-in server looked into \u201c$it\u201d and wrote this in $lang." }
        chunks(report, 6).forEach { s.send("text", "t" to it) }
        s.send("usage", "left" to a.left)
        s.send("done")
    }

    fun agent(call: Call, a: Account) {
        val task = call.str("task").trim()
        if (task.isBlank()) { Sse(call.ex).send("error", "message" to "The agent needs a task."); return }
        a.charge(COSTS.getValue("agent"), "agent")
        val s = Sse(call.ex)
        val steps = listOf("Search for $task", "Read the results", "Write the answer")
        s.send("plan", "steps" to steps)
        s.send("step", "kind" to "search", "t" to steps[0])
        s.send("sources", "sources" to sourcesFor(task))
        s.send("step", "kind" to "read", "t" to steps[1])
        val userName = call.str("userName").ifBlank { "you" }
        chunks("Agent result for $userName: the task \u201c$task\u201d was worked through in ${steps.size} steps " +
            "by the stand-in server (language: ${call.str("language").ifBlank { "default" }}).").forEach { s.send("text", "t" to it) }
        if (Regex("(?i)file|document|report|pdf").containsMatchIn(task)) {
            s.send("file", "name" to "agent-result.txt", "mime" to "text/plain", "data" to b64("Task: $task\n".toByteArray()))
        }
        s.send("usage", "left" to a.left)
        s.send("done")
    }

    fun computer(call: Call, a: Account) {
        val task = call.str("task").trim()
        if (task.isBlank()) { Sse(call.ex).send("error", "message" to "Tell the computer what to do."); return }
        a.charge(COSTS.getValue("agent"), "computer")
        val s = Sse(call.ex)
        s.send("step", "t" to "Opening a browser for: $task")
        s.send("shot", "jpeg" to b64(Media.jpeg(task)))
        s.send("step", "t" to "Finished: $task")
        s.send("text", "t" to "The stand-in computer went through \u201c$task\u201d in 2 steps.")
        s.send("done")
    }

    /** PDF translation: a progress event per page, each page's text, then the translated file. */
    fun translatePdf(call: Call, a: Account) {
        val pages = call.body.arr("pages").map { (it as? JsonPrimitive)?.contentOrNull.orEmpty() }
        if (pages.isEmpty()) { Sse(call.ex).send("error", "message" to "The PDF has no text to translate."); return }
        val to = call.str("to").ifBlank { "English" }
        val title = call.str("title").ifBlank { "document" }
        a.charge(COSTS.getValue("fast") * pages.size, "pdf")
        val s = Sse(call.ex)
        val out = pages.mapIndexed { i, p ->
            s.send("progress", "page" to i + 1, "pages" to pages.size, "done" to i, "total" to pages.size)
            "[$to] ${p.trim()}".also { s.send("page", "i" to i, "text" to it) }
        }
        s.send("file", "name" to "$title ($to).pdf", "mime" to "application/pdf", "data" to b64(Media.pdf("$title ($to)", out.joinToString("\n\n"))))
        s.send("usage", "left" to a.left)
        s.send("done")
    }

    fun podcast(call: Call, a: Account) {
        val source = call.str("source").trim()
        if (source.isBlank()) { Sse(call.ex).send("error", "message" to "The audio overview needs a source."); return }
        a.charge(COSTS.getValue("podcast"), "podcast")
        val minutes = call.body.int("minutes", 4)
        val title = "Overview: " + source.lineSequence().first().take(40)
        val lines = listOf(
            obj("s" to "A", "t" to "Today we talk about ${source.take(60)}."),
            obj("s" to "B", "t" to "It is ${source.length} characters long, and we have $minutes minutes."),
            obj("s" to "A", "t" to "We speak in ${call.str("language").ifBlank { "the app language" }}."),
        )
        val s = Sse(call.ex)
        s.send("script", "title" to title, "lines" to lines)
        lines.indices.forEach { s.send("progress", "done" to it, "total" to lines.size) }
        s.send("audio", "data" to b64(Media.wav(1.0, source)), "mime" to "audio/wav")
        s.send("usage", "left" to a.left)
        s.send("done")
    }

    fun musicSpec(prompt: String, lyrics: String, instrumental: Boolean, seconds: Int): JsonObject {
        val h = prompt.hashCode() and 0x7fffffff
        val words = prompt.split(Regex("\\s+")).filter { it.isNotBlank() }
        val third = maxOf(1, seconds / 3)
        return obj(
            "title" to words.take(4).joinToString(" ").ifBlank { "Untitled" }.replaceFirstChar { it.uppercase() },
            "genre" to listOf("pop", "folk", "ambient", "rock")[h % 4], "mood" to listOf("calm", "bright", "warm")[h % 3],
            "bpm" to 70 + h % 60, "key" to listOf("C major", "G major", "A minor", "D major")[h % 4],
            "vocals" to if (instrumental) "none" else "lead", "instruments" to listOf("piano", "guitar", "drums").take(1 + h % 3),
            "sections" to listOf(obj("name" to "intro", "start" to 0, "end" to third), obj("name" to "verse", "start" to third, "end" to 2 * third),
                obj("name" to "outro", "start" to 2 * third, "end" to seconds)),
            "lyrics" to if (instrumental) "" else lyrics.ifBlank { words.joinToString(" ") { it.lowercase() } },
            "seconds" to seconds, "ideas" to listOf("A song about ${prompt.take(40)}"),
        )
    }

    fun music(call: Call, a: Account) {
        val b = call.body
        val prompt = b.str("prompt").trim()
        val spec = (b["spec"] as? JsonObject) ?: musicSpec(prompt, b.str("lyrics"), b.bool("instrumental") == true, b.int("seconds", 30))
        if (prompt.isBlank() && b["spec"] !is JsonObject) { Sse(call.ex).send("error", "message" to "Describe the music first."); return }
        a.charge(COSTS.getValue("music"), "music")
        val s = Sse(call.ex)
        s.send("progress", "part" to 1, "parts" to 2)
        s.send("spec", spec)
        s.send("progress", "part" to 2, "parts" to 2)
        s.send("music", "data" to b64(Media.wav(1.5, prompt + spec.str("title"))), "mime" to "audio/wav",
            "title" to spec.str("title"), "lyrics" to spec.str("lyrics"))
        s.send("usage", "left" to a.left)
        s.send("done")
    }

    fun video(call: Call, a: Account) {
        val prompt = call.str("prompt").trim()
        if (prompt.isBlank()) { Sse(call.ex).send("error", "message" to "Describe the video first."); return }
        a.charge(COSTS.getValue("video"), "video")
        val seconds = call.body.int("seconds", 8)
        val s = Sse(call.ex)
        s.send("progress", "part" to 1, "parts" to 1)
        val from = if (call.body["image"] is JsonObject) " from your photo" else ""
        s.send("video", "data" to b64(Media.mp4(seconds, prompt)), "mime" to "video/mp4",
            "note" to "$seconds s, ${call.str("aspectRatio").ifBlank { "16:9" }}$from: $prompt")
        s.send("usage", "left" to a.left)
        s.send("done")
    }
}
