/*
 * Acts as a three-argument content callback for a column layout that forwards many captured states
 * and objects, plus the ColumnScope, Composer and Int it receives, to either the gem editor body
 * or the voice conversation sheet. The two public constructors share one slot layout. Slots r3,
 * r5, r11, r12 and r13 hold different types per selector, so every branch casts them back as its
 * own constructor stored them.
 */
package com.example.myapplication.feature.gems

import android.content.Context
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.ui.screens.chat.VoiceConversationSheetKt
import com.example.myapplication.ui.screens.chat.VoiceReply
import kotlin.jvm.functions.Function0

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda20 private constructor(
    private val l: ManagedActivityResultLauncher<*, *>,
    private val s1: MutableState<*>,
    private val s2: MutableState<*>,
    private val r3: Any?,
    private val s4: MutableState<*>,
    private val r5: Any?,
    private val e: Boolean,
    private val s5: MutableState<*>,
    private val s6: MutableState<*>,
    private val s7: MutableState<*>,
    private val s8: MutableState<*>,
    private val r11: Any?,
    private val r12: Any?,
    private val r13: Any?,
    private val classId: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Selector 0. longState goes to r3 and context to r5. model, state7 and state8 go to r11 to
     * r13, which branch 0 casts to GemsViewModel and State.
     */
    constructor(
        launcher: ManagedActivityResultLauncher<*, *>, state: MutableState<*>, state1: MutableState<*>,
        longState: MutableLongState, state2: MutableState<*>, context: Context, flag: Boolean,
        state3: MutableState<*>, state4: MutableState<*>, state5: MutableState<*>, state6: MutableState<*>,
        model: GemsViewModel, state7: MutableState<*>, state8: MutableState<*>,
    ) : this(launcher, state, state1, longState, state2, context, flag, state3, state4, state5, state6, model, state7, state8, 0)

    /**
     * Selector 1. reply goes to r3, text to r5 and flag to e. recognizer, speech and callback go
     * to r11, r12 and r13.
     */
    constructor(
        flag: Boolean, reply: VoiceReply, text: String, launcher: ManagedActivityResultLauncher<*, *>,
        recognizer: SpeechRecognizer, speech: TextToSpeech, state: MutableState<*>, callback: Function0<*>,
        state1: MutableState<*>, state2: MutableState<*>, state3: MutableState<*>, state4: MutableState<*>,
        state5: MutableState<*>, state6: MutableState<*>,
    ) : this(launcher, state, state1, reply, state2, text, flag, state3, state4, state5, state6, recognizer, speech, callback, 1)

    /**
     * p1, p2 and p3 must be a ColumnScope, a Composer and an Int. Any other types throw
     * ClassCastException before either helper runs.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        // State slots are passed positionally, in the same order the selector-0 constructor
        // received them.
        0 -> GemEditorKt.editorColumnContent(l, s1, s2, r3 as MutableLongState, s4, r5 as Context, e, s5, s6, s7, s8, r11 as GemsViewModel, r12 as State<*>, r13 as State<*>, p1 as ColumnScope, p2 as Composer, p3 as Int)
        else -> VoiceConversationSheetKt.voiceSheetContent(e, r3 as VoiceReply, r5 as String, l, r11 as SpeechRecognizer, r12 as TextToSpeech, s1, r13 as Function0<*>, s2, s4, s5, s6, s7, s8, p1 as ColumnScope, p2 as Composer, p3 as Int)
    }
}
