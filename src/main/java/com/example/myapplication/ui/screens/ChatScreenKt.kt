/*
 * Exposes the chat screen's lambda bodies as plain top-level functions, each of which only calls
 * its namesake with the arguments it received and returns that call's result. None of these
 * forwarders keeps state, checks inputs or calls another forwarder. Shared state travels in the
 * MutableState, MutableIntState, MutableLongState, AtomicBoolean and Composer arguments that
 * callers supply, and those are passed as references, so a caller must hand over the very objects
 * the screen holds. Most forwarders keep argument order, but a few reorder, as noted beside them.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.ChatAttachment
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.data.models.ProviderPreset
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.SharedChatContent
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

// Forwarding entry points that hand their arguments on to the chat screen's lambda bodies.

fun forwardChatLambda1Lambda0(): Unit = chatLambda1Lambda0()

/**
 * Takes nothing and returns Unit, so it is called only for the target's side effects; the other
 * zero-argument forwarders work the same way.
 */
fun forwardChatLambda3Lambda2(): Unit = chatLambda3Lambda2()

/**
 * The Composer and the Int values go on untouched and in the same slots. A caller must keep this
 * exact order, with changed after textA and changedA last, because swapping two Ints still
 * compiles and silently passes the wrong value.
 */
fun forwardChatLambda4(
    callbackA: () -> Unit,
    modifier: Modifier,
    settings: UserSettings,
    textA: String,
    changed: Int,
    callbackB: () -> Unit,
    content: SharedChatContent,
    callbackC: () -> Unit,
    composer: Composer,
    changedA: Int,
): Unit = chatLambda4(callbackA, modifier, settings, textA, changed, callbackB, content, callbackC, composer, changedA)

/**
 * Same leading arguments as forwardChatLambda4, then changedA and changedB before the Composer and
 * changedC after it. The four Int parameters share one type, so only their position tells them
 * apart.
 */
fun forwardChatLambda5(
    callbackA: () -> Unit,
    modifier: Modifier,
    settings: UserSettings,
    textA: String,
    changed: Int,
    callbackB: () -> Unit,
    content: SharedChatContent,
    callbackC: () -> Unit,
    changedA: Int,
    changedB: Int,
    composer: Composer,
    changedC: Int,
): Unit = chatLambda5(callbackA, modifier, settings, textA, changed, callbackB, content, callbackC, changedA, changedB, composer, changedC)

/**
 * Passes context, scope, both states, the SnackbarHostState and the Uri on in the order received.
 */
fun forwardPremiumLambda101Lambda100(
    context: Context,
    scope: CoroutineScope,
    mutableStateA: MutableState<*>,
    snackbarHostState: SnackbarHostState,
    mutableStateB: MutableState<*>,
    uri: Uri,
): Unit = premiumLambda101Lambda100(context, scope, mutableStateA, snackbarHostState, mutableStateB, uri)

/**
 * This one reorders its arguments. It receives context first but calls the target with scope,
 * mutableStateA, then context, so a caller can use the same order as the Lambda101 forwarder above
 * and still line up with this target.
 */
fun forwardPremiumLambda103Lambda102(
    context: Context,
    scope: CoroutineScope,
    mutableStateA: MutableState<*>,
    snackbarHostState: SnackbarHostState,
    mutableStateB: MutableState<*>,
    uri: Uri,
): Unit = premiumLambda103Lambda102(scope, mutableStateA, context, snackbarHostState, mutableStateB, uri)

/**
 * Eight arguments go through in declared order, with the Boolean flag last.
 */
fun forwardPremiumLambda112Lambda111(
    scope: CoroutineScope,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
    context: Context,
    snackbarHostState: SnackbarHostState,
    mutableStateD: MutableState<*>,
    flag: Boolean,
): Unit = premiumLambda112Lambda111(scope, mutableStateA, mutableStateB, mutableStateC, context, snackbarHostState, mutableStateD, flag)

/**
 * Returns the target's Boolean unchanged; this function does no adjustment.
 */
fun forwardPremiumLambda114Lambda113(listState: LazyListState): Boolean = premiumLambda114Lambda113(listState)

/**
 * Returns the target's CharSequence as is, so a caller that needs a String must call toString on
 * it.
 */
fun forwardPremiumLambda122Lambda121(message: ChatMessage): CharSequence = premiumLambda122Lambda121(message)

/**
 * Passes a preset, two callbacks, the view model, the session, SharedPreferences, a string, one
 * read-only State and ten MutableStates, then the Composer and changed flag, all in declared
 * order. Because every state is star-projected, the target must accept star-projected states as
 * well, so any narrowing to a concrete type happens inside the target.
 */
