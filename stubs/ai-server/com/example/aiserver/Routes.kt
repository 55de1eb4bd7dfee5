/*
 * Stand-in for the AI server's HTTP interface: every endpoint AiApi calls (data/net/AiApi.kt and its
 * extension files), answering in the JSON, multipart and event-stream shapes the app parses. Lists
 * show what users added earlier (State). Admin endpoints answer admins only; PayPal never completes.
 */
package com.example.aiserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

object Routes {
    private val ok = obj("ok" to true, "message" to "")

    fun route(call: Call, st: State): Any? {
        val m = call.method
        val p = call.path.trimEnd('/').split('/').filter { it.isNotEmpty() }.map { java.net.URLDecoder.decode(it, "UTF-8") }
        if (p == listOf("health")) return obj("ok" to true, "models" to obj("fast" to "stand-in"))
        // Pages the app opens in a browser (PayPal, connect consent, search links): plain text.
        if (p.firstOrNull() in setOf("pay", "connect", "search", "notes", "r", "news")) return page(call)
        if (p == listOf("models", "offline.bin")) return Bytes("application/octet-stream", ByteArray(4096) { (it * 31).toByte() })
        if (p.firstOrNull() != "api") throw Refused(404, "Not found: ${call.path}")
        val a = st.caller(call)
        // Streams take their time; they touch only their own account's credits, so they run unlocked.
        if (m == "POST" && p.drop(1) in STREAMS) return api(call, st, a, m, p.drop(1))
        synchronized(st) {
            return api(call, st, a, m, p.drop(1))
        }
    }

    private fun page(call: Call) = Bytes("text/plain; charset=utf-8",
        "Stand-in page for ${call.path}. Nothing can be paid or connected here.".toByteArray())

    private fun adminOnly(a: Account) { if (!a.admin) throw Refused(403, "Admins only.", "FORBIDDEN") }

    private fun cost(mode: String) = COSTS[mode] ?: COSTS.getValue("fast")

    private fun gate(a: Account, mode: String) {
        val m = if (mode == "auto" || mode.isBlank()) "fast" else mode
        val models = planOf(a.plan).arr("models").map { (it as JsonPrimitive).content }
        if (m in COST_MODELS && m !in models) throw Refused(403, "The $m model is part of the paid plans. Open Plans to upgrade.", "PLAN")
    }

    private fun knowledgeList(docs: List<JsonObject>) = obj("docs" to docs, "max" to 20)

    private fun addDoc(docs: MutableList<JsonObject>, body: JsonObject, st: State): JsonObject {
        val name = body.str("name").ifBlank { "Document" }
        val text = body.str("text").ifBlank {
            body.str("pdf").takeIf { it.isNotBlank() }?.let { "PDF of ${runCatching { java.util.Base64.getDecoder().decode(it).size }.getOrDefault(0)} bytes" }.orEmpty()
        }
        if (text.isBlank()) throw Refused(400, "The document has no text.")
        if (docs.size >= 20) throw Refused(400, "The library is full (20 documents).")
        return obj("id" to st.id("doc"), "name" to name, "at" to System.currentTimeMillis(), "chars" to text.length,
            "passages" to (text.length + 799) / 800).also { docs += it }
    }

    private fun teamJson(t: Team, viewer: String) = obj("id" to t.id, "name" to t.name, "kind" to t.kind,
        "instructions" to t.instructions, "role" to t.members[viewer]?.str("role"), "members" to t.members.values.toList(),
        "count" to t.members.size, "code" to t.code)

    private fun team(st: State, id: String, a: Account, admin: Boolean = false): Team {
        val t = st.teams[id] ?: throw Refused(404, "This team no longer exists.")
        val role = t.members[a.email]?.str("role") ?: throw Refused(403, "You are not in this team.")
        if (admin && role != "owner" && role != "admin") throw Refused(403, "Only the team's admins can do that.")
        return t
    }

    private fun member(email: String, role: String) = obj("email" to email, "role" to role, "joined" to System.currentTimeMillis())

    private fun providers(a: Account) = listOf("google", "github").map {
        obj("id" to it, "ready" to true, "connected" to (it in a.connected), "account" to a.connected[it].orEmpty(),
            "plugins" to PLUGINS.filter { p -> p.str("provider") == it }.map { p -> p.str("id") })
    }

