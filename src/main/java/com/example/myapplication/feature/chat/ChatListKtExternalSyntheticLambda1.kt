/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Int. Each constructor fixes classId and fills the shared slots in its own
 * layout, and invoke reads the slots back in that same layout, so a constructor and its branch
 * must change together.
 */
package com.example.myapplication.feature.chat

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.auth.AuthUiState
import com.example.myapplication.data.billing.BillingManager
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.ui.screens.ProfileScreenContent

/**
 * Two-argument (composer, changed) lambda shared by the chat list and the profile screen;
 * [classId] selects which body runs.
 */
class ChatListKtExternalSyntheticLambda1 : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects ChatMessagesList and 1 selects ProfileScreenContent; invoke sends every value
     * other than 0 to the profile call.
     */
    val classId: Int
    /**
     * Slots change type with classId, for example capture1 holds a List for 0 but a Function0 for
     * 1, which is why they are typed Any?.
     */
    val capture0: Any?
    val capture1: Any?
    val capture2: Any?
    val capture3: Any?
    val modifier: Modifier
    val capture5: Any?
    val action: Function0<*>
    val capture7: Any?
    val changed: Int
    val defaults: Int

    constructor(str: String, list: List<*>, paddingValues: PaddingValues, messageCallbacks: MessageCallbacks, modifier: Modifier, str2: String, function0: Function0<*>, str3: String, i: Int, i2: Int) {
        this.classId = 0
        this.capture0 = str
        this.capture1 = list
        this.capture2 = paddingValues
        this.capture3 = messageCallbacks
        this.modifier = modifier
        this.capture5 = str2
        this.action = function0
        this.capture7 = str3
        this.changed = i
        this.defaults = i2
    }

    /**
     * Fills slots out of parameter order, function02 into capture1 and billingManager into
     * capture3, to match what the profile branch reads.
     */
    constructor(function1: Function1<*, *>, function0: Function0<*>, modifier: Modifier, userSettings: UserSettings, authUiState: AuthUiState, function02: Function0<*>, function03: Function0<*>, billingManager: BillingManager, i: Int, i2: Int) {
        this.classId = 1
        this.capture0 = function1
        this.action = function0
        this.modifier = modifier
        this.capture5 = userSettings
        this.capture7 = authUiState
        this.capture1 = function02
        this.capture2 = function03
        this.capture3 = billingManager
        this.changed = i
        this.defaults = i2
    }

    /**
     * obj must be a Composer and obj2 a non-null Int, otherwise the casts throw before either
     * callee runs.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (this.classId) {
            0 -> ChatMessagesList(this.capture0 as String, this.capture1.uncheckedCast(), this.capture2 as PaddingValues, this.capture3 as MessageCallbacks, this.modifier, this.capture5 as String, this.action.uncheckedCast(), this.capture7 as String, this.changed, this.defaults, obj as Composer, obj2 as Int)
            else -> ProfileScreenContent(this.capture0.uncheckedCast(), this.action.uncheckedCast(), this.modifier, this.capture5 as UserSettings, this.capture7 as AuthUiState, this.capture1.uncheckedCast(), this.capture2.uncheckedCast(), this.capture3 as BillingManager, this.changed, this.defaults, obj as Composer, obj2 as Int)
        }
    }
}

// Captured values are stored untyped; this restores the generic parameter type the callee declares.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
