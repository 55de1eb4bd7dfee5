/*
 * Talks to a caption backend and converts between subtitle text and CaptionCue lists. extract
 * polls the backend's extract step, resending a ticket until a reply carries cues, and translate
 * sends cues to the captions step. Both go through post, which attaches a Firebase ID token and
 * parses the JSON reply, and then through readCues, which maps the reply's cues array back into
 * CaptionCue values. parseSubtitles turns SRT or VTT text into cues locally, and export renders
 * translated cues as plain text. The object keeps no state between calls.
 */
package com.example.myapplication.data.services

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object SocialCaptionService {
    suspend fun extract(
        url: String,
        onStatus: (String) -> Unit
    ): List<CaptionCue> {
        // The first request carries the url, and once the backend hands back a ticket, later
        // requests carry only that ticket; 90 attempts with 3-second waits give up after about
        // four and a half minutes of delays.
        var body = JSONObject().put("url", url)
        repeat(90) {
            val response = post("extract", body)
            val ticket = response.optString("ticket")
            // A reply without a ticket is treated as final and must contain a cues array, or
            // readCues throws.
            if (ticket.isBlank()) return response.readCues()
            onStatus("Transcribing audio…")
            body = JSONObject().put("ticket", ticket)
            delay(3_000)
        }
        throw IllegalStateException("Transcription is taking too long. Import SRT/VTT or try again later.")
    }

    fun parseSubtitles(raw: String): List<CaptionCue> {
        val text = raw.removePrefix("\uFEFF").replace("\r\n", "\n").replace('\r', '\n')
        // Hours are optional, so both 01:02:03,456 and 02:03.456 match, and a comma or a dot may
        // come before the milliseconds.
        val stamp = Regex("""(?:(\d{1,2}):)?(\d{2}):(\d{2})[,.](\d{3})""")
        fun ms(value: String): Long {
            val m = checkNotNull(stamp.find(value)) { "Invalid subtitle timestamp." }
            // For 01:02:03,456 this gives 3,600,000 + 120,000 + 3,000 + 456 = 3,723,456 ms.
            return m.groupValues[1].toLongOrNull().orZero() * 3_600_000 +
                m.groupValues[2].toLong() * 60_000 +
                m.groupValues[3].toLong() * 1_000 +
                m.groupValues[4].toLong()
        }
        // Cues are separated by blank lines, including lines that hold only spaces or tabs.
        val cues = text.split(Regex("\n[ \t]*\n")).mapNotNull { block ->
            val lines = block.lines()
            // Lines before the arrow, such as an SRT index, are skipped, and blocks with no arrow,
            // such as a WEBVTT header, are dropped.
            val id = lines.indexOfFirst { "-->" in it }
            if (id < 0) return@mapNotNull null
            val parts = lines[id].split("-->", limit = 2)
            val start = ms(parts[0])
            val end = ms(parts[1])
            require(end > start) { "Subtitle end time must follow start time." }
            // Text lines are joined with spaces, and markup tags such as <i> are removed.
            val cueText = lines.drop(id + 1)
                .joinToString(" ")
                .replace(Regex("<[^>]+>"), "")
                .trim()
            if (cueText.isBlank()) null else CaptionCue(cueText, start, end)
        }
        // Text with an arrow but no usable cues is rejected. Text with no arrow at all becomes one
        // untimed cue holding the whole trimmed text, or an empty list if it is blank.
        require(!text.contains("-->") || cues.isNotEmpty()) { "No valid subtitle cues found." }
        return cues.ifEmpty {
            text.trim().takeIf(String::isNotBlank)?.let { listOf(CaptionCue(it)) }.orEmpty()
        }
    }

    suspend fun translate(cues: List<CaptionCue>): List<CaptionCue> {
        // The limits are checked before any network call is made.
        require(cues.isNotEmpty() && cues.size <= 500 && cues.sumOf { it.text.length } <= 24_000) {
            "Use up to 500 caption lines and 24,000 characters."
        }
        val array = JSONArray()
        cues.forEach {
            array.put(
                JSONObject()
                    .put("text", it.text)
                    .put("startMs", it.startMs ?: JSONObject.NULL)
                    .put("endMs", it.endMs ?: JSONObject.NULL)
            )
        }
        return post("captions", JSONObject().put("cues", array)).readCues()
    }

    fun export(cues: List<CaptionCue>, source: String): String = buildString {
        appendLine("ZOLAI GPT — Tedim | Myanmar captions")
        appendLine("Source: $source")
        appendLine()
        cues.forEach { cue ->
            if (cue.startMs != null) {
                appendLine("[${cue.startMs}–${cue.endMs} ms]")
            }
            appendLine("Tedim: ${cue.tedim}")
            appendLine("မြန်မာ: ${cue.myanmar}")
            appendLine()
        }
        appendLine("AI translation — review accuracy before publishing.")
    }

    private suspend fun post(step: String, body: JSONObject): JSONObject = withContext(Dispatchers.IO) {
        val user = FirebaseAuth.getInstance().currentUser ?: error("Sign in to translate captions.")
        val endpoint = "https://backend.example/v1".trimEnd('/') + "/social/$step"
        require(URL(endpoint).protocol == "https") { "A secure backend is required." }
        // A 401 on the first attempt retries once with a force-refreshed token.
        repeat(2) { attempt ->
            val token = user.getIdToken(attempt == 1).await().token
                ?: error("Please sign in again.")
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = 15_000
                // Connecting may take up to fifteen seconds, while reading the reply may wait up
                // to five minutes.
                connection.readTimeout = 300_000
                // Redirects are not followed, so a 3xx status falls into the error branch.
                connection.instanceFollowRedirects = false
                connection.doOutput = true
                connection.setRequestProperty("Authorization", "Bearer $token")
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                connection.outputStream.bufferedWriter().use { it.write(body.toString()) }
                val status = connection.responseCode
                // return@repeat ends only this attempt and moves on to the force-refreshed token;
                // a 401 on the second attempt is handled as an ordinary error.
                if (status == 401 && attempt == 0) return@repeat
                val text = (if (status in 200..299) connection.inputStream else connection.errorStream)
                    ?.bufferedReader()?.use { it.readText() }
                // An empty or unparsable body becomes null instead of throwing, so an error status
                // can still produce a message.
                val response = runCatching { JSONObject(text.orEmpty()) }.getOrNull()
                if (status !in 200..299) {
                    // A message from the server takes precedence; otherwise a 404 and all other
                    // statuses each get a fixed text.
                    val message = response?.optString("message")?.takeIf { it.isNotBlank() }
                        ?: if (status == 404) {
                            "Update the backend to enable social captions."
                        } else {
                            "Caption service unavailable (HTTP $status)."
                        }
                    error(message)
                }
                return@withContext checkNotNull(response) { "Invalid caption service response." }
            } finally {
                connection.disconnect()
            }
        }
        error("Please sign in again.")
    }

    private fun JSONObject.readCues(): List<CaptionCue> {
        // A missing cues array or item text throws a JSONException, while absent tedim or myanmar
        // fields become empty strings.
        val array = getJSONArray("cues")
        return (0 until array.length()).map {
            val item = array.getJSONObject(it)
            CaptionCue(
                text = item.getString("text"),
                startMs = if (item.isNull("startMs")) null else item.getLong("startMs"),
                endMs = if (item.isNull("endMs")) null else item.getLong("endMs"),
                tedim = item.optString("tedim"),
                myanmar = item.optString("myanmar")
            )
        }
    }

    /**
     * Turns an absent hour group into zero.
     */
    private fun Long?.orZero(): Long = this ?: 0L
}