    private fun storeGem(g: JsonObject, a: Account) = JsonObject(g + ("mine" to JsonPrimitive(g.str("by") == a.email || g.str("owner") == a.email)))

    @Suppress("CyclomaticComplexMethod")
    private fun api(call: Call, st: State, a: Account, m: String, p: List<String>): Any? {
        val b = call.body
        return when {
            // ── streams ──
            m == "POST" && p == listOf("chat") -> { val mode = b.str("mode"); gate(a, mode); Streams.chat(call, a, cost(mode)) }
            m == "POST" && p == listOf("live") -> Streams.live(call, a)
            m == "POST" && p == listOf("research") -> Streams.research(call, a)
            m == "POST" && p == listOf("agent") -> Streams.agent(call, a)
            m == "POST" && p == listOf("agent", "computer") -> Streams.computer(call, a)
            m == "POST" && p == listOf("pdf", "translate") -> Streams.translatePdf(call, a)
            m == "POST" && p == listOf("studio", "podcast") -> Streams.podcast(call, a)
            m == "POST" && p == listOf("studio", "music") -> Streams.music(call, a)
            m == "POST" && p == listOf("studio", "video") -> Streams.video(call, a)

            // ── studio and media ──
            m == "POST" && p == listOf("studio", "music", "plan") ->
                obj("spec" to Streams.musicSpec(b.str("prompt"), b.str("lyrics"), b.bool("instrumental") == true, b.int("seconds", 120)))
            m == "POST" && p == listOf("studio", "canvas") -> {
                a.charge(COSTS.getValue("fast"), "canvas")
                obj("text" to Text.canvas(b.str("doc"), b.str("instruction"), (b["selection"] as? JsonPrimitive)?.contentOrNull, b.str("language")))
            }
            m == "POST" && p == listOf("studio", "interpret") -> {
                a.charge(COSTS.getValue("voice"), "interpret")
                val heard = b.str("text").ifBlank {
                    val audio = b["audio"] as? JsonObject
                    "(${audio?.str("data")?.length?.times(3)?.div(4) ?: 0} bytes of ${audio?.str("mimeType") ?: "audio"})"
                }
                obj("heard" to heard, "from" to "a", "text" to "[${b.str("b")}] $heard")
            }
            m == "POST" && p == listOf("image") -> {
                a.charge(COSTS.getValue("image"), "image")
                val prompt = b.str("prompt")
                val from = if (b["image"] is JsonObject) " from your photo" else ""
                obj("images" to listOf(obj("mimeType" to "image/png", "data" to b64(Media.png(prompt, 32, 32)))),
                    "text" to "Image for \u201c$prompt\u201d$from (${b.str("aspectRatio").ifBlank { "1:1" }}).")
            }
            m == "POST" && p == listOf("tts") -> {
                val text = b.str("text")
                Bytes("audio/wav", Media.wav(0.05 * text.length + 0.2, text + b.str("voice")))
            }
            m == "POST" && p == listOf("transcribe") -> {
                val parts = Multipart.parse(call)
                val audio = parts["file"]?.data ?: throw Refused(400, "No audio was sent.")
                a.charge(COSTS.getValue("voice"), "transcribe")
                val seconds = (audio.size - 44).coerceAtLeast(0) / 32000.0
                obj("text" to "(stand-in transcript: ${String.format("%.1f", seconds)} s of audio in ${parts["language"]?.text ?: "auto"}" +
                    (parts["context"]?.text?.let { ", after \u201c${it.take(40)}\u201d" } ?: "") + ")")
            }
            m == "POST" && p == listOf("bible", "study") -> {
                val ref = "${b.str("book")} ${b.int("chapter")}:${b.int("verse")}"
                val key = "$ref/${b.str("version")}/${b.str("language")}"
                val cached = key in a.studies
                if (!cached) { a.charge(COSTS.getValue("fast"), "bible study"); a.studies += key }
                obj("study" to Text.study(ref, b.str("version"), b.str("language")), "cached" to cached)
            }
            m == "GET" && p == listOf("discover") -> obj("stories" to Text.stories(call.query["category"].orEmpty(), call.query["lang"].orEmpty()))

            // ── answers ──
            m == "POST" && p == listOf("app", "sources") -> obj("sources" to b.arr("urls").map { (it as JsonPrimitive).content }.map { url ->
                val host = url.substringAfter("://").substringBefore('/')
                obj("url" to url, "site" to host, "title" to "Page on $host", "snippet" to "About \u201c${b.str("query")}\u201d, from $url", "image" to null, "icon" to "")
            }, "images" to emptyList<Any>())
            m == "POST" && p == listOf("export") -> Text.export(b.str("text"), b.str("format"), b.str("title"))
            m == "POST" && p == listOf("dataset", "correction") -> { st.corrections += b; ok }
            m == "POST" && p == listOf("apk") -> {
                a.charge(COSTS.getValue("app"), "app")
                val id = st.id("apk")
                val name = b.str("title").ifBlank { b.str("text").split(Regex("\\s+")).take(3).joinToString(" ") }.ifBlank { "App" }
                st.apks[id] = obj("id" to id, "appName" to name, "text" to b.str("text"))
                obj("id" to id, "appName" to name)
            }
            m == "GET" && p.size == 2 && p[0] == "apk" -> {
                val job = st.apks[p[1]] ?: throw Refused(404, "No such build.")
                val polls = (st.apkPolls[p[1]] ?: 0) + 1
                st.apkPolls[p[1]] = polls
                if (polls < 2) obj("state" to "building", "message" to "Building ${job.str("appName")}", "log" to "compiling", "size" to 0)
                else obj("state" to "done", "message" to "Built ${job.str("appName")}", "log" to "done", "size" to Text.apk(job).size)
            }
            m == "GET" && p.size == 3 && p[0] == "apk" && p[2] == "file" ->
                Bytes("application/vnd.android.package-archive", Text.apk(st.apks[p[1]] ?: throw Refused(404, "No such build.")))

            // ── credits, plans, pay ──
            m == "GET" && p == listOf("app", "credits") -> st.credits(a)
            m == "GET" && p == listOf("app", "me") -> obj("admin" to a.admin, "email" to a.email)
            m == "POST" && p == listOf("app", "referral") -> {
                val code = b.str("code").trim().uppercase()
                val owner = st.accounts.values.firstOrNull { it.referralCode == code } ?: throw Refused(404, "This referral code does not exist.")
                if (owner === a) throw Refused(400, "You can't use your own code.")
                if (a.joinedWith.isNotEmpty()) throw Refused(400, "You already used a referral code.")
                a.joinedWith = code
                a.give(State.REFERRAL_BONUS, "referral bonus")
                owner.friends++
                owner.give(State.REFERRAL_REWARD, "referral reward")
                st.credits(a)
            }
            m == "POST" && p.size == 3 && p[0] == "pay" && p[1] == "paypal" && p[2] in setOf("create", "subscribe") -> {
                val item = b.str("item")
                if (PLANS.none { it.str("id") == item } && PACKS.none { it.str("id") == item }) throw Refused(400, "Unknown item: $item")
                val id = st.id("PAYPAL-")
                st.orders += obj("id" to id, "item" to item, "email" to a.email, "status" to "CREATED")
                obj("id" to id, "url" to "https://chat-server.example/pay/paypal/$id")
            }
            m == "POST" && p == listOf("pay", "paypal", "unsubscribe") -> obj("ok" to false, "message" to "There is no PayPal subscription to cancel.")
            m == "POST" && p == listOf("pay", "local", "claim") -> {
                val item = b.str("item")
                val what = PLANS.firstOrNull { it.str("id") == item } ?: PACKS.firstOrNull { it.str("id") == item }
                    ?: throw Refused(400, "Unknown item: $item")
                if (b.str("ref").isBlank()) throw Refused(400, "Add the payment's reference number.")
                val claim = obj("id" to st.id("claim"), "wallet" to b.str("wallet"), "name" to what.str("name"),
                    "amount" to what["price"], "currency" to "USD", "status" to "pending", "at" to System.currentTimeMillis(),
                    "email" to a.email, "ref" to b.str("ref"), "item" to item)
                st.claims[claim.str("id")] = claim
                obj("claim" to claim)
            }
            m == "GET" && p == listOf("pay", "local", "claims") -> obj("claims" to st.claims.values.filter { it.str("email") == a.email }.reversed())

            // ── admin ──
            p.size >= 2 && p[0] == "app" && p[1] == "admin" -> { adminOnly(a); Admin.route(call, st, a, m, p.drop(2)) }

            // ── knowledge ──
            m == "GET" && p == listOf("knowledge") -> knowledgeList(a.knowledge)
            m == "POST" && p == listOf("knowledge") -> { addDoc(a.knowledge, b, st); knowledgeList(a.knowledge) }
            m == "DELETE" && p.size == 2 && p[0] == "knowledge" -> {
                if (!a.knowledge.removeIf { it.str("id") == p[1] }) throw Refused(404, "That document is already gone.")
                knowledgeList(a.knowledge)
            }

            // ── teams ──
            m == "GET" && p == listOf("teams") -> obj("teams" to st.teams.values.filter { a.email in it.members }.map { teamJson(it, a.email) })
            m == "POST" && p == listOf("teams") -> {
                val name = b.str("name").trim().ifBlank { throw Refused(400, "Give the team a name.") }
                val t = Team(st.id("team"), name, b.str("kind").ifBlank { "team" }, st.id("T"))
                t.members[a.email] = member(a.email, "owner")
                st.teams[t.id] = t
                obj("team" to teamJson(t, a.email))
            }
            m == "POST" && p == listOf("teams", "join") -> {
                val t = st.teams.values.firstOrNull { it.code.equals(b.str("code").trim(), true) } ?: throw Refused(404, "No team has this code.")
                t.members.getOrPut(a.email) { member(a.email, "member") }
                obj("team" to teamJson(t, a.email))
            }
            p.size >= 2 && p[0] == "teams" -> teams(call, st, a, m, p[1], p.drop(2))

            // ── store ──
            m == "GET" && p == listOf("store") -> {
                val q = call.query["q"].orEmpty().lowercase()
                val cat = call.query["category"].orEmpty()
                var gems = st.store.values.filter { (cat.isEmpty() || it.str("category") == cat) &&
                    (q.isEmpty() || it.str("name").lowercase().contains(q) || it.str("tagline").lowercase().contains(q)) }
                gems = when (call.query["sort"]) { "new" -> gems.sortedByDescending { it.str("created").toLongOrNull() ?: 0L }; else -> gems.sortedByDescending { it.int("uses") + it.int("likes") } }
                obj("gems" to gems.map { storeGem(it, a) }, "categories" to st.store.values.map { it.str("category") }.distinct().sorted())
            }
            m == "POST" && p == listOf("store") -> {
                if (b.str("name").isBlank() || b.str("instructions").isBlank()) throw Refused(400, "A shared gem needs a name and instructions.")
                val g = JsonObject(b + mapOf("id" to JsonPrimitive(st.id("gem")), "uses" to JsonPrimitive(0), "likes" to JsonPrimitive(0),
                    "created" to JsonPrimitive(System.currentTimeMillis()), "owner" to JsonPrimitive(a.email)))
                st.store[g.str("id")] = g
                obj("gem" to storeGem(g, a))
            }
            m == "DELETE" && p.size == 2 && p[0] == "store" -> {
                val g = st.store[p[1]] ?: throw Refused(404, "That gem is gone.")
                if (g.str("owner") != a.email && !a.admin) throw Refused(403, "Only its author can remove this gem.")
                st.store.remove(p[1]); ok
            }
            m == "POST" && p.size == 3 && p[0] == "store" -> {
                val g = st.store[p[1]] ?: throw Refused(404, "That gem is gone.")
                val field = when (p[2]) { "use" -> "uses"; "like" -> "likes"; "unlike" -> "likes"; else -> null }
                if (field != null) st.store[p[1]] = JsonObject(g + (field to JsonPrimitive(maxOf(0, g.int(field) + if (p[2] == "unlike") -1 else 1))))
                obj("ok" to true, "message" to p[2])
            }

            // ── MCP ──
            m == "GET" && p == listOf("mcp") -> obj("servers" to a.mcp, "allowed" to (a.plan != "free"))
            m == "POST" && p == listOf("mcp") -> {
                if (a.plan == "free") throw Refused(403, "MCP servers are part of the paid plans. Open Plans to upgrade.", "PLAN")
                val url = b.str("url").trim()
                if (!url.startsWith("https://")) throw Refused(400, "The server URL must start with https://")
                val s = obj("id" to st.id("mcp"), "name" to b.str("name").ifBlank { url.substringAfter("://").substringBefore('/') }, "url" to url,
                    "on" to true, "hasToken" to b.str("token").isNotBlank(), "tools" to Text.mcpTools(url))
                a.mcp += s
                obj("server" to s)
            }
            p.size == 3 && p[0] == "mcp" && m == "POST" -> {
                val i = a.mcp.indexOfFirst { it.str("id") == p[1] }.takeIf { it >= 0 } ?: throw Refused(404, "That server is gone.")
                val s = a.mcp[i]
                a.mcp[i] = when (p[2]) {
                    "toggle" -> JsonObject(s + ("on" to JsonPrimitive(s.bool("on") != true)))
                    else -> JsonObject(s + ("tools" to el(Text.mcpTools(s.str("url")))))
                }
                obj("server" to a.mcp[i])
            }
            m == "DELETE" && p.size == 2 && p[0] == "mcp" -> { a.mcp.removeIf { it.str("id") == p[1] }; ok }

            // ── plugins and connectors ──
            m == "GET" && p == listOf("plugins") -> obj("plugins" to PLUGINS.map { JsonObject(it - "provider") })
            m == "GET" && p == listOf("connect") -> obj("providers" to providers(a))
            m == "POST" && p.size == 3 && p[0] == "connect" && p[2] == "start" -> {
                // The consent page is the provider's; here connecting succeeds at once for the caller's own account.
                a.connected[p[1]] = a.email
                obj("url" to "https://chat-server.example/connect/${p[1]}?done=1")
            }
            m == "DELETE" && p.size == 2 && p[0] == "connect" -> { a.connected.remove(p[1]); obj("providers" to providers(a)) }

            // ── tasks ──
            m == "GET" && p == listOf("tasks") -> obj("tasks" to a.tasks)
            m == "PUT" && p == listOf("tasks") -> {
                a.tasks = b.arr("tasks").map { t -> val o = t.o(); if (o.str("id").isBlank()) JsonObject(o + ("id" to JsonPrimitive(st.id("task")))) else o }
                obj("tasks" to a.tasks)
            }
            m == "POST" && p == listOf("tasks", "run-due") -> {
                val due = a.tasks.filter { it.bool("on") != false && ((it["last"] as? JsonObject)?.get("at") as? JsonPrimitive)?.contentOrNull?.toLongOrNull()?.let { at -> System.currentTimeMillis() - at > 3_600_000 } ?: true }
                obj("results" to due.map { t -> runTask(a, t, b.str("language")).let { JsonObject(it + mapOf("id" to JsonPrimitive(t.str("id")), "title" to JsonPrimitive(t.str("title")))) } })
            }
            m == "POST" && p.size == 3 && p[0] == "tasks" && p[2] == "run" -> {
                val t = a.tasks.firstOrNull { it.str("id") == p[1] } ?: throw Refused(404, "Save the task first.")
                obj("result" to runTask(a, t, b.str("language")))
            }

            // ── messengers ──
            m == "GET" && p == listOf("telegram") -> obj("ready" to true, "bot" to "zolai_stand_in_bot")
            m == "POST" && p == listOf("telegram", "link") -> {
                val code = st.id("TG"); st.links[code] = a.email
                obj("code" to code, "bot" to "zolai_stand_in_bot", "url" to "https://t.me/zolai_stand_in_bot?start=$code")
            }
            m == "GET" && p == listOf("telegram", "viber") -> obj("ready" to true, "uri" to "zolaistandin")
            m == "POST" && p == listOf("telegram", "viber", "link") -> {
                val code = st.id("VB"); st.links[code] = a.email
                obj("code" to code, "url" to "https://chats.viber.com/zolaistandin?context=$code")
            }

            // ── voice dataset ──
            m == "GET" && p == listOf("dataset", "prompt") -> {
                val skip = call.query["skip"].orEmpty().split(',').toSet() + a.seenPrompts
                val next = Text.PROMPTS.firstOrNull { it.str("id") !in skip }
                obj("prompt" to next, "ready" to true, "total" to a.donations.size)
            }
            m == "POST" && p == listOf("dataset", "voice") -> {
                val parts = Multipart.parse(call)
                val wav = parts["file"]?.data ?: throw Refused(400, "No recording was sent.")
                if (parts["consent"]?.text != "yes") throw Refused(400, "Consent is needed to keep a recording.")
                val id = parts["promptId"]?.text.orEmpty()
                a.seenPrompts += id
                a.donations += obj("promptId" to id, "text" to parts["text"]?.text.orEmpty(), "bytes" to wav.size, "at" to System.currentTimeMillis())
                ok
            }

            // ── app ──
            m == "GET" && p == listOf("app", "latest") -> LATEST
            m == "POST" && p == listOf("app", "report") -> { st.reports += JsonObject(b + ("email" to JsonPrimitive(a.email))); ok }
            m == "POST" && p == listOf("app", "crash") -> { st.crashes += b; ok }
            m == "GET" && p == listOf("app", "offline-model") -> obj("url" to "https://chat-server.example/models/offline.bin", "name" to "Stand-in offline model", "sizeMb" to 1)

            // ── push and sync ──
            p == listOf("me", "push") && m == "POST" -> { a.pushTokens += b.str("token"); ok }
            p == listOf("me", "push") && m == "DELETE" -> { a.pushTokens -= b.str("token"); ok }
            m == "PUT" && p == listOf("me", "sync") -> { a.syncOn = b.bool("on") == true; syncIndex(a) }
            m == "PUT" && p == listOf("me", "memory") -> {
                a.memory = b.arr("items").mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                a.memoryUpdated = System.currentTimeMillis()
                syncIndex(a)
            }
            p.size == 3 && p[0] == "me" && p[1] == "chats" -> when (m) {
                "PUT" -> { a.chats[p[2]] = JsonObject(b + ("id" to JsonPrimitive(p[2]))); syncIndex(a) }
                "GET" -> a.chats[p[2]] ?: throw Refused(404, "This chat is not in the cloud.")
                "DELETE" -> { a.chats.remove(p[2]); syncIndex(a) }
                else -> throw Refused(405, "Method not allowed.")
            }
            else -> throw Refused(404, "") // the app words an unknown endpoint itself
        }
    }