fun forwardPremiumLambda145(
    preset: ProviderPreset,
    callbackA: () -> Unit,
    model: ChatViewModel,
    callbackB: () -> Unit,
    session: ChatSession,
    preferences: SharedPreferences,
    textA: String,
    mutableStateA: MutableState<*>,
    readStateA: State<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
    mutableStateD: MutableState<*>,
    mutableStateE: MutableState<*>,
    mutableStateF: MutableState<*>,
    mutableStateG: MutableState<*>,
    mutableStateH: MutableState<*>,
    mutableStateI: MutableState<*>,
    mutableStateJ: MutableState<*>,
    composer: Composer,
    changed: Int,
): Unit = premiumLambda145(
    preset, callbackA, model, callbackB, session, preferences, textA, mutableStateA, readStateA, mutableStateB,
    mutableStateC, mutableStateD, mutableStateE, mutableStateF, mutableStateG, mutableStateH, mutableStateI,
    mutableStateJ, composer, changed,
)

/**
 * Forwards a single state and returns Unit.
 */
fun forwardPremiumLambda145Lambda130Lambda129(mutableStateA: MutableState<*>): Unit = premiumLambda145Lambda130Lambda129(mutableStateA)

/**
 * Passes the view model, one callback and five states on in declared order.
 */
fun forwardPremiumLambda145Lambda132Lambda131(
    model: ChatViewModel,
    callbackA: () -> Unit,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
    mutableStateD: MutableState<*>,
    mutableStateE: MutableState<*>,
): Unit = premiumLambda145Lambda132Lambda131(
    model, callbackA, mutableStateA, mutableStateB, mutableStateC, mutableStateD, mutableStateE,
)

/**
 * Has the same signature as the Lambda137 forwarder below and differs only in its target, so
 * choosing the wrong one compiles but runs the other handler.
 */
fun forwardPremiumLambda145Lambda134Lambda133(
    session: ChatSession,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
): Unit = premiumLambda145Lambda134Lambda133(session, mutableStateA, mutableStateB)

/**
 * Takes the same session and two states as the Lambda134 forwarder above.
 */
fun forwardPremiumLambda145Lambda137Lambda136(
    session: ChatSession,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
): Unit = premiumLambda145Lambda137Lambda136(session, mutableStateA, mutableStateB)

/**
 * Passes session, view model and callback on in that order.
 */
fun forwardPremiumLambda145Lambda140Lambda139(
    session: ChatSession,
    model: ChatViewModel,
    callbackA: () -> Unit,
): Unit = premiumLambda145Lambda140Lambda139(session, model, callbackA)

/**
 * Has the same preferences-and-state signature as the Lambda144 forwarder below, so only the name
 * picks the target.
 */
fun forwardPremiumLambda145Lambda142Lambda141(
    preferences: SharedPreferences,
    mutableStateA: MutableState<*>,
): Unit = premiumLambda145Lambda142Lambda141(preferences, mutableStateA)

/**
 * Matches the Lambda142 forwarder's signature; only the target differs.
 */
fun forwardPremiumLambda145Lambda144Lambda143(
    preferences: SharedPreferences,
    mutableStateA: MutableState<*>,
): Unit = premiumLambda145Lambda144Lambda143(preferences, mutableStateA)

/**
 * Forwards thirty-one arguments in declared order. The AtomicBoolean taken here is also accepted
 * by forwardPremiumLambda188 and the Lambda159 forwarder, so all three reach one flag only when
 * callers pass the same instance. The MutableIntState and MutableLongState sit among the generic
 * states and must keep their slots.
 */
fun forwardPremiumLambda168(
    ab: AtomicBoolean,
    readStateA: State<*>,
    readStateB: State<*>,
    model: ChatViewModel,
    scope: CoroutineScope,
    settings: UserSettings,
    context: Context,
    provider: NetworkAiProvider,
    repository: ChatHistoryRepository,
    mutableStateC: MutableState<*>,
    mutableStateD: MutableState<*>,
    mutableStateE: MutableState<*>,
    mutableStateF: MutableState<*>,
    mutableStateG: MutableState<*>,
    mutableStateH: MutableState<*>,
    mutableStateI: MutableState<*>,
    mutableStateJ: MutableState<*>,
    mutableStateK: MutableState<*>,
    mutableStateL: MutableState<*>,
    intStateA: MutableIntState,
    snackbarHostState: SnackbarHostState,
    mutableStateM: MutableState<*>,
    mutableStateN: MutableState<*>,
    longState: MutableLongState,
    mutableStateO: MutableState<*>,
    mutableStateP: MutableState<*>,
    mutableStateQ: MutableState<*>,
    mutableStateR: MutableState<*>,
    mutableStateS: MutableState<*>,
    composer: Composer,
    changed: Int,
): Unit = premiumLambda168(
    ab, readStateA, readStateB, model, scope, settings, context, provider, repository, mutableStateC,
    mutableStateD, mutableStateE, mutableStateF, mutableStateG, mutableStateH, mutableStateI, mutableStateJ,
    mutableStateK, mutableStateL, intStateA, snackbarHostState, mutableStateM, mutableStateN, longState,
    mutableStateO, mutableStateP, mutableStateQ, mutableStateR, mutableStateS, composer, changed,
)

