/*
 * Stores an action, a value callback and a changed value, then on each call reruns one of six
 * composables from several features with a fresh Composer and Int. One constructor takes an
 * explicit classId. The other fixes classId at 5 and takes the callbacks in swapped order.
 */
package com.example.myapplication.feature.plus

import androidx.compose.runtime.Composer

import com.example.myapplication.feature.avatar.recomposeCharactersContent
import com.example.myapplication.feature.more.recomposePrivacyContent
import com.example.myapplication.feature.platform.recomposeTeamsContent
import com.example.myapplication.feature.profile.recomposeYourAvatarContent
import com.example.myapplication.ui.screens.chat.recomposeChatDialog

// classId selects which lambda body this instance runs.
class PlusScreenKtExternalSyntheticLambda46 : Function2<Any?, Any?, Any?> {
    private var onAction: Function0<*>? = null

    private var onValue: Function1<*, *>? = null

    private var changed: Int? = null

    /**
     * This field is nullable only because it is assigned in a constructor body. Both constructors
     * set it, so it is never null once an instance exists.
     */
    private var classId: Int? = null

    public constructor(onAction: Function0<*>, onValue: Function1<*, *>, changed: Int, classId: Int) {
        this.classId = classId
        this.onAction = onAction
        this.onValue = onValue
        this.changed = changed
    }

    /**
     * This constructor takes onValue before onAction, unlike the first one. Id 5 reaches the else
     * branch, which is the chat dialog.
     */
    public constructor(onValue: Function1<*, *>, onAction: Function0<*>, changed: Int) {
        classId = 5
        this.onValue = onValue
        this.onAction = onAction
        this.changed = changed
    }

    /**
     * The Composer and Int are cast once before dispatch, since every branch takes them as its
     * last two arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        return when (classId) {
            // Only id 0 types onValue as taking a String, while ids 1 to 4 and the default receive
            // it as Function1<Any?, Unit>.
            0 -> recomposeWithCallbacks(onAction as Function0<Unit>, onValue as Function1<String, Unit>, changed as Int, composer, intValue)
            1 -> recomposeCharactersContent(onAction as Function0<Unit>, onValue as Function1<Any?, Unit>, changed as Int, composer, intValue)
            2 -> recomposePrivacyContent(onAction as Function0<Unit>, onValue as Function1<Any?, Unit>, changed as Int, composer, intValue)
            3 -> recomposeTeamsContent(onAction as Function0<Unit>, onValue as Function1<Any?, Unit>, changed as Int, composer, intValue)
            4 -> recomposeYourAvatarContent(onAction as Function0<Unit>, onValue as Function1<Any?, Unit>, changed as Int, composer, intValue)
            else -> recomposeChatDialog(onAction as Function0<Unit>, onValue as Function1<Any?, Unit>, changed as Int, composer, intValue)
        }
    }
}