    private fun syncIndex(a: Account) = obj("on" to a.syncOn, "memory" to a.memory, "memoryUpdated" to a.memoryUpdated,
        "chats" to a.chats.values.map { obj("id" to it.str("id"), "title" to it.str("title"), "updated" to (it["updated"] ?: 0), "deleted" to false) })

    /** Runs a task and keeps its result as the task's last run. */
    private fun runTask(a: Account, t: JsonObject, language: String): JsonObject {
        a.charge(COSTS.getValue("fast"), "task")
        val prompt = t.str("prompt").ifBlank { t.str("title") }
        return obj("at" to System.currentTimeMillis(), "text" to "Task \u201c${t.str("title")}\u201d ran: $prompt (in ${language.ifBlank { "default language" }}).",
            // A task without an alert condition always reports; one with a condition reports that it held.
            "sources" to Streams.sourcesFor(prompt), "alert" to if (t.str("when").isBlank()) null else true)
            .also { r -> a.tasks = a.tasks.map { if (it.str("id") == t.str("id")) JsonObject(it + ("last" to r)) else it } }
    }

    private fun teams(call: Call, st: State, a: Account, m: String, id: String, rest: List<String>): Any? {
        val b = call.body
        return when {
            m == "PUT" && rest.isEmpty() -> team(st, id, a, admin = true).let { it.instructions = b.str("instructions"); obj("team" to teamJson(it, a.email)) }
            m == "DELETE" && rest.isEmpty() -> {
                val t = team(st, id, a)
                if (t.members[a.email]?.str("role") != "owner") throw Refused(403, "Only the owner can delete the team.")
                st.teams.remove(id); ok
            }
            m == "POST" && rest == listOf("invite") -> team(st, id, a, admin = true).let { obj("code" to it.code, "team" to teamJson(it, a.email)) }
            m == "POST" && rest == listOf("give") -> {
                val t = team(st, id, a, admin = true)
                val to = b.str("email").trim().lowercase()
                val n = b.int("credits")
                if (to !in t.members) throw Refused(404, "$to is not in this team.")
                if (n <= 0) throw Refused(400, "Give at least one credit.")
                a.charge(n, "given to $to")
                st.account(to).give(n, "from ${a.email}")
                obj("ok" to true, "message" to "Gave $n credits to $to.")
            }
            m == "POST" && rest == listOf("role") -> {
                val t = team(st, id, a, admin = true)
                val who = b.str("email").trim().lowercase()
                val cur = t.members[who] ?: throw Refused(404, "$who is not in this team.")
                if (cur.str("role") == "owner") throw Refused(400, "The owner's role can't change.")
                t.members[who] = JsonObject(cur + ("role" to JsonPrimitive(b.str("role").ifBlank { "member" })))
                obj("team" to teamJson(t, a.email))
            }
            m == "DELETE" && rest.size == 2 && rest[0] == "members" -> {
                val who = rest[1].trim().lowercase()
                val t = team(st, id, a, admin = who != a.email)
                if (t.members[who]?.str("role") == "owner") throw Refused(400, "The owner can't leave; delete the team instead.")
                t.members.remove(who); ok
            }
            m == "GET" && rest == listOf("knowledge") -> knowledgeList(team(st, id, a).knowledge)
            m == "POST" && rest == listOf("knowledge") -> team(st, id, a, admin = true).let { addDoc(it.knowledge, b, st); knowledgeList(it.knowledge) }
            m == "DELETE" && rest.size == 2 && rest[0] == "knowledge" -> team(st, id, a, admin = true).let { t ->
                t.knowledge.removeIf { it.str("id") == rest[1] }; knowledgeList(t.knowledge) }
            rest == listOf("chat") -> {
                val t = team(st, id, a)
                if (m == "POST") {
                    val text = b.str("text").trim().ifBlank { throw Refused(400, "Write a message first.") }
                    t.messages += obj("at" to System.currentTimeMillis(), "by" to a.email, "name" to a.email.substringBefore('@'), "text" to text, "ai" to false)
                    if (b.bool("ask") == true) {
                        a.charge(COSTS.getValue("fast"), "team chat")
                        t.messages += obj("at" to System.currentTimeMillis(), "by" to "ai", "name" to "Zolai GPT", "ai" to true,
                            "text" to "For ${t.name}: you asked \u201c$text\u201d. " + (if (t.instructions.isNotBlank()) "Team instructions: ${t.instructions.take(80)}. " else "") +
                                "The team library has ${t.knowledge.size} document(s).")
                    }
                }
                obj("messages" to t.messages.takeLast(100).map { JsonObject(it + ("mine" to JsonPrimitive(it.str("by") == a.email))) })
            }
            else -> throw Refused(404, "") // the app words an unknown endpoint itself
        }
    }

