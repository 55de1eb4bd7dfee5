/*
 * Stand-in for the AI server's storage: what users add (knowledge, teams, tasks, MCP servers,
 * connected accounts, store gems, payment claims, referrals, synced chats and memory, push tokens,
 * voice donations, reports) kept in memory for the life of the test JVM, and each account's plan and
 * credits.
 */
package com.example.aiserver

import java.util.Base64
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/** The plans the stand-in sells: id, name, price, credits, days, models. The free plan is every account's start. */
val PLANS = listOf(
    obj("id" to "free", "name" to "Free", "price" to 0.0, "credits" to 100, "days" to 0, "models" to listOf("fast")),
    obj("id" to "fast", "name" to "Fast", "price" to 5.0, "credits" to 2000, "days" to 30, "models" to listOf("fast", "thinking")),
    obj("id" to "pro", "name" to "Pro", "price" to 15.0, "credits" to 7000, "days" to 30, "models" to listOf("fast", "thinking", "pro", "gpt")),
    obj("id" to "ultra", "name" to "Ultra", "price" to 25.0, "credits" to 15000, "days" to 30, "models" to listOf("fast", "thinking", "pro", "gpt")),
)
val PACKS = listOf(obj("id" to "topup", "name" to "Top-up", "price" to 3.0, "credits" to 1000))
val COSTS = mapOf("free" to 1, "fast" to 3, "auto" to 3, "thinking" to 8, "pro" to 15, "gpt" to 20, "live" to 2,
    "image" to 10, "voice" to 2, "app" to 30, "research" to 15, "agent" to 15, "music" to 20, "video" to 40, "podcast" to 10)

fun planOf(id: String): JsonObject = PLANS.firstOrNull { it.str("id") == id } ?: PLANS[0]

class Account(val email: String) {
    var plan = "free"
    var admin = false
    var blocked = false
    /** Whether the credits answer turns ads on (only tests set it). */
    var ads = false
    var balance = planOf("free").int("credits")
    var extra = 0
    var used = 0
    val history = mutableListOf<JsonObject>()
    val payments = mutableListOf<JsonObject>()
    val referralCode = "Z" + Integer.toHexString(email.hashCode()).uppercase().padStart(8, '0').take(6)
    var joinedWith = ""
    var friends = 0
    val knowledge = mutableListOf<JsonObject>()
    val knowledgeText = mutableMapOf<String, String>()
    var tasks: List<JsonObject> = emptyList()
    val mcp = mutableListOf<JsonObject>()
    val connected = mutableMapOf<String, String>()
    val pushTokens = mutableSetOf<String>()
    var syncOn = false
    var memory: List<String> = emptyList()
    var memoryUpdated = 0L
    val chats = linkedMapOf<String, JsonObject>()
    val donations = mutableListOf<JsonObject>()
    val seenPrompts = mutableSetOf<String>()
    val studies = mutableSetOf<String>()
    var requests = 0
    val left: Int get() = balance + extra

    /** Takes [cost] credits for [what]; an account without enough is refused the way the app's out-of-credits path reads. */
    @Synchronized
    fun charge(cost: Int, what: String) {
        if (blocked) throw Refused(403, "This account is blocked.", "BLOCKED")
        if (left < cost) throw Refused(402, "You have used your credits. Open Plans to get more.", "NO_CREDITS")
        val fromBalance = minOf(balance, cost)
        balance -= fromBalance
        extra -= cost - fromBalance
        used += cost
        history += obj("at" to System.currentTimeMillis(), "delta" to -cost, "what" to what)
    }

    @Synchronized
    fun give(credits: Int, what: String) {
        extra += credits
        history += obj("at" to System.currentTimeMillis(), "delta" to credits, "what" to what)
    }

    /** Puts the account on [planId] with that plan's credits. */
    fun upgrade(planId: String, what: String) {
        plan = planOf(planId).str("id")
        balance = planOf(plan).int("credits")
        history += obj("at" to System.currentTimeMillis(), "delta" to balance, "what" to what)
    }
}

