/*
 * Runs the AI side of a chat: it turns the stored conversation into a request, streams the reply
 * through the collectors (AnswerCollector, ResearchCollector, ChatEngineAgentCollector) into one
 * MODEL message that is saved as it grows, makes images, translates PDFs page by page, answers side
 * questions and turns voice messages into text. Built by the Hilt graph with exactly this
 * constructor.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.os.SystemClock
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.billing.Entitlements
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageStatus
import com.example.myapplication.data.db.Role
import com.example.myapplication.data.db.ToolAction
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.net.ApiAgentRequest
import com.example.myapplication.data.net.ApiGem
import com.example.myapplication.data.net.ApiMessage
import com.example.myapplication.data.net.ApiPdfTranslate
import com.example.myapplication.data.net.ApiProject
import com.example.myapplication.data.net.ApiResearchRequest
import com.example.myapplication.data.net.ChatRequest
import com.example.myapplication.data.net.StreamEvent
import com.example.myapplication.data.net.transcribe
import com.example.myapplication.data.repo.ChatRepository
import com.example.myapplication.data.repo.ContextBuilder
import com.example.myapplication.data.repo.ProjectRepository
import com.example.myapplication.data.sync.CloudSync
import com.example.myapplication.feature.tools.ActionRunner
import com.example.myapplication.feature.tools.Docs
import com.example.myapplication.feature.tools.Media
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Singleton
class ChatEngine @Inject constructor(
    val context: Context,
    private val api: AiApi,
    val chats: ChatRepository,
    private val settings: SettingsStore,
    private val contextBuilder: ContextBuilder,
    val actions: ActionRunner,
    private val projects: ProjectRepository,
    private val entitlements: Entitlements,
    private val cloud: CloudSync,
) {
    private val js = Json { ignoreUnknownKeys = true }

    /** Streams the answer to the last user turn of [chatId]. */
    suspend fun answer(chatId: String, gem: Gem?, fileMode: Boolean = false) {
        val s = settings.current()
        val history = chats.listMessages(chatId)
        // A chat in a project answers with the project's instructions; file mode asks for files.
        val project = chats.getChat(chatId)?.projectId?.let { projects.get(it) }
        val context = contextBuilder.build(s).copy(makeFiles = fileMode, project = project?.let { ApiProject(it.name, it.instructions) })
        val request = ChatRequest(toApi(history), s.model.id, context, gem?.let { ApiGem(it.name, it.instructions) })
        val message = Ref.ObjectRef<Message>().apply { element = start(chatId, s.model.id) }
        val text = StringBuilder()
        val thoughts = StringBuilder()
        val lastWrite = Ref.LongRef()
        run(message, text) {
            api.chat(request).collect(AnswerCollector(text, thoughts, message, this, s, lastWrite, chatId))
        }
        answerFlush(lastWrite, message, text, thoughts, this, force = true)
        projectOf(chatId)
    }

    /** Deep research on the last user turn: plan, steps, sources, then the report. */
    suspend fun research(chatId: String) {
        val s = settings.current()
        val question = chats.listMessages(chatId).lastOrNull { it.role == Role.USER }?.text.orEmpty()
        val message = Ref.ObjectRef<Message>().apply { element = start(chatId, "research") }
        val parts = mutableListOf<String>()
        val status = HashMap<Int, String>()
        val writing = Ref.BooleanRef()
        val report = StringBuilder()
        val lastWrite = Ref.LongRef()
        run(message, report) {
            api.research(ApiResearchRequest(question, s.language))
                .collect(ResearchCollector(parts, status, message, writing, report, lastWrite, this))
        }
        if (message.element.status == MessageStatus.STREAMING) message.element = message.element.copy(status = MessageStatus.DONE)
        showResearch(lastWrite, message, report, this, writing, parts, status, force = true)
        chats.save(message.element.copy(text = report.toString()))
    }

    /** Agent mode: one typed turn whose plan, steps, files and text build up the reply. */
    suspend fun agent(chatId: String) {
        val s = settings.current()
        val history = chats.listMessages(chatId)
        val task = history.lastOrNull { it.role == Role.USER }?.text.orEmpty()
        val request = ApiAgentRequest(
            task = task,
            messages = toApi(history.dropLast(1)),
            language = s.language,
            userName = ContextBuilder.userName().orEmpty(),
            localTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date()),
        )
        val message = Ref.ObjectRef<Message>().apply { element = start(chatId, "agent") }
        val plan = mutableListOf<String>()
        val log = mutableListOf<String>()
        val result = StringBuilder()
        val lastWrite = Ref.LongRef()
        run(message, result) {
            api.agent(request).collect(ChatEngineAgentCollector(plan, log, result, this, message, js, lastWrite, s, chatId))
        }
        // The finished timeline: the plan and the step log, without the writing line.
        val done = message.element.status
        chats.save(message.element.copy(text = result.toString(), thoughts = (plan + log).joinToString("\n"),
            status = if (done == MessageStatus.STREAMING) MessageStatus.DONE else done))
    }

    /** Makes an image from [prompt] (and an optional image to work from) into the chat. */
    suspend fun createImage(chatId: String, prompt: String, contextImageUri: String?, aspectRatio: String) {
        var message = start(chatId, "image").copy(aspect = aspectRatio)
        chats.save(message)
        message = try {
            val photo = contextImageUri?.let { withContext(Dispatchers.IO) { Media.toApiImage(it) } }
            val reply = api.image(prompt, photo, aspectRatio.ifBlank { null })
            val saved = withContext(Dispatchers.IO) { reply.images.map { Media.saveBase64(context, it).absolutePath } }
            message.copy(text = reply.text, images = saved, status = MessageStatus.DONE)
        } catch (e: CancellationException) {
            withContext(NonCancellable) { chats.save(message.copy(status = MessageStatus.DONE)) }
            throw e
        } catch (e: Exception) {
            val why = e.message ?: "The image could not be made."
            if (CreditsNudge.isOutOfCredits(why)) CreditsNudge.out.value = true
            message.copy(text = "⚠️ $why", status = MessageStatus.ERROR)
        }
        chats.save(message)
    }

    /** Reads the PDF at [pdfPath] page by page and translates it into [targetLang] in the chat. */
    suspend fun translatePdf(chatId: String, pdfPath: String, targetLang: String) {
        val message = Ref.ObjectRef<Message>().apply { element = start(chatId, "pdf") }
        val text = StringBuilder()
        val lastShown = Ref.LongRef()
        run(message, text) {
            val pages = withContext(Dispatchers.IO) { readPdfPages(pdfPath, lastShown, message) }
            message.element = message.element.copy(text = "Translating…")
            chats.save(message.element)
            val title = File(pdfPath).name.substringBeforeLast('.')
            api.translatePdf(ApiPdfTranslate(pages, targetLang, title)).collect { (event, data) ->
                val o = runCatching { js.parseToJsonElement(data) as? JsonObject }.getOrNull()
                fun field(k: String) = (o?.get(k) as? JsonPrimitive)?.content
                when (event) {
                    "progress" -> {
                        val done = field("done")?.toIntOrNull() ?: 0
                        val total = field("total") ?: "?"
                        if (text.isEmpty()) {
                            message.element = message.element.copy(text = "Translating… $done / $total pages")
                            chats.save(message.element)
                        }
                    }
                    "page" -> {
                        if (text.isNotEmpty()) text.append("\n\n")
                        text.append(field("text").orEmpty())
                        val now = SystemClock.uptimeMillis()
                        if (now - lastShown.element > 400) {
                            lastShown.element = now
                            message.element = message.element.copy(text = text.toString())
                            chats.save(message.element)
                        }
                    }
                    "file" -> {
                        val data = field("data").orEmpty()
                        if (data.isNotEmpty()) runCatching {
                            GeneratedFiles.save(context, chatId, field("name") ?: "translation.pdf", data)
                        }.getOrNull()?.let { file ->
                            message.element = message.element.copy(actions = message.element.actions +
                                ToolAction("file", file.name, field("mime") ?: "application/pdf", file.absolutePath))
                        }
                    }
                    "usage" -> field("left")?.toDoubleOrNull()?.let { CreditsNudge.usage(it.toInt(), false) }
                    "error" -> {
                        val why = field("message") ?: "The PDF could not be translated."
                        if (CreditsNudge.isOutOfCredits(why)) CreditsNudge.out.value = true
                        if (text.isNotEmpty()) text.append("\n\n")
                        text.append("⚠️ ").append(why)
                        message.element = message.element.copy(status = MessageStatus.ERROR)
                    }
                }
            }
        }
        val done = message.element.status
        chats.save(message.element.copy(text = text.toString(),
            status = if (done == MessageStatus.STREAMING) MessageStatus.DONE else done))
    }

    /** A side question about [chatId]: the chat so far plus the side [turns]; nothing is saved. */
    fun side(chatId: String, turns: List<ApiMessage>): Flow<String> = flow {
        val s = settings.current()
        val history = chats.listMessages(chatId).filter { it.status != MessageStatus.STREAMING }
        val request = ChatRequest(toApi(history, images = false) + turns, "fast", contextBuilder.build(s))
        api.chat(request).collect { e ->
            when (e) {
                is StreamEvent.Text -> emit(e.text)
                is StreamEvent.Failure -> throw IllegalStateException(e.message)
                else -> Unit
            }
        }
    }

    /** Turns a recorded voice message into text; [send] travels with it to say whether to send it at once. */
    suspend fun reviewVoiceMessage(wav: File, send: Boolean): Pair<String, Boolean> {
        try {
            val text = api.transcribe(wav, settings.current().language).trim()
            if (text.isEmpty()) throw IllegalStateException("I didn't catch that. Try again a little closer.")
            return text to send
        } finally {
            wav.delete()
        }
    }

    /** Facts the answer asked to remember join the saved info, when learning is on. */
    suspend fun rememberFacts(facts: List<String>) {
        val add = facts.map { it.trim() }.filter { it.isNotEmpty() }
        if (add.isEmpty() || !settings.current().learnMemory) return
        settings.update { s -> s.copy(savedInfo = (s.savedInfo + add.filterNot { it in s.savedInfo }).takeLast(50)) }
        cloud.memoryChanged()
    }

    // The new MODEL message the reply streams into, saved at once so the chat shows it.
    private suspend fun start(chatId: String, model: String): Message {
        val m = Message(id = ChatRepository.newId(), chatId = chatId, role = Role.MODEL,
            status = MessageStatus.STREAMING, model = model)
        chats.save(m)
        return m
    }

    // Runs one stream; a stop keeps the partial reply, a failure shows in the reply.
    private suspend fun run(message: Ref.ObjectRef<Message>, text: StringBuilder, body: suspend () -> Unit) {
        try {
            body()
        } catch (e: CancellationException) {
            withContext(NonCancellable) {
                chats.save(message.element.copy(text = text.toString(), status = MessageStatus.DONE))
            }
            throw e
        } catch (e: Exception) {
            val why = e.message ?: "Zolai GPT could not answer right now."
            if (CreditsNudge.isOutOfCredits(why)) CreditsNudge.out.value = true
            if (text.isNotEmpty()) text.append("\n\n")
            text.append("⚠️ ").append(why)
            message.element = message.element.copy(status = MessageStatus.ERROR)
        }
    }

    // A chat in a project touches the project, so it moves up in the projects list.
    private suspend fun projectOf(chatId: String) {
        chats.getChat(chatId)?.projectId?.let { runCatching { projects.touch(it) } }
    }

    // The stored turns as API messages; only the last user turn carries its pictures and files.
    private fun toApi(history: List<Message>, images: Boolean = true): List<ApiMessage> {
        val lastUser = history.indexOfLast { it.role == Role.USER }
        return history.filter { it.text.isNotBlank() || it.images.isNotEmpty() }.map { m ->
            val role = if (m.role == Role.USER) "user" else "model"
            if (!images || history.indexOf(m) != lastUser) return@map ApiMessage(role, m.text)
            val docs = m.images.filter { Docs.isDocument(it) && !Docs.isPdf(it) }.mapNotNull { Docs.textOf(it) }
            ApiMessage(role, (listOf(m.text) + docs).filter { it.isNotBlank() }.joinToString("\n\n"),
                m.images.filter { !Docs.isDocument(it) || Docs.isPdf(it) }.mapNotNull { Media.toApiAttachment(it) })
        }.takeLast(40)
    }
}
