/*
 * Stand-in for the outside hosts the jobs call besides the AI server: the currency rate feeds
 * (open.er-api.com and its fallback cdn.jsdelivr.net, FxCard), the Bible downloads
 * (raw.githubusercontent.com scrollmapper JSON, DownloadedBibles) and the subscription backend of
 * BillingManager (backend.example/v1, BackendSubscriptionClient), which never verifies a purchase.
 */
package com.example.aiserver

object Outside {
    private val RATES = mapOf("USD" to 1.0, "EUR" to 0.92, "GBP" to 0.79, "MMK" to 2100.0, "THB" to 35.5,
        "INR" to 83.2, "MYR" to 4.7, "SGD" to 1.35, "JPY" to 150.0, "CNY" to 7.2, "KRW" to 1330.0,
        "PHP" to 56.5, "IDR" to 15800.0, "AUD" to 1.5, "TWD" to 32.1, "CAD" to 1.36)

    fun rates(call: Call): Any = when (call.host) {
        "open.er-api.com" -> obj("result" to "success", "base_code" to "USD", "rates" to RATES)
        else -> obj("date" to "", "usd" to RATES.mapKeys { it.key.lowercase() })
    }

    /** A short generated corpus in the scrollmapper shape: books, chapters, verses. */
    fun bible(call: Call): Any {
        val file = call.path.substringAfterLast('/')
        if (!call.path.contains("/formats/json/") || !file.endsWith(".json")) throw Refused(404, "Not found")
        val version = file.removeSuffix(".json")
        val books = listOf("Genesis", "Psalms", "Matthew", "John").map { book ->
            obj("name" to book, "chapters" to (1..2).map { c ->
                obj("chapter" to c, "verses" to (1..3).map { v -> obj("verse" to v, "text" to "$book $c:$v ($version stand-in text)") })
            })
        }
        return obj("translation" to version, "books" to books)
    }

    fun billing(call: Call, st: State): Any {
        val p = call.path.removePrefix("/v1/")
        return when {
            p == "auth/firebase-session" -> {
                val token = call.str("idToken")
                if (token.isBlank()) throw Refused(401, "Sign in first.")
                obj("session_token" to "zmt.$token")
            }
            else -> {
                val a = st.caller(call.token.removePrefix("zmt."))
                when (p) {
                    "subscription" -> obj("subscription" to obj("plan_id" to a.plan.uppercase(), "status" to "ACTIVE", "current_period_end" to null),
                        "profile_credits" to a.left, "monthly_usage" to a.used)
                    "billing/google-play/verify" -> obj("verified" to false, "active" to false, "plan_id" to "FREE", "credits" to a.left,
                        "monthly_usage" to a.used, "message" to "The stand-in store can't verify purchases.")
                    else -> throw Refused(404, "Not found")
                }
            }
        }
    }
}
