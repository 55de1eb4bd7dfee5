/*
 * Captures five values and, when invoked with a layout or animation scope, a Composer and an Int,
 * forwards all eight to one of ten composable content functions chosen by classId. Branch 0
 * expects an AnimatedVisibilityScope, branch 6 a BoxWithConstraintsScope, and all the others a
 * ColumnScope. Four typed constructors fix classId 1, 2, 5 and 8, each with its own slot layout.
 * The last constructor takes classId from the caller and stores its arguments straight into
 * capture0 to capture4, so it suits branches whose callee reads the slots in that order.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.models.ChatMessage
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.feature.projects.ProjectsViewModel
import com.example.myapplication.feature.projects.projectsChatItemContent
import com.example.myapplication.feature.settings.settingsScreenContent
import com.example.myapplication.ui.screens.researchScreenContent
import com.example.myapplication.ui.screens.zolaiAuthContent
import com.example.myapplication.ui.screens.chat.attachmentMenuContent
import com.example.myapplication.ui.screens.chat.messageItemContent
import com.example.myapplication.ui.screens.settings.notificationSettingContent
import kotlinx.coroutines.CoroutineScope

/** Scoped composable content lambda (scope, composer, changed) shared by several screens; [classId] selects which body runs. */
class ChatListKtExternalSyntheticLambda6 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Any value outside 0 to 8 runs notificationSettingContent.
     */
    val classId: Int
    /**
     * Slots are typed Any? because their contents vary per branch, for example capture1 is a
     * Context for branches 1 and 8 but a MessageCallbacks for branch 2.
     */
    val capture1: Any?
    val capture4: Any?
    val capture2: Any?
    val capture0: Any?
    val capture3: Any?

    constructor(context: Context, message: Message, messageCallbacks: MessageCallbacks, mutableState: MutableState<*>, mutableState2: MutableState<*>) {
        // Branch 1 layout: the message lands in capture4 and the two MutableStates in capture0 and
        // capture3, matching the argument order of messageBubbleContent.
        this.classId = 1
        this.capture1 = context
        this.capture4 = message
        this.capture2 = messageCallbacks
        this.capture0 = mutableState
        this.capture3 = mutableState2
    }

    constructor(context: Context, str: String, function1: Function1<*, *>, chatMessage: ChatMessage, mutableState: MutableState<*>) {
        // Branch 8 layout for messageItemContent; the MutableState goes to capture0, which that
        // callee reads last of the captures.
        this.classId = 8
        this.capture1 = context
        this.capture2 = str
        this.capture3 = function1
        this.capture4 = chatMessage
        this.capture0 = mutableState
    }

    constructor(colorScheme: ColorScheme, context: Context, str: String, mutableState: MutableState<*>, mutableState2: MutableState<*>) {
        // Branch 5 layout; capture0 and capture4 hold the two MutableStates that
        // researchScreenContent takes after the String.
        this.classId = 5
        this.capture1 = colorScheme
        this.capture2 = context
        this.capture3 = str
        this.capture0 = mutableState
        this.capture4 = mutableState2
    }

    constructor(messageCallbacks: MessageCallbacks, message: Message, str: String, context: Context, mutableState: MutableState<*>) {
        // Branch 2 layout; capture3 holds a Context here, unlike branch 5, where it holds a
        // String.
        this.classId = 2
        this.capture1 = messageCallbacks
        this.capture4 = message
        this.capture2 = str
        this.capture3 = context
        this.capture0 = mutableState
    }

    /**
     * Arguments go to capture0 to capture4 in order, so for classId 3 a caller passes the
     * ProjectsViewModel first and the Chat second, and for classId 0 the CoroutineScope second and
     * the Message last.
     */
    constructor(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?, obj5: Any?, i: Int) {
        this.classId = i
        this.capture0 = obj
        this.capture1 = obj2
        this.capture2 = obj3
        this.capture3 = obj4
        this.capture4 = obj5
    }

    /**
     * obj2 must be a Composer and obj3 a non-null Int; both are passed through as the callee's
     * trailing arguments after the scope.
     */
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        return when (this.classId) {
            // The uncheckedCast slots are not checked here, so a value of the wrong type surfaces
            // only inside the callee.
            0 -> animatedMessageContent(this.capture0.uncheckedCast(), this.capture1 as CoroutineScope, this.capture2 as LazyListState, this.capture3.uncheckedCast(), this.capture4 as Message, obj as AnimatedVisibilityScope, obj2 as Composer, obj3 as Int)
            1 -> messageBubbleContent(this.capture1 as Context, this.capture4 as Message, this.capture2 as MessageCallbacks, this.capture0.uncheckedCast(), this.capture3.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
            2 -> messageActionsContent(this.capture1 as MessageCallbacks, this.capture4 as Message, this.capture2 as String, this.capture3 as Context, this.capture0.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
            3 -> projectsChatItemContent(this.capture0 as ProjectsViewModel, this.capture1 as Chat, this.capture2.uncheckedCast(), this.capture3.uncheckedCast(), this.capture4.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
            4 -> settingsScreenContent(this.capture0.uncheckedCast(), this.capture1.uncheckedCast(), this.capture2.uncheckedCast(), this.capture3.uncheckedCast(), this.capture4.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
            5 -> researchScreenContent(this.capture1 as ColorScheme, this.capture2 as Context, this.capture3 as String, this.capture0.uncheckedCast(), this.capture4.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
            // Only this branch casts obj to BoxWithConstraintsScope, so passing it a ColumnScope
            // would throw.
            6 -> zolaiAuthContent(this.capture0 as ColorScheme, this.capture1.uncheckedCast(), this.capture2 as AuthViewModel, this.capture3 as Context, this.capture4.uncheckedCast(), obj as BoxWithConstraintsScope, obj2 as Composer, obj3 as Int)
            7 -> attachmentMenuContent(this.capture0 as ColorScheme, this.capture1.uncheckedCast(), this.capture2.uncheckedCast(), this.capture3.uncheckedCast(), this.capture4.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
            8 -> messageItemContent(this.capture1 as Context, this.capture2 as String, this.capture3.uncheckedCast(), this.capture4 as ChatMessage, this.capture0.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
            else -> notificationSettingContent(this.capture0.uncheckedCast(), this.capture1 as UserSettings, this.capture2.uncheckedCast(), this.capture3.uncheckedCast(), this.capture4.uncheckedCast(), obj as ColumnScope, obj2 as Composer, obj3 as Int)
        }
    }
}

// Captured values are stored untyped; this restores the generic parameter type the callee declares.
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
