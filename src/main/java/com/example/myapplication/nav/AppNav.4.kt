/*
 * Builds the app's Compose navigation host and the routes it serves. appNavHost remembers four
 * shared transition objects and a graph-building lambda, then passes them to NavHost. That lambda
 * leads to appNavRoutes, which registers each route string with a screen lambda that captures the
 * controller, the chat model and whichever callbacks that screen needs. Routes that take an id
 * first turn a configured NavArgumentBuilder into a NavArgument. Small helpers wrap MutableState
 * flags and a timestamp, and gemEditorScreen reads the id from a back stack entry and passes it to
 * GemEditor with a remembered back action.
 */
package com.example.myapplication.nav

import android.os.BaseBundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.sqlite.SQLite
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.demo.DemoRequest
import com.example.myapplication.feature.gems.GemEditor

// Callback that does nothing.
private fun emptyCallback(): Unit = Unit

/**
 * Uses neverEqualPolicy, so writing false over false still counts as a change, and readers of the
 * flag are invalidated on every set, not only when the value flips.
 */
private fun createSheetFlag(): MutableState<Boolean> = mutableStateOf<Boolean>(false, neverEqualPolicy())

/**
 * Reading value inside a composable subscribes that composition to later writes made through
 * setSheetFlag.
 */
internal fun sheetFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun setSheetFlag(state: MutableState<Boolean>, value: Boolean): Unit {
    state.value = value
}

/**
 * Built the same way as the sheet flag but kept private to this file, and with the same
 * neverEqualPolicy behaviour on repeated writes.
 */
private fun createMenuFlag(): MutableState<Boolean> = mutableStateOf<Boolean>(false, neverEqualPolicy())

private fun menuFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setMenuFlag(state: MutableState<Boolean>, value: Boolean): Unit {
    state.value = value
}

/**
 * Starts at 0L, and because of neverEqualPolicy, storing the same number twice still invalidates
 * every reader.
 */
private fun createTimestamp(): MutableState<Long> = mutableStateOf<Long>(0L, neverEqualPolicy())

internal fun timestamp(state: MutableState<Long>): Long = state.value

/**
 * Casts whatever the State holds: a null value yields null, while a value of any other type throws
 * ClassCastException instead of returning null.
 */
private fun currentEntry(state: State<*>): NavBackStackEntry? = state.value as NavBackStackEntry?

internal fun setTimestamp(state: MutableState<Long>, value: Long): Unit {
    state.value = value
}

// Remembers the shared transitions and the graph builder, then hosts the graph.
private fun appNavHost(
    controller: NavHostController,
    entryState: State<*>,
    entryState1: State<*>,
    model: ChatViewModel,
    onAction: (Any?) -> Unit,
    request: DemoRequest,
    onAction1: (Any?) -> Unit,
    onAction2: () -> Unit,
    composer: Composer,
    changed: Int,
): Unit {
    // The body is skipped only when the low two bits of changed equal 2 and the composer reports
    // that it may skip. Otherwise every remembered slot below is read again in the same order.
    if ((changed and 3) == 2 && (composer as ComposerImpl).skipping) {
        composer.skipToGroupEnd()
    } else {
        val composerImpl = composer as ComposerImpl
        // Composer.Empty marks a slot that has never been written, so each check below creates its
        // value only on the first composition.
        val policy = Composer.Empty
        // Remembered slots are read by position, so the four transition reads must keep this order
        // and stay ahead of the graph slot. If the order changed, each read would return another
        // slot's value.
        var enterSlot = composerImpl.rememberedValue()
        if (enterSlot == policy) {
            // Nothing keys this value, so it is created once and kept for the life of this
            // composition, and the same holds for the next three transitions.
            enterSlot = NavLambda17(19)
            composerImpl.updateRememberedValue(enterSlot)
        }
        val enterTransition = enterSlot as (Any?) -> Any?
        var exitSlot = composerImpl.rememberedValue()
        if (exitSlot == policy) {
            exitSlot = NavLambda17(20)
            composerImpl.updateRememberedValue(exitSlot)
        }
        val exitTransition = exitSlot as (Any?) -> Any?
        var popEnterSlot = composerImpl.rememberedValue()
        if (popEnterSlot == policy) {
            popEnterSlot = NavLambda17(21)
            composerImpl.updateRememberedValue(popEnterSlot)
        }
        val popEnterTransition = popEnterSlot as (Any?) -> Any?
        var popExitSlot = composerImpl.rememberedValue()
        if (popExitSlot == policy) {
            popExitSlot = NavLambda17(22)
            composerImpl.updateRememberedValue(popExitSlot)
        }
        val popExitTransition = popExitSlot as (Any?) -> Any?
        val inputsChanged =
            composerImpl.changed(entryState) or
                // The non-short-circuit or makes every changed call run on each pass. Each call
                // records its argument in its own slot, so skipping one would misalign the slots
                // after it.
                composerImpl.changed(entryState1) or
                composerImpl.changedInstance(controller) or
                composerImpl.changedInstance(model) or
                composerImpl.changed(onAction) or
                composerImpl.changed(request) or
                composerImpl.changed(onAction1) or
                composerImpl.changed(onAction2)
        var graphSlot = composerImpl.rememberedValue()
        // The graph lambda is rebuilt whenever any captured input differs from the last pass, so
        // routes never keep a stale controller, model or callback. On the first pass the slot is
        // still Empty and is filled here.
        if (inputsChanged || graphSlot == policy) {
            graphSlot = NavLambda91(controller, model, onAction, request, onAction1, entryState, entryState1, onAction2)
            composerImpl.updateRememberedValue(graphSlot)
        }
        // The four transitions given here apply to every route that sets none of its own. The
        // remembered graph slot is cast to the builder function that NavHost runs on the graph.
        NavHost(
            controller,
            null,
            null,
            enterTransition,
            exitTransition,
            popEnterTransition,
            popExitTransition,
            graphSlot as (Any?) -> Any?,
            composerImpl,
            115015728,
        )
    }
    return Unit
}

