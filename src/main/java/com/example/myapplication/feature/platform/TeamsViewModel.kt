/*
 * Manages the user's teams on the server and which one is active on this device. Server calls go
 * through AiApi, and their results land in MutableStateFlows the UI observes. Any failure becomes
 * the text in message. Changes run through run, which sets busy around the call. Most changes then
 * reload the whole list, while invites, instruction edits and role changes swap in only the
 * returned team. Team documents are read from a content Uri, turned into text and uploaded.
 */
package com.example.myapplication.feature.platform

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiKnowledgeAdd
import com.example.myapplication.data.net.ApiKnowledgeDoc
import com.example.myapplication.data.net.ApiTeam
import com.example.myapplication.document.ContentReadException
import com.example.myapplication.document.ContentRules
import com.example.myapplication.feature.composer.TextFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Limit on the raw bytes read from a picked file. A larger file makes addDoc fail with a message.
 */
private const val MAX_BYTES = 15_000_000

/**
 * Teams: shared instructions and reference docs. The active team id is kept
 * in the app settings.
 */
class TeamsViewModel(
    private val context: Context,
    private val api: AiApi,
    private val settings: SettingsStore,
) : ViewModel() {

    val teams = MutableStateFlow<List<ApiTeam>>(emptyList())
    /**
     * Starts true and becomes false after the first load ends, whether it succeeded or failed.
     * Later reloads never set it back to true.
     */
    val loading = MutableStateFlow(true)
    val message = MutableStateFlow<String?>(null)
    val busy = MutableStateFlow(false)
    val docs = MutableStateFlow<List<ApiKnowledgeDoc>>(emptyList())

    /**
     * An empty string means no active team. Eager sharing keeps active.value current for leave and
     * delete even when nothing collects it.
     */
    val active: StateFlow<String> = settings.settings
        .map { it.team }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    init {
        load()
    }

    /**
     * If the call fails, teams keeps its previous list.
     */
    fun load() = viewModelScope.launch {
        try {
            teams.value = api.teams()
        } catch (e: Throwable) {
            message.value = e.message
        }
        loading.value = false
    }

    /**
     * A load started inside block runs as its own coroutine and is not awaited, so busy can turn
     * false before the reload finishes.
     */
    private fun run(block: suspend () -> Unit) = viewModelScope.launch {
        busy.value = true
        try {
            block()
        } catch (e: Throwable) {
            message.value = e.message
        }
        busy.value = false
    }

    fun create(name: String, kind: String) = run {
        api.createTeam(name, kind)
        load()
    }

    /** Makes [id] the active team, or clears it if it already is. */
    fun use(id: String) = viewModelScope.launch {
        settings.update { it.copy(team = if (it.team == id) "" else id) }
    }

    fun join(code: String) = run { api.joinTeam(code.trim()); load() }

    fun invite(t: ApiTeam) = run {
        val r = api.inviteTeam(t.id)
        // Prefers the code returned by the invite call. If that code is blank, it keeps the team's
        // existing code.
        replace(r.team.copy(code = r.code.ifBlank { r.team.code }))
    }

    fun saveInstructions(t: ApiTeam, text: String) = run {
        replace(api.editTeam(t.id, text))
        message.value = "✓"
    }

    fun remove(t: ApiTeam, email: String) = run {
        api.removeMember(t.id, email)
        load()
    }

    fun leave(t: ApiTeam, me: String) = run {
        api.removeMember(t.id, me)
        // Clears the setting when the team left is the active one, so it never points at a team
        // the user is no longer in.
        if (active.value == t.id) settings.update { it.copy(team = "") }
        load()
    }

    fun setRole(t: ApiTeam, email: String, admin: Boolean) = run {
        replace(api.setTeamRole(t.id, email, if (admin) "admin" else "member"))
    }

    fun give(t: ApiTeam, email: String, credits: Int) = run {
        api.giveCredits(t.id, email, credits)
        message.value = "✓"
    }

    fun delete(t: ApiTeam) = run {
        api.deleteTeam(t.id)
        if (active.value == t.id) settings.update { it.copy(team = "") }
        load()
    }

    fun loadDocs(t: ApiTeam) = viewModelScope.launch {
        // The list is cleared first, so a failure leaves it empty and sets message.
        docs.value = emptyList()
        try { docs.value = api.teamKnowledge(t.id).docs } catch (e: Throwable) { message.value = e.message }
    }

    fun deleteDoc(t: ApiTeam, id: String) = run {
        docs.value = api.deleteTeamKnowledge(t.id, id).docs
    }

    fun addDoc(t: ApiTeam, uri: Uri) = run {
        val name = TextFiles.nameOf(context, uri)
        val text = withContext(Dispatchers.IO) {
            val stream = context.contentResolver.openInputStream(uri)
                ?: error("Could not open $name")
            // Reading stops once the limit is passed.
            val bytes = try {
                stream.use { ContentRules.readBounded(it, MAX_BYTES) }
            } catch (_: ContentReadException) {
                throw IllegalArgumentException("$name is too large.")
            }
            // For example, "Plan.DOCX" gives "docx". A name with no dot gives "", so the file is
            // decoded as UTF-8.
            val ext = name.substringAfterLast('.', "").lowercase()
            if (ext in setOf("docx", "xlsx", "pptx")) TextFiles.office(bytes, ext)
            else String(bytes, Charsets.UTF_8)
        }
        if (text.isBlank()) throw IllegalArgumentException("$name has no text I can read.")
        // The text is cut to 400,000 characters. The server's reply replaces the whole docs list.
        docs.value = api.addTeamKnowledge(t.id, ApiKnowledgeAdd(name, text.take(400_000))).docs
    }

    private fun replace(team: ApiTeam) {
        // A team not already in the list is not added, and the list keeps its order.
        teams.value = teams.value.map { if (it.id == team.id) team else it }
    }
}
