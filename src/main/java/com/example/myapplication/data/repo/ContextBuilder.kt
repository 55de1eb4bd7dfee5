/*
 * Builds the ApiContext sent with requests from three sources: the open agenda items, the
 * AppSettings passed in, and the local Profile for the name the AI calls the user by. Each call reads the agenda again
 * and takes fresh timestamps, so the context always reflects the state at call time.
 */
package com.example.myapplication.data.repo

import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.db.AgendaKind
import com.example.myapplication.data.net.ApiAgenda
import com.example.myapplication.data.net.ApiContext
import com.example.myapplication.data.net.ApiTools
import com.example.myapplication.feature.profile.Profile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the request context (agenda, settings, enabled tools) from local state.
 */
class ContextBuilder(private val agenda: AgendaRepository) {
    /**
     * Locale.US keeps day and month names in English whatever the device locale. The default time
     * zone is used here, and the same zone id is sent as timeZone.
     */
    private val whenFormat = SimpleDateFormat("EEE d MMM HH:mm", Locale.US)
    private val nowFormat = SimpleDateFormat("EEEE d MMMM yyyy, HH:mm", Locale.US)

    /**
     * Events are kept if they are at most one hour old (3_600_000 ms). At 10:00, an event at 9:30
     * is kept and one at 8:59 is dropped. An event with time 0 is always dropped. Tasks are all
     * kept, done or not, with their done flag. useKnowledge false becomes null, so only true is
     * ever passed, and a blank team becomes null.
     */
    suspend fun build(settings: AppSettings): ApiContext {
        // Items without a time get an empty label.
        fun label(time: Long): String = if (time > 0) whenFormat.format(Date(time)) else ""

        val items = agenda.open()
        // The name the assistant calls the user by comes from the local profile.
        val aiName = Profile.aiName()
        val now = nowFormat.format(Date())
        return ApiContext(
            userName = aiName,
            localTime = now,
            timeZone = TimeZone.getDefault().id,
            language = settings.language,
            savedInfo = settings.savedInfo,
            events = items.filter { it.kind == AgendaKind.EVENT && it.time >= System.currentTimeMillis() - 3_600_000 }
                .map { ApiAgenda(it.title, label(it.time)) },
            tasks = items.filter { it.kind == AgendaKind.TASK }.map { ApiAgenda(it.title, label(it.time), it.done) },
            tools = ApiTools(
                settings.toolCalendar, settings.toolTasks, settings.toolWebsites,
                settings.toolPhone, settings.toolMessages, settings.toolEmail,
                settings.toolMaps, settings.toolAlarms, settings.toolMedia,
            ),
            personality = settings.personality,
            learn = settings.learnMemory,
            plugins = settings.plugins,
            knowledge = settings.useKnowledge.takeIf { it },
            team = settings.team.takeIf { it.isNotBlank() },
        )
    }

    /**
     * These read the Profile directly and need no ContextBuilder instance or agenda.
     */
    companion object {
        fun firstName(): String? = Profile.firstName()
        fun userName(): String? = Profile.displayName()
    }
}
