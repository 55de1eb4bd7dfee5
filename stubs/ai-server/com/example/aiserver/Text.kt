/*
 * Stand-in for the AI server's one-shot writers (canvas edits, Bible studies, Explore stories,
 * exports, APK builds, MCP tool listings) and for its admin endpoints: each result is derived from
 * the request and the stand-in's stored data.
 */
package com.example.aiserver

import java.net.URLEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object Text {
    /** Applies the instruction to the selection (or the whole document) in the simple ways a stand-in can. */
    fun canvas(doc: String, instruction: String, selection: String?, language: String): String {
        val target = selection?.takeIf { it.isNotEmpty() && doc.contains(it) } ?: doc
        val i = instruction.lowercase()
        val edited = when {
            "upper" in i || "capital" in i -> target.uppercase()
            "lower" in i -> target.lowercase()
            "short" in i || "summar" in i -> target.split(Regex("(?<=[.!?])\\s+")).first()
            "title" in i -> "# ${instruction.substringAfter(' ', instruction)}\n\n$target"
            else -> "$target\n\n(${instruction.trim()}${if (language.isNotBlank()) ", $language" else ""})"
        }
        return if (target === doc) edited else doc.replace(target, edited)
    }

    fun study(ref: String, version: String, language: String) = obj(
        "summary" to "A study of $ref ($version) written in ${language.ifBlank { "English" }} by the stand-in server.",
        "context" to "$ref sits in its chapter's setting; read the verses around it.",
        "meaning" to "What $ref says, restated plainly.",
        "words" to listOf(obj("word" to ref.substringBefore(' '), "original" to "", "transliteration" to "", "meaning" to "the book this verse is in")),
        "crossRefs" to listOf(obj("ref" to ref.substringBefore(':') + ":1", "why" to "the start of the same chapter")),
        "application" to "Think about how $ref applies today.",
        "prayer" to "A short prayer on $ref.",
    )

    fun stories(category: String, lang: String): List<JsonObject> = (1..3).map { n ->
        val topic = category.ifBlank { "foryou" }
        obj("title" to "$topic story $n", "summary" to "Story $n of the stand-in's \u201c$topic\u201d feed, in ${lang.ifBlank { "English" }}.",
            "source" to "chat-server.example", "url" to "https://chat-server.example/news/${URLEncoder.encode(topic, "UTF-8")}/$n",
            "when" to "$n hours ago", "image" to null)
    }

    private val MIME = mapOf("pdf" to "application/pdf", "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "txt" to "text/plain", "md" to "text/markdown", "html" to "text/html", "csv" to "text/csv")

    fun export(text: String, format: String, title: String): JsonObject {
        val f = format.lowercase().ifBlank { "pdf" }
        val name = title.ifBlank { "Zolai GPT" }
        val data = when (f) {
            "pdf" -> Media.pdf(name, text)
            "docx" -> Media.docx(text)
            "html" -> "<html><body><h1>$name</h1><pre>$text</pre></body></html>".toByteArray()
            "csv" -> text.lines().joinToString("\n") { it.split(Regex("\\s*\\|\\s*")).joinToString(",") }.toByteArray()
            "txt", "md" -> text.toByteArray()
            else -> throw Refused(400, "The stand-in server can't make .$f files.")
        }
        return obj("name" to "$name.$f", "mime" to MIME[f], "size" to data.size, "data" to b64(data))
    }

    /** The "APK" of a build: a zip with a manifest and the app's page made from the request. */
    fun apk(job: JsonObject): ByteArray = Media.zip(mapOf(
        "AndroidManifest.xml" to "<manifest package=\"app.standin.${job.str("id")}\" label=\"${job.str("appName")}\"/>".toByteArray(),
        "assets/index.html" to "<html><body><h1>${job.str("appName")}</h1><p>${job.str("text")}</p></body></html>".toByteArray(),
    ))

    fun mcpTools(url: String): List<JsonObject> {
        val host = url.substringAfter("://").substringBefore('/').substringBefore(':')
        return listOf(obj("name" to "search_$host".replace('.', '_'), "description" to "Search $host"),
            obj("name" to "fetch", "description" to "Fetch a page from $host"))
    }

    /** The stand-in's voice dataset: sentences to read aloud. */
    val PROMPTS = listOf(
        obj("id" to "p1", "text" to "Ka min Zolai hi.", "topic" to "greetings"),
        obj("id" to "p2", "text" to "Tuni ni hoih mahmah hi.", "topic" to "weather"),
        obj("id" to "p3", "text" to "Lai sim ding ka deih hi.", "topic" to "reading"),
        obj("id" to "p4", "text" to "Inn ah ka paikik ding hi.", "topic" to "home"),
    )
}

object Admin {
    fun route(call: Call, st: State, a: Account, m: String, p: List<String>): Any? {
        val b = call.body
        return when {
            m == "GET" && p == listOf("stats") -> {
                val paid = st.accounts.values.flatMap { it.payments }
                obj("users" to obj("total" to st.accounts.size, "today" to st.accounts.size, "week" to st.accounts.size, "month" to st.accounts.size),
                    "revenue" to obj(), "bestSellers" to paid.groupingBy { it.str("name") }.eachCount().map { (n, c) -> obj("name" to n, "count" to c) },
                    "payers" to st.accounts.values.count { it.payments.isNotEmpty() }, "recent" to paid.takeLast(10),
                    "ai" to obj("calls" to st.accounts.values.sumOf { it.requests }),
                    "crashes" to obj("today" to st.crashes.size, "week" to st.crashes.size,
                        "top" to st.crashes.groupingBy { it.str("stack").lineSequence().firstOrNull().orEmpty() }.eachCount()
                            .map { (sig, n) -> obj("signature" to sig, "version" to "", "count" to n) }))
            }
            m == "GET" && p == listOf("usage") -> obj("requests" to st.accounts.values.sumOf { it.requests }, "errors" to st.errors.size,
                "activeLastHour" to st.accounts.size,
                "busiest" to st.accounts.values.sortedByDescending { it.requests }.take(5).map { obj("email" to it.email, "lastHour" to it.requests) },
                "blocked" to st.accounts.values.filter { it.blocked }.map { it.email })
            m == "GET" && p == listOf("claims") -> obj("claims" to st.claims.values.filter { c ->
                call.query["status"].let { it.isNullOrEmpty() || c.str("status") == it } })
            m == "POST" && p.size == 2 && p[0] == "claims" -> {
                val c = st.claims[p[1]] ?: throw Refused(404, "No such claim.")
                if (c.str("status") != "pending") throw Refused(400, "This claim was already ${c.str("status")}.")
                val approve = b.bool("approve") == true
                st.claims[p[1]] = JsonObject(c + ("status" to JsonPrimitive(if (approve) "approved" else "rejected")))
                if (approve) {
                    val who = st.account(c.str("email"))
                    val item = c.str("item")
                    PACKS.firstOrNull { it.str("id") == item }?.let { who.give(it.int("credits"), "pack ${it.str("name")}") }
                        ?: who.upgrade(item, "plan ${planOf(item).str("name")}")
                    who.payments += obj("at" to System.currentTimeMillis(), "item" to item, "name" to c.str("name"), "amount" to c["amount"],
                        "currency" to "USD", "via" to c.str("wallet"), "ref" to c.str("ref"))
                }
                obj("ok" to true, "message" to if (approve) "Approved." else "Rejected.")
            }
            m == "POST" && p == listOf("block") -> { st.account(b.str("email")).blocked = b.bool("on") == true; obj("ok" to true, "message" to "") }
            m == "GET" && p == listOf("credits") -> {
                val email = call.query["email"].orEmpty().trim()
                if (email.isBlank() || email.lowercase() !in st.accounts) throw Refused(404, "No account with that e-mail.")
                st.credits(st.account(email))
            }
            m == "POST" && p == listOf("credits") -> {
                val who = st.account(b.str("email").ifBlank { throw Refused(400, "Which account?") })
                b.str("plan").takeIf { it.isNotBlank() }?.let { who.upgrade(it, "granted by ${a.email}") }
                b.int("credits").takeIf { it != 0 }?.let { who.give(it, b.str("note").ifBlank { "granted by ${a.email}" }) }
                st.credits(who)
            }
            else -> throw Refused(404, "")
        }
    }
}
