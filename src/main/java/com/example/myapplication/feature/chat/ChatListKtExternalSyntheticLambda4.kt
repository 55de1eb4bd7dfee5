/*
 * Captures up to five values plus a State and, when invoked with one argument, forwards them to
 * one of ten content or handler functions chosen by classId. Depending on the branch, the argument
 * is a LazyListScope, LazyGridScope, DrawScope, DisposableEffectScope, Context or String. Four
 * constructors fix classId (0, 4, 5, 7) and fill the slots in the layout their branch reads. The
 * two constructors taking i leave the choice to the caller, who must then pass values in the slot
 * order of the chosen branch.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import android.content.SharedPreferences
import android.speech.tts.TextToSpeech
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.example.myapplication.data.bible.TedimBibleRepository
import com.example.myapplication.data.db.Project
import com.example.myapplication.data.models.SocialPlatform
import com.example.myapplication.feature.avatar.Character
import com.example.myapplication.feature.avatar.charactersGridContent
import com.example.myapplication.feature.projects.projectsListContent
import com.example.myapplication.ui.components.socialMediaPreviewContent
import com.example.myapplication.ui.glass.GlassBarPainter
import com.example.myapplication.ui.glass.GlassBarState
import com.example.myapplication.ui.glass.GlassPalette
import com.example.myapplication.ui.glass.glassSegmentedBarContent
import com.example.myapplication.ui.screens.bibleScreenContent
import com.example.myapplication.ui.screens.chatScreenContent
import com.example.myapplication.ui.screens.compareVersionsContent
import com.example.myapplication.ui.screens.documentsContent
import com.example.myapplication.ui.screens.chat.voiceConversationSheetContent
import kotlinx.coroutines.CoroutineScope

/** Single-argument lambda shared by several screens; [classId] selects which body runs. */
class ChatListKtExternalSyntheticLambda4 : Function1<Any?, Any?> {
    /**
     * Values 0 to 8 select a named branch; any other value, negative ones included, falls to
     * voiceConversationSheetContent.
     */
    val classId: Int
    /**
     * Slot types depend on classId, for example capture0 is a List for branch 0 but a
     * CoroutineScope for branch 5.
     */
    val capture0: Any?
    val capture1: Any?
    val state: State<*>
    val capture4: Any?
    val capture3: Any?

    constructor(i: Int, mutableState: MutableState<*>, mutableState2: MutableState<*>, obj: Any?, obj2: Any?, obj3: Any?) {
        // Here the first MutableState goes to state and the second to capture4, while the other
        // constructor taking i puts a plain object in capture4 and its MutableState in state, so
        // the chosen branch must agree with whichever layout was used.
        this.classId = i
        this.capture0 = obj
        this.capture1 = obj2
        this.state = mutableState
        this.capture4 = mutableState2
        this.capture3 = obj3
    }

    /**
     * Builds the classId 7 layout for compareVersionsContent, which reads state first, then the
     * color scheme, function2, context and mutableState2.
     */
    constructor(mutableState: MutableState<*>, colorScheme: ColorScheme, function2: Function2<*, *, *>, context: Context, mutableState2: MutableState<*>) {
        this.classId = 7
        this.state = mutableState
        this.capture0 = colorScheme
        this.capture1 = function2
        this.capture4 = context
        this.capture3 = mutableState2
    }

    /**
     * The painter sits in capture1 and the list in capture0, yet glassSegmentedBarContent receives
     * the painter first, so slot number and argument position do not line up.
     */
    constructor(glassBarPainter: GlassBarPainter, glassBarState: GlassBarState, list: List<*>, glassPalette: GlassPalette, mutableState: MutableState<*>) {
        this.classId = 4
        this.capture1 = glassBarPainter
        this.capture4 = glassBarState
        this.capture0 = list
        this.capture3 = glassPalette
        this.state = mutableState
    }

