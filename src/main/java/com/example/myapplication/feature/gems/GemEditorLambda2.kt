/*
 * Stores nine captured values in fixed slots and, when called with no arguments, runs one of four
 * actions: saving a gem, loading a verse, generating text for a verse, or generating writing. Each
 * public constructor stamps its own selector and maps its parameters into the slots. invoke then
 * casts each slot back to the type that branch expects. The private primary constructor keeps
 * callers from choosing a selector that disagrees with the slot contents.
 */
package com.example.myapplication.feature.gems

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleVerse
import com.example.myapplication.data.bible.TedimBibleRepository
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.AiProvider
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.screens.BibleScreenKt
import com.example.myapplication.ui.screens.WritingScreenKt
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda2 private constructor(
    private val r0: Any?, private val r1: Any?, private val s: MutableState<*>,
    private val s1: MutableState<*>,
    private val s2: MutableState<*>,
    private val s3: MutableState<*>,
    private val r6: Any?,
    private val r7: Any?,
    private val r8: Any?,
    private val classId: Int,
) : Function0<Any?> {

    /**
     * Selector 2. text goes to r6, settings to r7 and provider to r8, and branch 2 reads them back
     * in the caller's order: text, provider, settings.
     */
    constructor(
        verse: BibleVerse, scope: CoroutineScope, state: MutableState<*>, text: String, provider: AiProvider,
        settings: UserSettings, state1: MutableState<*>, state2: MutableState<*>, state3: MutableState<*>,
    ) : this(verse, scope, state, state1, state2, state3, text, settings, provider, 2)

    /**
     * Selector 0. Parameters map straight through, so the long state sits in r7 and is cast back
     * to MutableLongState.
     */
    constructor(
        model: GemsViewModel, callback: Function0<*>, state: MutableState<*>, state1: MutableState<*>,
        state2: MutableState<*>, state3: MutableState<*>, state4: MutableState<*>, longState: MutableLongState,
        state5: MutableState<*>,
    ) : this(model, callback, state, state1, state2, state3, state4, longState, state5, 0)

    /**
     * Selector 3. provider is stored in r1, ahead of the states, but the last branch passes it
     * after s and s1, matching this constructor's order.
     */
    constructor(
        scope: CoroutineScope, state: MutableState<*>, state1: MutableState<*>, provider: NetworkAiProvider,
        settings: UserSettings, state2: MutableState<*>, state3: MutableState<*>, state4: MutableState<*>,
        state5: MutableState<*>,
    ) : this(scope, provider, state, state1, state2, state3, state4, settings, state5, 3)

    /**
     * Selector 1. verse goes to r6, intState1 to r7 and intState to r8. Branch 1 reads r8 before
     * r7, so onLoadVerse still receives intState and then intState1.
     */
    constructor(
        scope: CoroutineScope, repository: TedimBibleRepository, verse: BibleVerse, intState: MutableIntState,
        intState1: MutableIntState, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>,
        state3: MutableState<*>,
    ) : this(scope, repository, state, state1, state2, state3, verse, intState1, intState, 1)

    /**
     * Each branch relies on the slot types set by its constructor. Any selector other than 0, 1 or
     * 2 takes the writing branch.
     */
    override fun invoke(): Any? = when (classId) {
        0 -> GemEditorKt.onSaveGem(r0 as GemsViewModel, r1 as Function0<*>, s, s1, s2, s3, r6 as MutableState<*>, r7 as MutableLongState, r8 as MutableState<*>)
        1 -> BibleScreenKt.onLoadVerse(r0 as CoroutineScope, r1 as TedimBibleRepository, r6 as BibleVerse, r8 as MutableIntState, r7 as MutableIntState, s, s1, s2, s3)
        2 -> BibleScreenKt.onGenerateVerse(r0 as BibleVerse, r1 as CoroutineScope, s, r6 as String, r8 as AiProvider, r7 as UserSettings, s1, s2, s3)
        else -> WritingScreenKt.onGenerateWriting(r0 as CoroutineScope, s, s1, r1 as NetworkAiProvider, r7 as UserSettings, s2, s3, r6 as MutableState<*>, r8 as MutableState<*>)
    }
}