class Team(val id: String, var name: String, val kind: String, val code: String) {
    var instructions = ""
    val members = linkedMapOf<String, JsonObject>() // email -> {email, role, joined}
    val messages = mutableListOf<JsonObject>()
    val knowledge = mutableListOf<JsonObject>()
}

class State {
    private val ids = AtomicLong(1000)
    fun id(prefix: String) = prefix + ids.incrementAndGet()

    val accounts = linkedMapOf<String, Account>()
    val teams = linkedMapOf<String, Team>()
    val store = linkedMapOf<String, JsonObject>()
    val claims = linkedMapOf<String, JsonObject>()
    val reports = mutableListOf<JsonObject>()
    val crashes = mutableListOf<JsonObject>()
    val corrections = mutableListOf<JsonObject>()
    val apks = mutableMapOf<String, JsonObject>()
    val apkPolls = mutableMapOf<String, Int>()
    val orders = mutableListOf<JsonObject>()
    val links = mutableMapOf<String, String>()
    val errors = mutableListOf<JsonObject>()

    @Synchronized
    fun reset() {
        accounts.clear(); teams.clear(); store.clear(); claims.clear(); reports.clear(); crashes.clear()
        corrections.clear(); apks.clear(); apkPolls.clear(); orders.clear(); links.clear(); errors.clear()
    }

    @Synchronized
    fun account(email: String): Account = accounts.getOrPut(email.trim().lowercase()) { Account(email.trim().lowercase()) }

    /**
     * The account behind a bearer ID token. A JWT-shaped token is read for its email (or user id);
     * any other token names its account itself. A missing token is refused.
     */
    fun caller(call: Call): Account = caller(call.token)

    fun caller(token: String): Account {
        if (token.isBlank()) throw Refused(401, "Please sign in again.", "AUTH")
        val who = token.split('.').takeIf { it.size == 3 }?.let { parts ->
            runCatching {
                val claims = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1].padEnd((parts[1].length + 3) / 4 * 4, '=')))).jsonObject
                claims.str("email").ifBlank { claims.str("user_id").ifBlank { claims.str("sub") } }
            }.getOrNull()
        }?.takeIf { it.isNotBlank() } ?: token
        val email = if ('@' in who) who else "$who@users.stand-in"
        return account(email).also { it.requests++ }
    }

    fun credits(a: Account): JsonObject = obj(
        "enabled" to true, "unlimited" to false, "plan" to a.plan, "planUntil" to null,
        "balance" to a.balance, "extra" to a.extra, "left" to a.left, "used" to a.used,
        "history" to a.history.takeLast(50).reversed(), "payments" to a.payments,
        "subscription" to null, "plans" to PLANS, "packs" to PACKS, "costs" to COSTS.filterKeys { it in COST_KEYS },
        "payment" to obj("whatsapp" to "+60100000000", "tng" to false, "paypal" to true, "paypalLink" to "", "currency" to "USD",
            "note" to "", "auto" to false, "subscribe" to true, "mmkRate" to 0.0,
            "local" to listOf(obj("id" to "kpay", "name" to "KBZPay", "color" to "#0D4EA6", "number" to "09000000000", "holder" to "Stand-in"))),
        "promo" to null,
        "referral" to obj("enabled" to true, "code" to a.referralCode, "link" to "https://chat-server.example/r/${a.referralCode}",
            "percent" to 0, "plans" to emptyList<String>(), "reward" to REFERRAL_REWARD, "joinBonus" to REFERRAL_BONUS,
            "friends" to a.friends, "joinedWith" to a.joinedWith, "discount" to 0, "canJoin" to a.joinedWith.isEmpty()),
        "ads" to if (a.ads) obj("enabled" to true, "banner" to "stand-in-banner", "user" to a.email) else obj("enabled" to false),
        "videoCredits" to mapOf("8" to COSTS.getValue("video")), "musicCredits" to mapOf("30" to COSTS.getValue("music")),
        "offline" to false,
    )

    companion object {
        val COST_KEYS = setOf("free", "fast", "thinking", "pro", "gpt", "live", "image", "voice", "app")
        const val REFERRAL_REWARD = 100
        const val REFERRAL_BONUS = 50
    }
}

fun JsonElement.o(): JsonObject = this as? JsonObject ?: JsonObject(emptyMap())