    /**
     * Stores obj, obj2, obj3, mutableState and obj4 into capture0, capture1, capture4, state and
     * capture3; with i = 3 this fits socialMediaPreviewContent as platform, String, String, state,
     * then capture3.
     */
    constructor(obj: Any?, obj2: Any?, obj3: Any?, mutableState: MutableState<*>, obj4: Any?, i: Int) {
        this.classId = i
        this.capture0 = obj
        this.capture1 = obj2
        this.capture4 = obj3
        this.state = mutableState
        this.capture3 = obj4
    }

    constructor(list: List<*>, str: String, mutableState: MutableState<*>, messageCallbacks: MessageCallbacks, str2: String) {
        this.classId = 0
        this.capture0 = list
        this.capture1 = str
        this.state = mutableState
        this.capture3 = messageCallbacks
        this.capture4 = str2
    }

    /**
     * mutableState goes to state and mutableState2 to capture1, matching the order
     * bibleScreenContent takes them in after the scope.
     */
    constructor(coroutineScope: CoroutineScope, mutableState: MutableState<*>, mutableState2: MutableState<*>, tedimBibleRepository: TedimBibleRepository, mutableState3: MutableState<*>) {
        this.classId = 5
        this.capture0 = coroutineScope
        this.state = mutableState
        this.capture1 = mutableState2
        this.capture4 = tedimBibleRepository
        this.capture3 = mutableState3
    }

    /**
     * Every branch casts obj to the type its callee needs, so invoking with the wrong kind of
     * argument throws a cast exception instead of reaching the callee.
     */
    override fun invoke(obj: Any?): Any? {
        return when (this.classId) {
            0 -> messageListItems(this.capture0.uncheckedCast(), this.capture1 as String, this.state.uncheckedCast(), this.capture3 as MessageCallbacks, this.capture4 as String, obj as LazyListScope)
            1 -> charactersGridContent(this.capture0 as Character, this.capture1.uncheckedCast(), this.capture4 as Context, this.state.uncheckedCast(), this.capture3.uncheckedCast(), obj as LazyGridScope)
            2 -> projectsListContent(this.capture0 as Project, this.capture1.uncheckedCast(), this.capture4.uncheckedCast(), this.state.uncheckedCast(), this.capture3.uncheckedCast(), obj as LazyListScope)
            // This branch takes a Context as the invoked argument, not a scope.
            3 -> socialMediaPreviewContent(this.capture0 as SocialPlatform, this.capture1 as String, this.capture4 as String, this.state.uncheckedCast(), this.capture3.uncheckedCast(), obj as Context)
            4 -> glassSegmentedBarContent(this.capture1 as GlassBarPainter, this.capture4 as GlassBarState, this.capture0.uncheckedCast(), this.capture3 as GlassPalette, this.state.uncheckedCast(), obj as DrawScope)
            // Branches 5 and 6 receive the invoked argument as a String; branch 5 passes it first
            // and branch 6 passes it last.
            5 -> bibleScreenContent(obj as String, this.capture0 as CoroutineScope, this.state.uncheckedCast(), this.capture4 as TedimBibleRepository, this.capture1.uncheckedCast(), this.capture3.uncheckedCast())
            6 -> chatScreenContent(this.capture0 as SharedPreferences, this.capture1 as CoroutineScope, this.state.uncheckedCast(), this.capture4.uncheckedCast(), this.capture3 as SnackbarHostState, obj as String)
            7 -> compareVersionsContent(this.state.uncheckedCast(), this.capture0 as ColorScheme, this.capture1.uncheckedCast(), this.capture4 as Context, this.capture3.uncheckedCast(), obj as LazyListScope)
            8 -> documentsContent(this.capture0.uncheckedCast(), this.capture1 as ColorScheme, this.state.uncheckedCast(), this.capture4.uncheckedCast(), this.capture3 as Context, obj as LazyListScope)
            else -> voiceConversationSheetContent(this.capture0 as TextToSpeech, this.capture1 as CoroutineScope, this.state.uncheckedCast(), this.capture4.uncheckedCast(), this.capture3.uncheckedCast(), obj as DisposableEffectScope)
        }
    }
}

// Captured values are stored untyped; this restores the generic parameter type the callee declares.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
