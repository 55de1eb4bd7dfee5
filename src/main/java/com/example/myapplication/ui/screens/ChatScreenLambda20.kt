/*
 * Holds ten captured arguments for a shared chat content composable. When called again with a
 * Composer and an Int, it calls the regular variant for classId 0 and the compact variant for any
 * other value.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.ui.SharedChatContent

/** Replays captured composable arguments onto one of two shared chat content composables, chosen by [classId]. */
class ChatScreenLambda20(
    private val arg0: Function0<Any>,
    private val arg1: Modifier,
    private val arg2: UserSettings,
    private val arg3: String,
    private val arg4: Int,
    private val arg5: Function0<Any>,
    private val arg6: SharedChatContent,
    private val arg7: Function0<Any>,
    private val arg8: Int,
    private val arg9: Int,
    private val classId: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * Both branches pass the captured values in the same order and differ only in the target.
     * Adding or moving a field therefore means changing both calls.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when (classId) {
        0 -> sharedChatContentRestart(
            arg0, arg1, arg2, arg3,
            arg4, arg5, arg6, arg7,
            arg8, arg9, p1 as Composer, p2 as Int,
        )
        else -> sharedChatContentCompactRestart(
            arg0, arg1, arg2, arg3,
            arg4, arg5, arg6, arg7,
            arg8, arg9, p1 as Composer, p2 as Int,
        )
    }
}
