/*
 * Packs the arguments of one of two composable content calls into a single two-argument callback.
 * Each constructor fixes classId and stores its arguments in shared untyped slots. invoke() reads
 * classId, casts the slots back to the types that constructor stored, and passes them on with the
 * Composer and Int it receives.
 */
package com.pellevan.app.ui.auth

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.data.bible.BibleComparisonVerse
import com.example.myapplication.ui.screens.compareVerseCardContent

/** Shared composable lambda with eight captured values; [classId] selects the target. */
class SignInScreenKtExternalSyntheticLambda7 : (Any?, Any?) -> Any? {
    /**
     * Only the constructors set it: 1 for the verse-card form, 0 for the sign-in options form.
     */
    val classId: Int
    /**
     * Holds the verse in the classId 1 form and a callback in the classId 0 form. The three value
     * slots likewise hold a ColorScheme and two Strings, or three MutableStates.
     */
    val extraValue: Any?
    val firstValue: Any?
    val secondValue: Any?
    val thirdValue: Any?
    val flag: Boolean
    val onFirst: () -> Any?
    val onSecond: () -> Any?
    val onThird: () -> Any?

    constructor(
        verse: BibleComparisonVerse,
        scheme: ColorScheme,
        text: String,
        otherText: String,
        flag: Boolean,
        onFirst: () -> Any?,
        onSecond: () -> Any?,
        onThird: () -> Any?
    ) {
        this.classId = 1
        this.extraValue = verse
        this.firstValue = scheme
        this.secondValue = text
        this.thirdValue = otherText
        this.flag = flag
        this.onFirst = onFirst
        this.onSecond = onSecond
        this.onThird = onThird
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        // The casts hold only because each branch reads the slots exactly as its constructor
        // filled them. Swapping a constructor's assignments would surface here as a
        // ClassCastException.
        return when (this.classId) {
            0 -> {
                val state = this.firstValue as MutableState<*>
                val state1 = this.secondValue as MutableState<*>
                val state2 = this.thirdValue as MutableState<*>
                val function = this.extraValue as () -> Any?
                val composer = composerArg as Composer
                val intValue = flagsArg as Int
                // Arguments go out in the same order as the classId 0 constructor's parameters,
                // with composer and intValue appended.
                signInOptionsContent(
                    this.flag, this.onFirst, this.onSecond, state, state1, state2,
                    this.onThird, function, composer, intValue
                )
            }
            else -> {
                val verse = this.extraValue as BibleComparisonVerse
                val scheme = this.firstValue as ColorScheme
                val text = this.secondValue as String
                val otherText = this.thirdValue as String
                val composer = composerArg as Composer
                val intValue = flagsArg as Int
                compareVerseCardContent(
                    verse, scheme, text, otherText, this.flag,
                    this.onFirst, this.onSecond, this.onThird, composer, intValue
                )
            }
        }
    }

    constructor(
        flag: Boolean,
        onFirst: () -> Any?,
        onSecond: () -> Any?,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>,
        onThird: () -> Any?,
        function: () -> Any?
    ) {
        this.classId = 0
        this.flag = flag
        this.onFirst = onFirst
        this.onSecond = onSecond
        this.firstValue = state
        this.secondValue = state1
        this.thirdValue = state2
        this.onThird = onThird
        this.extraValue = function
    }
}
