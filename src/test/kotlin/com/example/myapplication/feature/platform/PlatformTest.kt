/*
 * Drives the team, team chat, bot link, Gem Store, MCP server and computer-use view models against
 * the server started by StandInServer.ensureStarted(). Each test signs up its own Firebase
 * account, so it starts with no teams, gems or servers. Firebase keeps one signed-in user per
 * process: signUp and signIn switch the user that every later AiApi call acts as. A test with two
 * people therefore signs the second up only after the first has finished acting. All view models
 * share the test's SettingsStore, which is read back to check the selected team.
 */
package com.example.myapplication.feature.platform

import android.content.Context
import android.net.Uri
import com.example.myapplication.awaitOnMain
import java.io.File
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.example.aiserver.StandInServer
import com.example.myapplication.data.SettingsStore
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.net.AiApi
import com.example.myapplication.data.repo.GemRepository
import com.example.myapplication.di.AppModule
import com.example.myapplication.feature.tools.ActionRunner
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlatformTest {
    private lateinit var context: Context
    private lateinit var settings: SettingsStore
    private lateinit var api: AiApi

    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        context = ApplicationProvider.getApplicationContext()
        // Firebase keeps one default app per process, so it is initialised only once.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        settings = SettingsStore(context)
        api = AiApi(settings)
    }

    // Runs viewModelScope and lets its delays (search debounce, chat polling) pass.
    private fun <T : Any> await(get: () -> T?): T = awaitOnMain(stepMs = 50, get = get)

    /**
     * Creating the account also signs it in, replacing whoever was signed in before.
     */
    private fun signUp(email: String) = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-123").await()
    }

    @Test
    fun aTeamIsCreatedJoinedByCodeGivenInstructionsAndPicked() {
        signUp("leader@example.com")
        val vm = TeamsViewModel(context, api, settings)
        vm.create("Choir", "church")
        // create() runs asynchronously; the team appears in teams once the server answers, with
        // the creator as owner.
        val team = await { vm.teams.value.firstOrNull { it.name == "Choir" } }
        assertEquals("owner", team.role)
        vm.saveInstructions(team, "Answer in Tedim.")
        // single() works because this new account has only the one team.
        assertEquals("Answer in Tedim.", await { vm.teams.value.single().instructions.takeIf { it.isNotEmpty() } })
        vm.use(team.id)
        // use() saves the team id into settings, which is read back until it is non-empty.
        assertEquals(team.id, await { runBlocking { settings.current().team }.takeIf { it.isNotEmpty() } })

        signUp("singer@example.com")
        val other = TeamsViewModel(context, api, settings)
        // A null from the lambda keeps await polling, so this waits for the first load to finish
        // before joining.
        await { if (other.loading.value) null else true }
        // The invite code is nullable; the owner's copy of the team carries it.
        other.join(team.code!!)
        assertEquals("member", await { other.teams.value.firstOrNull { it.id == team.id } }.role)
    }

    private fun signIn(email: String) = runBlocking {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret-123").await()
    }

    @Test
    fun aTeamsOwnerInvitesSetsRolesGivesCreditsSharesDocumentsRemovesAndDeletes() {
        signUp("pastor@example.com")
        val team = runBlocking { api.createTeam("Youth", "church") }
        // Each signUp switches the signed-in user, so each joinTeam call joins as the account just
        // created.
        for (who in listOf("deacon@example.com", "visitor@example.com")) { signUp(who); runBlocking { api.joinTeam(team.code!!) } }
        val visitor = TeamsViewModel(context, api, settings)
        // The visitor leaves by naming its own email, and the team then drops out of its list.
        visitor.leave(await { visitor.teams.value.firstOrNull { it.id == team.id } }, "visitor@example.com")
        await { visitor.teams.value.takeIf { it.none { t -> t.id == team.id } } }

        // Back as the owner for the rest of the test; signIn uses the password that signUp set.
        signIn("pastor@example.com")
        val vm = TeamsViewModel(context, api, settings)
        val t = await { vm.teams.value.firstOrNull { it.id == team.id } }
        // Two members remain: the owner and the deacon.
        assertEquals(2, t.members.size)
        vm.invite(t)
        // Once busy is false, invite() has left the team's code unchanged.
        assertEquals(team.code, await { if (vm.busy.value) null else vm.teams.value.single().code })
        vm.setRole(t, "deacon@example.com", admin = true)
        // setRole with admin = true gives the member the role "admin".
        await { vm.teams.value.single().members.firstOrNull { it.email == "deacon@example.com" && it.role == "admin" } }
        vm.give(t, "deacon@example.com", 5)
        // A successful grant of 5 credits reports "✓" through message.
        assertEquals("✓", await { vm.message.value })
        // The document is a real file in the cache directory, passed as a file Uri.
        vm.addDoc(t, Uri.fromFile(File(context.cacheDir, "rules.txt").apply { writeText("The youth meet on Friday evening.") }))
        // deleteDoc needs the id that the server gave the upload, so the test waits for that
        // single entry.
        vm.deleteDoc(t, await { vm.docs.value.singleOrNull() }.id)
        await { vm.docs.value.takeIf { it.isEmpty() } }
        vm.remove(t, "deacon@example.com")
        await { vm.teams.value.single().takeIf { it.members.size == 1 } }
        vm.use(t.id)
        await { runBlocking { settings.current().team }.takeIf { it == t.id } }
        // The team was selected just before, so deleting it also clears the saved team to "".
        vm.delete(t)
        await { vm.teams.value.takeIf { it.isEmpty() } }
        assertEquals("", await { runBlocking { settings.current().team }.takeIf { it.isEmpty() } })
    }

    @Test
    @Config(qualifiers = "w393dp-h852dp-xhdpi")
    fun aTeamNeedsANameAndAnInviteCode() {
        signUp("newcomer@example.com")
        val vm = TeamsViewModel(context, api, settings)
        await { if (vm.loading.value) null else true }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { TeamsScreen({}, vm) }
        // Index 0 picks the first of the nodes showing "Create"; performScrollTo brings it into
        // view before the click.
        compose.onAllNodesWithText("Create")[0].performScrollTo().performClick()
        // An empty name and an empty code are each refused with a message, and no team is made.
        compose.onNodeWithText("Give the team a name.").assertExists()
        compose.onNodeWithText("Join").performScrollTo().performClick()
        compose.onNodeWithText("Type the invite code.").assertExists()
        assertTrue(vm.teams.value.isEmpty())
    }

    @Test
    fun teamChatSendsAndAsksTheAssistant() {
        signUp("talker@example.com")
        val team = runBlocking { api.createTeam("Study", "team") }
        val chat = TeamChatViewModel(api)
        chat.open(team.id)
        // With ask = true, the assistant is asked as well as the message being posted.
        chat.send("@ai what is grace?", ask = true)
        // Any chat error fails the test at once instead of waiting out the timeout.
        val msgs = await { chat.error.value?.let { throw AssertionError(it) }; chat.messages.value.takeIf { it.any { m -> m.ai } } }
        assertTrue(msgs.any { it.text == "@ai what is grace?" && it.mine })
        // A message sent from elsewhere shows with the next refresh, 5 s on.
        runBlocking { api.teamPost(team.id, "Sent from my tablet", false) }
        await { chat.messages.value.takeIf { it.any { m -> m.text == "Sent from my tablet" } } }
        // Another team's chat opens without this team's messages.
        val choir = runBlocking { api.createTeam("Choir", "team") }
        chat.open(choir.id)
        // open() has already emptied messages for the new team, so the check holds without
        // waiting.
        assertTrue(chat.messages.value.isEmpty())
        // Ends the open chat before the test returns.
        chat.close()
    }

    @Test
    fun telegramAndViberGiveTheLinkCodesOfTheirBots() {
        signUp("bot@example.com")
        val vm = TelegramViewModel(api)
        // The Telegram link is ready without any further call.
        val link = await { vm.link.value }
        assertTrue(link.code.isNotBlank() && link.url.isNotBlank())
        val viber = ViberViewModel(api)
        assertEquals(true, await { viber.ready.value })
        // connect() is called only once ready is true, and the Viber link is awaited after it.
        viber.connect()
        // The app opens every link through ActionRunner.normalizeUrl: the bot's https link opens as served, with its code.
        val v = await { viber.link.value }
        assertTrue(v.url.startsWith("https://") && v.url.contains(v.code) && ActionRunner.normalizeUrl(v.url) == v.url)
    }

    @Test
    fun aSharedGemIsFoundInTheStoreLikedAndAddedToMyGems() {
        signUp("author@example.com")
        // The local gem repository on the app's database, so the added gem can be read back by id.
        val gems = GemRepository(AppModule.gemDao(AppModule.database(context)))
        var shared: String? = null
        ShareGemViewModel(api).share(Gem("g1", "Psalm Buddy", "Psalms daily", "Read a psalm.", color = 0xFF81C995L), "Faith", "Ana") { shared = it }
        assertEquals("Shared to the Gem Store.", await { shared })

        val store = GemStoreViewModel(api, gems)
        store.search("Psalm")
        // search() is debounced, so the result is polled for.
        val g = await { store.list.value.firstOrNull { it.name == "Psalm Buddy" } }
        var liked: String? = null
        store.act(g, "like") { liked = it }
        assertEquals("✓", await { liked })
        var added: Gem? = null
        store.add(g) { added = it }
        // add() copies the store entry into the local gems, and the copy keeps its instructions.
        assertEquals("Read a psalm.", runBlocking { gems.get(await { added }.id) }!!.instructions)

        store.setCategory("Faith")
        store.setSort("new")
        // With category Faith and sort "new", the gem is still listed, now marked mine for its
        // author.
        await { store.list.value.firstOrNull { it.id == g.id && it.mine } }
        var removed: String? = null
        store.act(g, "remove") { removed = it }
        assertEquals("✓", await { removed })
        // After remove, the gem leaves the list.
        await { store.list.value.takeIf { it.none { x -> x.id == g.id } } }
    }

    @Test
    fun mcpServersNeedAPaidPlanAnHttpsUrlAndCanBeTurnedOffAndRemoved() {
        signUp("builder@example.com")
        val free = McpViewModel(api)
        // allowed is read only after loading ends; a free plan gets false.
        assertEquals(false, await { if (free.loading.value) null else free.allowed.value })
        free.add("Docs", "https://mcp.example/docs", "")
        assertTrue(await { free.message.value }.contains("paid plans"))

        // Upgrades the account to pro on the server; a new view model then loads the plan again.
        StandInServer.ensureStarted().setPlan("builder@example.com", "pro")
        val vm = McpViewModel(api)
        assertEquals(true, await { if (vm.loading.value) null else vm.allowed.value })
        vm.add("Docs", "http://mcp.example/docs", "")
        assertTrue(await { vm.message.value }.contains("https://"))
        vm.add("Docs", "https://mcp.example/docs", "tok")
        val server = await { vm.servers.value.singleOrNull() }
        vm.toggle(server)
        // toggle turns the server off, so on becomes false.
        assertEquals(false, await { vm.servers.value.single().on.takeIf { !it } })
        vm.remove(server)
        await { vm.servers.value.takeIf { it.isEmpty() } }
    }

    @Test
    fun computerUseStreamsStepsAScreenshotAndTheAnswer() {
        signUp("operator@example.com")
        val vm = ComputerViewModel(api, settings)
        vm.start("Find the opening hours of the Hakha library")
        await { if (vm.running.value) null else true }
        // Once running is false there must be an answer; the error text serves as the failure
        // message.
        assertTrue(vm.error.value, vm.answer.value.isNotBlank())
        assertTrue(vm.steps.value.isNotEmpty() && vm.shot.value != null)
    }
}