// Registers every app route on the navigation graph.
private fun appNavRoutes(
    controller: NavHostController,
    model: ChatViewModel,
    onAction: (Any?) -> Unit,
    request: DemoRequest,
    onAction1: (Any?) -> Unit,
    entryState: State<*>,
    entryState1: State<*>,
    onAction2: () -> Unit,
    navGraph: NavGraphBuilder,
): Unit {
    // Turns the four untyped parameters that the route content receives into the animated scope,
    // back stack entry, composer and changed mask that homeScreen expects. A parameter of the
    // wrong type fails with ClassCastException.
    val homeBlock = {
            given0: Any?,
            given1: Any?,
            given2: Any?,
            given3: Any?,
        ->
        homeScreen(
            controller,
            model,
            onAction,
            request,
            onAction1,
            entryState,
            entryState1,
            given0 as AnimatedContentScope,
            given1 as NavBackStackEntry,
            given2 as Composer,
            given3 as Int,
        )
    }
    // home passes no transitions, so the host-level ones remembered in appNavHost apply to it.
    navGraph.composable("home", content = ComposableLambdaImpl(homeBlock, true, -106822900))
    // more and characters each pass four transition objects of their own, and these take
    // precedence over the host-level ones for those two destinations only.
    val moreEnter = NavLambda17(9)
    val moreExit = NavLambda17(10)
    val morePopEnter = NavLambda17(11)
    val morePopExit = NavLambda17(12)
    val moreScreen = NavLambda36(model, controller, onAction1)
    navGraph.composable(
        "more",
        enterTransition = moreEnter,
        exitTransition = moreExit,
        popEnterTransition = morePopEnter,
        popExitTransition = morePopExit,
        content = ComposableLambdaImpl(moreScreen, true, -634872075),
    )
    val charactersEnter = NavLambda17(13)
    val charactersExit = NavLambda17(14)
    val charactersPopEnter = NavLambda17(15)
    val charactersPopExit = NavLambda17(16)
    // about, privacy, plus, help, plugins and telegram reuse this constructor with onAction in
    // place of onAction1 and trailing integers 1 through 6.
    val charactersScreen = NavLambda31(controller, onAction1, 0)
    navGraph.composable(
        "characters",
        enterTransition = charactersEnter,
        exitTransition = charactersExit,
        popEnterTransition = charactersPopEnter,
        popExitTransition = charactersPopExit,
        content = ComposableLambdaImpl(charactersScreen, true, -2014657388),
    )
    // live is the only route that captures request and entryState, and entryState1 is captured
    // only by home.
    val liveScreen = NavLambda32(model, request, controller, entryState, 0)
    navGraph.composable("live", content = ComposableLambdaImpl(liveScreen, true, 900524595))
    val gemsScreen = NavLambda33(controller, model, 0)
    navGraph.composable("gems", content = ComposableLambdaImpl(gemsScreen, true, -479260718))
    // The id argument is built by hand: the builder is configured, then its type, nullability and
    // default-present flag are copied into a NavArgument.
    val gemBuilder = NavArgumentBuilder()
    configureGemIdArgument(gemBuilder)
    val gemBuilderData = gemBuilder.builder
    val gemType = gemBuilderData.type as NavType<*>?
    val defaultType: NavType<*> = NavType.StringType
    // Falls back to NavType.StringType when the configured builder leaves type null. defaultType
    // is reused for both project arguments below.
    val gemArgType = gemType ?: defaultType
    val gemNullable = gemBuilderData.isNullable
    val gemDefaultPresent = gemBuilderData.defaultValuePresent
    val gemArgument = NavArgument(gemArgType, gemNullable, gemDefaultPresent)
    // Wraps the single named argument in a list so that composable can attach it to the route.
    val gemArgs = SQLite.listOf(NamedNavArgument(gemArgument))
    val gemScreen = NavLambda34(controller, 0)
    // Here the id is declared as a query parameter, unlike project/{id} below, where it is a path
    // segment.
    navGraph.composable("gem?id={id}", arguments = gemArgs, content = ComposableLambdaImpl(gemScreen, true, -1859046031))
    // settings and health are the only screens given onAction2.
    val settingsScreen = NavLambda35(0, controller, onAction2)
    navGraph.composable("settings", content = ComposableLambdaImpl(settingsScreen, true, 1056135952))
    val discoverScreen = NavLambda36(controller, model, onAction)
    navGraph.composable("discover", content = ComposableLambdaImpl(discoverScreen, true, -323649361))
    val healthScreen = NavLambda37(controller, onAction, onAction2, 0)
    navGraph.composable("health", content = ComposableLambdaImpl(healthScreen, true, -1703434674))
    val bibleScreen = NavLambda33(controller, model, 1)
    navGraph.composable("bible", content = ComposableLambdaImpl(bibleScreen, true, 1211747309))
    val aboutScreen = NavLambda31(controller, onAction, 1)
    navGraph.composable("about", content = ComposableLambdaImpl(aboutScreen, true, 272382849))
    val privacyScreen = NavLambda31(controller, onAction, 2)
    navGraph.composable("privacy", content = ComposableLambdaImpl(privacyScreen, true, -1107402464))
    val libraryScreen = NavLambda33(controller, model, 2)
    navGraph.composable("library", content = ComposableLambdaImpl(libraryScreen, true, 1807779519))
    val projectsScreen = NavLambda34(controller, 1)
    navGraph.composable("projects", content = ComposableLambdaImpl(projectsScreen, true, 427994206))
    // Follows the same steps as for gem but with a fresh builder, so whatever
    // configureProjectEditIdArgument sets does not carry over into the other arguments.
    val editBuilder = NavArgumentBuilder()
    configureProjectEditIdArgument(editBuilder)
    val editBuilderData = editBuilder.builder
    val editType = editBuilderData.type as NavType<*>?
    val editArgType = editType ?: defaultType
    val editNullable = editBuilderData.isNullable
    val editDefaultPresent = editBuilderData.defaultValuePresent
    val editArgument = NavArgument(editArgType, editNullable, editDefaultPresent)
    val editArgs = SQLite.listOf(NamedNavArgument(editArgument))
    val projectEditScreen = NavLambda34(controller, 2)
    navGraph.composable(
        "project-edit?id={id}",
        arguments = editArgs,
        content = ComposableLambdaImpl(projectEditScreen, true, -951791107),
    )
    // project/{id} carries the id as a path segment, so a route such as project/42 matches this
    // destination and plain project does not.
    val projectBuilder = NavArgumentBuilder()
    configureProjectIdArgument(projectBuilder)
    val projectBuilderData = projectBuilder.builder
    val projectType = projectBuilderData.type as NavType<*>?
    val projectArgType = projectType ?: defaultType
    val projectNullable = projectBuilderData.isNullable
    val projectDefaultPresent = projectBuilderData.defaultValuePresent
    val projectArgument = NavArgument(projectArgType, projectNullable, projectDefaultPresent)
    val projectArgs = SQLite.listOf(NamedNavArgument(projectArgument))
    val projectScreen = NavLambda33(controller, model, 3)
    navGraph.composable(
        "project/{id}",
        arguments = projectArgs,
        content = ComposableLambdaImpl(projectScreen, true, 1963390876),
    )
    val plusScreen = NavLambda31(controller, onAction, 3)
    navGraph.composable("plus", content = ComposableLambdaImpl(plusScreen, true, 583605563))
    val helpScreen = NavLambda31(controller, onAction, 4)
    navGraph.composable("help", content = ComposableLambdaImpl(helpScreen, true, -796179750))
    val interpreterScreen = NavLambda34(controller, 3)
    navGraph.composable("interpreter", content = ComposableLambdaImpl(interpreterScreen, true, 2119002233))
    val podcastScreen = NavLambda34(controller, 4)
    navGraph.composable("podcast", content = ComposableLambdaImpl(podcastScreen, true, 739216920))
    val canvasScreen = NavLambda34(controller, 5)
    navGraph.composable("canvas", content = ComposableLambdaImpl(canvasScreen, true, 448711106))
    val videoScreen = NavLambda34(controller, 6)
    navGraph.composable("video", content = ComposableLambdaImpl(videoScreen, true, -931074207))
    val knowledgeScreen = NavLambda34(controller, 7)
    navGraph.composable("knowledge", content = ComposableLambdaImpl(knowledgeScreen, true, 1984107776))
    val musicScreen = NavLambda34(controller, 8)
    navGraph.composable("music", content = ComposableLambdaImpl(musicScreen, true, 604322463))
    val pluginsScreen = NavLambda31(controller, onAction, 5)
    navGraph.composable("plugins", content = ComposableLambdaImpl(pluginsScreen, true, -775462850))
    val storeScreen = NavLambda33(controller, model, 4)
    navGraph.composable("store", content = ComposableLambdaImpl(storeScreen, true, 2139719133))
    val teamsScreen = NavLambda34(controller, 9)
    navGraph.composable("teams", content = ComposableLambdaImpl(teamsScreen, true, 759933820))
    val computerScreen = NavLambda33(controller, model, 5)
    navGraph.composable("computer", content = ComposableLambdaImpl(computerScreen, true, -619851493))
    val telegramScreen = NavLambda31(controller, onAction, 6)
    navGraph.composable("telegram", content = ComposableLambdaImpl(telegramScreen, true, -1999636806))
    val avatarScreen = NavLambda33(controller, model, 6)
    navGraph.composable("avatar", content = ComposableLambdaImpl(avatarScreen, true, 915545177))
    val mcpScreen = NavLambda34(controller, 10)
    navGraph.composable("mcp", content = ComposableLambdaImpl(mcpScreen, true, 625039363))
    val offlineScreen = NavLambda34(controller, 11)
    navGraph.composable("offline", content = ComposableLambdaImpl(offlineScreen, true, -754745950))
    val tasksScreen = NavLambda34(controller, 12)
    navGraph.composable("tasks", content = ComposableLambdaImpl(tasksScreen, true, -2134531263))
    val teachZomiScreen = NavLambda34(controller, 13)
    navGraph.composable("teach-zomi", content = ComposableLambdaImpl(teachZomiScreen, true, 780650720))
    return Unit
}

/**
 * Renders the gem editor destination: it reads the optional id, remembers a back action keyed on
 * the controller instance, and shows GemEditor.
 */
private fun gemEditorScreen(
    controller: NavHostController,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    composer: Composer,
    changed: Int,
): Unit {
    val arguments: BaseBundle? = entry.arguments
    // gemId is null when the entry has no arguments bundle or holds no string under id, and
    // GemEditor receives that null unchanged.
    val gemId = arguments?.getString("id")
    val composerImpl = composer as ComposerImpl
    val changedInstance = composerImpl.changedInstance(controller)
    var onBack = composerImpl.rememberedValue()
    // The back lambda is recreated only when a different controller instance arrives, so GemEditor
    // gets the same callback object across recompositions.
    if (changedInstance || onBack == Composer.Empty) {
        onBack = NavLambda0(controller, 10)
        composerImpl.updateRememberedValue(onBack)
    }
    GemEditor(gemId, onBack as () -> Unit, composerImpl, 0)
    return Unit
}

/**
 * Removes the top back stack entry. The Boolean that popBackStack returns, false when nothing
 * could be popped, is discarded.
 */
private fun popBackStackAction(controller: NavHostController): Unit {
    controller.popBackStack()
    return Unit
}