/**
 * Passes the callback, one state and the view model on in that order.
 */
fun forwardPremiumLambda216Lambda215(
    callbackA: () -> Unit,
    mutableStateA: MutableState<*>,
    model: ChatViewModel,
): Unit = premiumLambda216Lambda215(callbackA, mutableStateA, model)

/**
 * Passes scope and the LazyListState first, then two MutableStates and one read-only State.
 */
fun forwardPremiumLambda188Lambda187Lambda186Lambda185Lambda184Lambda183(
    scope: CoroutineScope,
    listState: LazyListState,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    readStateA: State<*>,
): Unit = premiumLambda188Lambda187Lambda186Lambda185Lambda184Lambda183(
    scope, listState, mutableStateA, mutableStateB, readStateA,
)

/**
 * Has the same three-state signature as the Lambda166 forwarder below, so only the name chooses
 * the target.
 */
fun forwardPremiumLambda168Lambda167Lambda147Lambda146(
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
): Unit = premiumLambda168Lambda167Lambda147Lambda146(mutableStateA, mutableStateB, mutableStateC)

/**
 * Three states in declared order, matching the Lambda147 forwarder above.
 */
fun forwardPremiumLambda168Lambda167Lambda166Lambda165(
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
): Unit = premiumLambda168Lambda167Lambda166Lambda165(mutableStateA, mutableStateB, mutableStateC)

/**
 * Takes the same three states as forwardPremiumLambda193 below, without its Composer and changed
 * flag.
 */
fun forwardPremiumLambda193Lambda192Lambda191(
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
): Unit = premiumLambda193Lambda192Lambda191(mutableStateA, mutableStateB, mutableStateC)

/**
 * Forwards a single state.
 */
fun forwardPremiumLambda196Lambda195Lambda194(mutableStateA: MutableState<*>): Unit = premiumLambda196Lambda195Lambda194(mutableStateA)

/**
 * Forwards a single state.
 */
fun forwardPremiumLambda218Lambda217(mutableStateA: MutableState<*>): Unit = premiumLambda218Lambda217(mutableStateA)

/**
 * Shares most arguments with forwardPremiumLambda168 but in a different order. It starts with a
 * read-only State, two MutableStates and the LazyListState before the AtomicBoolean, and adds a
 * ColorScheme, a third read-only State and the PaddingValues ahead of the Composer. Every argument
 * passes on in declared order.
 */
fun forwardPremiumLambda188(
    readStateA: State<*>,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    listState: LazyListState,
    ab: AtomicBoolean,
    readStateB: State<*>,
    model: ChatViewModel,
    scope: CoroutineScope,
    settings: UserSettings,
    context: Context,
    provider: NetworkAiProvider,
    repository: ChatHistoryRepository,
    scheme: ColorScheme,
    mutableStateC: MutableState<*>,
    mutableStateD: MutableState<*>,
    mutableStateE: MutableState<*>,
    mutableStateF: MutableState<*>,
    mutableStateG: MutableState<*>,
    mutableStateH: MutableState<*>,
    intStateA: MutableIntState,
    snackbarHostState: SnackbarHostState,
    mutableStateI: MutableState<*>,
    mutableStateJ: MutableState<*>,
    longState: MutableLongState,
    mutableStateK: MutableState<*>,
    mutableStateL: MutableState<*>,
    mutableStateM: MutableState<*>,
    mutableStateN: MutableState<*>,
    readStateC: State<*>,
    values: PaddingValues,
    composer: Composer,
    changed: Int,
): Unit = premiumLambda188(
    readStateA, mutableStateA, mutableStateB, listState, ab, readStateB, model, scope, settings, context,
    provider, repository, scheme, mutableStateC, mutableStateD, mutableStateE, mutableStateF, mutableStateG,
    mutableStateH, intStateA, snackbarHostState, mutableStateI, mutableStateJ, longState, mutableStateK,
    mutableStateL, mutableStateM, mutableStateN, readStateC, values, composer, changed,
)