    private val COST_MODELS = setOf("fast", "thinking", "pro", "gpt")
    private val STREAMS = setOf(listOf("chat"), listOf("live"), listOf("research"), listOf("agent"), listOf("agent", "computer"),
        listOf("pdf", "translate"), listOf("studio", "podcast"), listOf("studio", "music"), listOf("studio", "video"))

    /** The newest app build the stand-in offers: none newer than the installed one unless a test sets it. */
    @Volatile var LATEST: JsonObject = obj("versionName" to "", "versionCode" to 0, "url" to "", "notes" to "", "minVersionCode" to 0)

    val PLUGINS = listOf(
        obj("id" to "web", "name" to "Web search", "blurb" to "Searches the web for answers", "kind" to "app", "category" to "Search", "color" to "#1A73E8", "mark" to "W", "popular" to true),
        obj("id" to "maps", "name" to "Maps", "blurb" to "Places and directions", "kind" to "app", "category" to "Travel", "color" to "#34A853", "mark" to "M"),
        obj("id" to "gmail", "name" to "Gmail", "blurb" to "Reads and drafts e-mail", "kind" to "account", "category" to "Work", "color" to "#EA4335", "mark" to "G", "provider" to "google"),
        obj("id" to "github", "name" to "GitHub", "blurb" to "Repositories and issues", "kind" to "account", "category" to "Code", "color" to "#24292E", "mark" to "GH", "provider" to "github", "isNew" to true),
    )
}

/** Minimal multipart/form-data reader for the upload endpoints. */
object Multipart {
    class Part(val data: ByteArray) { val text: String get() = String(data, Charsets.UTF_8) }

    fun parse(call: Call): Map<String, Part> {
        val type = call.ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty { throw Refused(400, "Expected a multipart upload.") }
        val raw = String(call.bytes, Charsets.ISO_8859_1)
        return raw.split("--$boundary").mapNotNull { chunk ->
            val head = chunk.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to Part(chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}
