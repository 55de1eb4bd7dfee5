/*
 * Turns tool calls from the model's reply into Android actions and returns a ToolAction card
 * describing each one. run picks a branch by action name and checks the matching settings switch.
 * It reads trimmed string arguments through str, builds an intent and starts it on the main
 * dispatcher through launch or openUrl. Web links first try whatever app claims them and fall back
 * to a Custom Tab, while events and tasks are written to the agenda repository before any intent
 * fires. normalizeUrl and parseDateTime in the companion turn loose model input into a URL or a
 * local date-time.
 */
package com.example.myapplication.feature.tools

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.AlarmClock
import android.provider.CalendarContract
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.AgendaItem
import com.example.myapplication.data.db.AgendaKind
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.ApiAction
import com.example.myapplication.data.repo.AgendaRepository
import com.example.myapplication.data.repo.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Executes the actions the model proposes by firing OS intents. Each action is
 * gated by a per-tool switch, hands off to the right app, and returns a card for
 * the chat, or null when the tool is off, unknown or missing its arguments.
 *
 * Events and tasks are also saved locally to the [AgendaRepository].
 */
class ActionRunner(
    private val context: Context,
    private val agendaLazy: dagger.Lazy<AgendaRepository>,
) {

    /**
     * The repository is fetched through the lazy wrapper only when an event or task is saved, so
     * other actions never create it.
     */
    private fun getAgenda(): AgendaRepository = agendaLazy.get()

    /**
     * Returns null when the tool's switch is off, a required argument is missing or blank, or the
     * name is unknown. Otherwise a card is returned even if no app took the intent, since launch
     * failures are only logged.
     */
    suspend fun run(action: ApiAction, settings: AppSettings): ToolAction? {
        val a = action.args
        Log.i("Assistant", "action ${action.name} $a")
        return when (action.name) {
            "open_maps" -> if (!settings.toolMaps) null else {
                val query = str(a, "query")
                if (query.isBlank()) null else {
                    // Only a JSON primitive whose text is "true", in any letter case, turns
                    // directions on; an array, an object or any other text leaves it false.
                    val directions = a["directions"]?.let {
                        runCatching { it.jsonPrimitive.content.toBoolean() }.getOrNull()
                    } == true
                    val url = if (directions) {
                        // A blank mode is dropped, so the link carries no empty travelmode
                        // parameter.
                        val mode = str(a, "mode").ifBlank { null }
                        "https://www.google.com/maps/dir/?api=1&destination=${Uri.encode(query)}" +
                            (mode?.let { "&travelmode=$it" } ?: "")
                    } else {
                        "https://www.google.com/maps/search/?api=1&query=${Uri.encode(query)}"
                    }
                    // Try the app that handles the link first; fall back to a Custom Tab.
                    withContext(Dispatchers.Main) {
                        // launch reports false when no activity takes the intent, and only then is
                        // the same link opened in a Custom Tab.
                        if (!launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))) openUrl(url)
                    }
                    ToolAction("maps", query, if (directions) "Directions" else "Google Maps", url = url)
                }
            }

            "open_website" -> if (!settings.toolWebsites) null else {
                val url0 = normalizeUrl(str(a, "url")) ?: return null
                withContext(Dispatchers.Main) { openUrl(url0) }
                // Without a title the card shows the host of the normalized link, or an empty
                // string if the link has no host.
                val title = str(a, "title").ifBlank { Uri.parse(url0).host.orEmpty() }
                ToolAction("website", title, "Opened in browser", url = url0)
            }

            "play_media" -> if (!settings.toolMedia) null else {
                val query = str(a, "query")
                if (query.isBlank()) null else {
                    // Any value other than spotify or youtube_music falls to the YouTube search
                    // link below.
                    val target = str(a, "app").lowercase().ifBlank { "youtube" }
                    val url = when (target) {
                        "spotify" -> "https://open.spotify.com/search/${Uri.encode(query)}"
                        "youtube_music" -> "https://music.youtube.com/search?q=${Uri.encode(query)}"
                        else -> "https://www.youtube.com/results?search_query=${Uri.encode(query)}"
                    }
                    withContext(Dispatchers.Main) {
                        if (!launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))) openUrl(url)
                    }
                    ToolAction("media", query, appName(target), url = url)
                }
            }

            "call_phone" -> if (!settings.toolPhone) null else {
                // Keeps only digits and '+', so "+12 345-678" becomes "+12345678"; input with no
                // digits gives a blank string and no card.
                val number = str(a, "number").filter { it.isDigit() || it == '+' }
                if (number.isBlank()) null else {
                    withContext(Dispatchers.Main) {
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // places the call.
                        launch(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                    }
                    // The card title is the contact name when one is given, else the cleaned
                    // number.
                    ToolAction("call", str(a, "name").ifBlank { number }, number)
                }
            }

            // Calendar event → the system calendar editor, pre-filled and ready to confirm.
            "add_calendar_event" -> if (!settings.toolCalendar) null else {
                // Both times go through parseDateTime, so a missing or unparseable value becomes
                // null rather than failing the action.
                val start = parseDateTime(str(a, "start"))
                val end = parseDateTime(str(a, "end"))
                // The agenda entry is saved before the calendar intent starts, and it stores 0 for
                // a start or end that is null.
                val title = str(a, "title").ifBlank { "Event" }
                // Save to the local agenda too.
                getAgenda().save(
                    AgendaItem(
                        id = ChatRepository.newId(),
                        kind = AgendaKind.EVENT,
                        title = title,
                        time = start?.let(::toMillis) ?: 0L,
                        endTime = end?.let(::toMillis) ?: 0L,
                        location = str(a, "location"),
                    ),
                )
                withContext(Dispatchers.Main) {
                    val intent = Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, title)
                    str(a, "location").ifBlank { null }?.let {
                        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it)
                    }
                    // With no start, the editor gets no begin time, and it gets no end time either
                    // unless end was given. Example: a start of 10:00 with no end sends an end of
                    // 11:00, while the agenda entry keeps end 0.
                    start?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, toMillis(it)) }
                    (end ?: start?.plusHours(1))?.let {
                        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, toMillis(it))
                    }
                    launch(intent)
                }
                // The card shows the start through cardTime, or "No time set" when start is null.
                ToolAction("calendar", title, start?.format(cardTime) ?: "No time set")
            }

            "add_task" -> if (!settings.toolTasks) null else {
                // Tasks go only to the local agenda; no intent is started and nothing runs on the
                // main dispatcher.
                val due = parseDateTime(str(a, "due"))
                val title = str(a, "title").ifBlank { "Task" }
                getAgenda().save(
                    AgendaItem(
                        id = ChatRepository.newId(),
                        kind = AgendaKind.TASK,
                        title = title,
                        time = due?.let(::toMillis) ?: 0L,
                        notes = str(a, "notes"),
                    ),
                )
                ToolAction("task", title, due?.let { "Due ${it.format(cardDate)}" } ?: "No due date")
            }

            "send_message" -> if (!settings.toolMessages) null else {
                val to = str(a, "to")
                val text = str(a, "text")
                val app = str(a, "app").lowercase().ifBlank { "sms" }
                // The recipient is cut to digits and '+'. For WhatsApp the leading '+' is then
                // removed before the number goes into the link path.
                val digits = to.filter { it.isDigit() || it == '+' }
                val enc = Uri.encode(text)
                // Viber and Messenger target their package directly, so launch fails when that app
                // is absent and the share sheet below takes over. Any other app name gets the SMS
                // intent.
                val intent = when (app) {
                    "whatsapp" -> Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/${digits.trimStart('+')}?text=$enc"))
                    "telegram" -> Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/share/url?url=&text=$enc"))
                    "viber" -> Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text).setPackage("com.viber.voip")
                    "messenger" -> Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, text).setPackage("com.facebook.orca")
                    else -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$digits")).putExtra("sms_body", text)
                }
                withContext(Dispatchers.Main) {
                    // The share sheet receives only the text; the recipient is not passed on.
                    if (!launch(intent)) {
                        // No app handled the intent — fall back to the system share sheet.
                        launch(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
                    }
                }
                // The title is the first 80 characters of the text. The subtitle is the app name
                // plus the cleaned number when there is one, for example "WhatsApp · +12345678".
                ToolAction("message", text.take(80), detail = "${appName(app)}${if (digits.isNotBlank()) " · $digits" else ""}")
            }

            "send_email" -> if (!settings.toolEmail) null else {
                // The address is not filtered and may be blank, which gives a mailto link with no
                // recipient.
                val to = str(a, "to")
                // Leave '@', '.' and '+' unescaped in the address.
                val uri = Uri.parse(
                    "mailto:" + Uri.encode(to, "@.+") +
                        "?subject=" + Uri.encode(str(a, "subject")) +
                        "&body=" + Uri.encode(str(a, "body")),
                )
                // No fallback follows here: if no mail app takes the intent, only the log records
                // it.
                withContext(Dispatchers.Main) { launch(Intent(Intent.ACTION_SENDTO, uri)) }
                // A blank subject is replaced on the card by the first 60 characters of the body.
                ToolAction("email", str(a, "subject").ifBlank { str(a, "body").take(60) }, detail = to.ifBlank { "Email" })
            }

            "set_alarm" -> if (!settings.toolAlarms) null else {
                // The hour must parse as an integer or the action returns null. Out-of-range
                // values are clamped, so "25" becomes 23 and "-3" becomes 0.
                val hour = str(a, "hour").toIntOrNull()?.coerceIn(0, 23) ?: return null
                // A missing or non-numeric minute sets the alarm on the hour.
                val minute = str(a, "minute").toIntOrNull()?.coerceIn(0, 59) ?: 0
                val intent = Intent(AlarmClock.ACTION_SET_ALARM)
                    .putExtra(AlarmClock.EXTRA_HOUR, hour)
                    .putExtra(AlarmClock.EXTRA_MINUTES, minute)
                    .putExtra(AlarmClock.EXTRA_MESSAGE, str(a, "label").ifBlank { "Zolai GPT" })
                // Repeating days → weekly recurrence.
                val days = runCatching {
                    (a["days"] as? JsonArray)?.mapNotNull { it.jsonPrimitive.content.toIntOrNull() }
                }.getOrNull()
                // Entries that do not parse as integers are dropped, and a days value that is not
                // an array leaves the alarm non-repeating.
                if (!days.isNullOrEmpty()) intent.putIntegerArrayListExtra(AlarmClock.EXTRA_DAYS, ArrayList(days))
                withContext(Dispatchers.Main) { launch(intent) }
                // Each field is padded to two digits, so hour 7 and minute 5 read "07:05".
                ToolAction("alarm", str(a, "label").ifBlank { "Alarm" }, detail = "%02d:%02d".format(hour, minute))
            }

            "set_timer" -> if (!settings.toolAlarms) null else {
                // Seconds are clamped to 1 through 86400, which is one day; an unparseable value
                // returns null.
                val seconds = str(a, "seconds").toIntOrNull()?.coerceIn(1, 24 * 3600) ?: return null
                val intent = Intent(AlarmClock.ACTION_SET_TIMER)
                    .putExtra(AlarmClock.EXTRA_LENGTH, seconds)
                    .putExtra(AlarmClock.EXTRA_MESSAGE, str(a, "label").ifBlank { "Zolai GPT" })
                    .putExtra(AlarmClock.EXTRA_SKIP_UI, false)
                withContext(Dispatchers.Main) { launch(intent) }
                // Example: 90 seconds reads "1 min 30 s", 45 reads "45 s", and 3600 reads "60 min
                // 0 s".
                ToolAction("timer", str(a, "label").ifBlank { "Timer" }, detail = (if (seconds >= 60) "${seconds / 60} min " else "") + "${seconds % 60} s")
            }

            else -> null
        }
    }

    /**
     * Locale.US keeps weekday and month abbreviations in English whatever the device language is.
     */
    private val cardTime = DateTimeFormatter.ofPattern("EEE d MMM · HH:mm", Locale.US)
    private val cardDate = DateTimeFormatter.ofPattern("EEE d MMM", Locale.US)

    /**
     * Maps the lowercase app argument to a display name. Anything unlisted, including sms, shows
     * as "Messages".
     */
    private fun appName(app: String) = when (app) {
        "spotify" -> "Spotify"
        "youtube_music" -> "YouTube Music"
        "whatsapp" -> "WhatsApp"
        "messenger" -> "Messenger"
        "viber" -> "Viber"
        "telegram" -> "Telegram"
        "youtube" -> "YouTube"
        else -> "Messages"
    }

    /** Opens [url] in a Custom Tab, falling back to a plain browser intent. */
    fun openUrl(url: String) {
        // Custom Tab with a black toolbar, dark color scheme and the page title shown.
        val tab = CustomTabsIntent.Builder().build()
        tab.intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", 2) // dark
        // The toolbar color travels as its own bundle of extras, which is merged into the tab
        // intent.
        val toolbar = Bundle().apply { putInt("android.support.customtabs.extra.TOOLBAR_COLOR", Color.BLACK) }
        tab.intent.putExtras(toolbar)
        tab.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
        // NEW_TASK lets the tab start from a non-Activity context.
        tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If the Custom Tab launch throws, the link goes to a plain VIEW intent. If that also
        // throws, runCatching swallows the failure and nothing opens.
        try {
            tab.launchUrl(context, Uri.parse(url))
        } catch (e: Exception) {
            Log.w("Assistant", "custom tab failed, using a browser", e)
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    /**
     * Adds NEW_TASK to the caller's own intent, then reports whether startActivity returned
     * without throwing; callers use false to choose a fallback.
     */
    private fun launch(intent: Intent): Boolean = try {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: Exception) {
        Log.w("Assistant", "no app for ${intent.action} ${intent.data}", e)
        false
    }

    /**
     * Returns an empty string for a missing key or for a value that is not a JSON primitive, such
     * as an array or object. It trims whitespace, so callers can test the result with isBlank.
     */
    private fun str(args: JsonObject, key: String): String =
        args[key]?.let { runCatching { it.jsonPrimitive.content }.getOrNull() }.orEmpty().trim()

    /**
     * Reads the local date-time in the device's current time zone.
     */
    private fun toMillis(dt: LocalDateTime): Long =
        dt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    companion object {
        /** Adds "https://" to a bare domain ("example.com"); null if the input is empty. */
        fun normalizeUrl(raw: String): String? {
            val t = raw.trim()
            if (t.isEmpty()) return null
            return when {
                // An http or https link is kept as is; anything else is prefixed with https.
                t.startsWith("http://") || t.startsWith("https://") -> t
                else -> "https://$t"
            }
        }

        /** Best-effort conversion of an ISO date/date-time (local or with offset) to local time. */
        fun parseDateTime(raw: String): LocalDateTime? {
            val s = raw.trim()
            if (s.isEmpty()) return null
            // The attempts run in order and the first that parses returns. A value with an offset
            // or Z is converted to local time first; a local value like yyyy-MM-ddTHH:mm then
            // succeeds at the next step, because seconds are optional in ISO local date-time parsing.
            runCatching { return OffsetDateTime.parse(s).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() } // with offset / Z
            runCatching { return LocalDateTime.parse(s.take(19)) }            // yyyy-MM-ddTHH:mm:ss
            runCatching { return LocalDateTime.parse(s.take(16)) }            // yyyy-MM-ddTHH:mm
            // A bare date with no time falls through to this step and is set to 09:00 local time.
            runCatching { return LocalDate.parse(s.take(10)).atTime(9, 0) }   // yyyy-MM-dd → default 9am
            // Text that matches none of the forms gives null, which callers show as no time or no
            // due date.
            return null
        }
    }
}