/**
 * Takes no arguments and forwards only the call.
 */
fun forwardPremiumLambda7Lambda6(): Unit = premiumLambda7Lambda6()

/**
 * Takes no arguments and forwards only the call.
 */
fun forwardPremiumLambda9Lambda8(): Unit = premiumLambda9Lambda8()

/**
 * Passes the SnackbarHostState with the Composer and changed flag.
 */
fun forwardPremiumLambda169(snackbarHostState: SnackbarHostState, composer: Composer, changed: Int): Unit =
    premiumLambda169(snackbarHostState, composer, changed)

/**
 * Three states followed by the Composer and changed flag.
 */
fun forwardPremiumLambda193(
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
    composer: Composer,
    changed: Int,
): Unit = premiumLambda193(mutableStateA, mutableStateB, mutableStateC, composer, changed)

/**
 * One state plus the Composer and changed flag.
 */
fun forwardPremiumLambda199(mutableStateA: MutableState<*>, composer: Composer, changed: Int): Unit =
    premiumLambda199(mutableStateA, composer, changed)

/**
 * Passes one state and then the string, in that order.
 */
fun forwardPremiumLambda199Lambda198Lambda197(mutableStateA: MutableState<*>, textA: String): Unit =
    premiumLambda199Lambda198Lambda197(mutableStateA, textA)

/**
 * Forwards a single state.
 */
fun forwardPremiumLambda190Lambda189(mutableStateA: MutableState<*>): Unit = premiumLambda190Lambda189(mutableStateA)

/**
 * Three states in declared order.
 */
fun forwardPremiumLambda204Lambda203(
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
): Unit = premiumLambda204Lambda203(mutableStateA, mutableStateB, mutableStateC)

/**
 * Passes the launcher and one state. The launcher's star-projected types mean this forwarder
 * cannot check what input the launcher takes, so the target must accept any launcher.
 */
fun forwardPremiumLambda225Lambda224(
    launcher: ManagedActivityResultLauncher<*, *>,
    mutableStateA: MutableState<*>,
): Unit = premiumLambda225Lambda224(launcher, mutableStateA)

/**
 * Forwards a single state.
 */
fun forwardPremiumLambda208Lambda207(mutableStateA: MutableState<*>): Unit = premiumLambda208Lambda207(mutableStateA)

/**
 * Returns the target's Boolean, computed from the list state and two read-only states, without
 * change.
 */
fun forwardPremiumLambda188Lambda187Lambda186Lambda181Lambda180(
    listState: LazyListState,
    readStateA: State<*>,
    readStateB: State<*>,
): Boolean = premiumLambda188Lambda187Lambda186Lambda181Lambda180(listState, readStateA, readStateB)

/**
 * Has the same launcher-and-state signature as the Lambda224 forwarder above.
 */
fun forwardPremiumLambda223Lambda222(
    launcher: ManagedActivityResultLauncher<*, *>,
    mutableStateA: MutableState<*>,
): Unit = premiumLambda223Lambda222(launcher, mutableStateA)

/**
 * This one swaps its arguments: it receives the state before the string but calls the target with
 * textA first, so the caller's order differs from the target's.
 */
fun forwardPremiumLambda168Lambda167Lambda152Lambda151Lambda149Lambda148(
    mutableStateA: MutableState<*>,
    textA: String,
): Unit = premiumLambda168Lambda167Lambda152Lambda151Lambda149Lambda148(textA, mutableStateA)

/**
 * Passes the string and RowScope with the Composer and changed flag, in declared order.
 */
fun forwardPremiumLambda168Lambda167Lambda152Lambda151Lambda150(
    textA: String,
    rowScope: RowScope,
    composer: Composer,
    changed: Int,
): Unit = premiumLambda168Lambda167Lambda152Lambda151Lambda150(textA, rowScope, composer, changed)

/**
 * Keeps the state-then-string order, unlike the Lambda148 forwarder above, which swaps them.
 */
fun forwardPremiumLambda168Lambda167Lambda154Lambda153(
    mutableStateA: MutableState<*>,
    textA: String,
): Unit = premiumLambda168Lambda167Lambda154Lambda153(mutableStateA, textA)

/**
 * Passes one state and the ChatAttachment on.
 */
fun forwardPremiumLambda168Lambda167Lambda156Lambda155(
    mutableStateA: MutableState<*>,
    attachment: ChatAttachment,
): Unit = premiumLambda168Lambda167Lambda156Lambda155(mutableStateA, attachment)

/**
 * Passes the shared AtomicBoolean, the MutableIntState and four states, in the same order as
 * received.
 */
fun forwardPremiumLambda168Lambda167Lambda160Lambda159(
    ab: AtomicBoolean,
    intStateA: MutableIntState,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
    mutableStateD: MutableState<*>,
): Unit = premiumLambda168Lambda167Lambda160Lambda159(
    ab,
    intStateA,
    mutableStateA,
    mutableStateB,
    mutableStateC,
    mutableStateD,
)

/**
 * Two states in declared order.
 */
fun forwardPremiumLambda168Lambda167Lambda162Lambda161(
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
): Unit = premiumLambda168Lambda167Lambda162Lambda161(mutableStateA, mutableStateB)

/**
 * Three states in declared order.
 */
fun forwardPremiumLambda168Lambda167Lambda164Lambda163(
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
): Unit = premiumLambda168Lambda167Lambda164Lambda163(mutableStateA, mutableStateB, mutableStateC)

/**
 * Passes one state and then the string.
 */
fun forwardPremiumLambda188Lambda187Lambda171Lambda170(mutableStateA: MutableState<*>, textA: String): Unit =
    premiumLambda188Lambda187Lambda171Lambda170(mutableStateA, textA)

/**
 * Returns Any, so any typing of the result is left to the caller.
 */
fun forwardPremiumLambda188Lambda187Lambda186Lambda179Lambda178Lambda172(message: ChatMessage): Any =
    premiumLambda188Lambda187Lambda186Lambda179Lambda178Lambda172(message)

/**
 * Passes the ColorScheme, one state and the LazyItemScope, then the Composer and changed flag.
 */
fun forwardPremiumLambda188Lambda187Lambda186Lambda179Lambda178Lambda177(
    scheme: ColorScheme,
    mutableStateA: MutableState<*>,
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int,
): Unit = premiumLambda188Lambda187Lambda186Lambda179Lambda178Lambda177(
    scheme,
    mutableStateA,
    itemScope,
    composer,
    changed,
)

/**
 * Passes preferences, scope, two states, the SnackbarHostState and the string on in declared
 * order.
 */
fun forwardPremiumLambda206Lambda205(
    preferences: SharedPreferences,
    scope: CoroutineScope,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    snackbarHostState: SnackbarHostState,
    textA: String,
): Unit = premiumLambda206Lambda205(
    preferences,
    scope,
    mutableStateA,
    mutableStateB,
    snackbarHostState,
    textA,
)

/**
 * Passes the view model, session, callback, one state and the string on unchanged.
 */
fun forwardPremiumLambda210Lambda209(
    model: ChatViewModel,
    session: ChatSession,
    callbackA: () -> Unit,
    mutableStateA: MutableState<*>,
    textA: String,
): Unit = premiumLambda210Lambda209(model, session, callbackA, mutableStateA, textA)

/**
 * Forwards a single state.
 */
fun forwardPremiumLambda212Lambda211(mutableStateA: MutableState<*>): Unit = premiumLambda212Lambda211(mutableStateA)

/**
 * Passes context, launcher, scope, three states and the SnackbarHostState on in declared order.
 */
fun forwardPremiumLambda221Lambda220(
    context: Context,
    launcher: ManagedActivityResultLauncher<*, *>,
    scope: CoroutineScope,
    mutableStateA: MutableState<*>,
    mutableStateB: MutableState<*>,
    mutableStateC: MutableState<*>,
    snackbarHostState: SnackbarHostState,
): Unit = premiumLambda221Lambda220(
    context,
    launcher,
    scope,
    mutableStateA,
    mutableStateB,
    mutableStateC,
    snackbarHostState,
)

/**
 * Forwards a single state.
 */
fun forwardPremiumLambda227Lambda226(mutableStateA: MutableState<*>): Unit = premiumLambda227Lambda226(mutableStateA)

/**
 * Has the same twelve-parameter shape as forwardChatLambda5, so the same rule holds: the four Int
 * values must stay in their positions, because a mix-up still compiles.
 */
fun forwardPremiumLambda228(
    callbackA: () -> Unit,
    modifier: Modifier,
    settings: UserSettings,
    textA: String,
    changed: Int,
    callbackB: () -> Unit,
    content: SharedChatContent,
    callbackC: () -> Unit,
    changedA: Int,
    changedB: Int,
    composer: Composer,
    changedC: Int,
): Unit = premiumLambda228(
    callbackA, modifier, settings, textA, changed, callbackB, content, callbackC, changedA, changedB,
    composer, changedC,
)
