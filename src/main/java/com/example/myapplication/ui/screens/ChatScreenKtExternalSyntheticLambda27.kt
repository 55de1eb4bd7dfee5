/*
 * Packs twenty-nine values from the chat screen into one Function2 object: an AtomicBoolean, two
 * State objects, a ChatViewModel, a CoroutineScope, UserSettings, a Context, a NetworkAiProvider,
 * a ChatHistoryRepository, a SnackbarHostState and many mutable Compose states. The constructor
 * stores each argument once. Every call to invoke then hands all of them, in numeric field order,
 * to a single static function on ChatScreenKt, followed by the Composer and Int it receives, and
 * returns that function's result. Fields are never reassigned after construction, so every
 * invocation sees the same state holders.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.myapplication.data.db.ChatHistoryRepository
import com.example.myapplication.data.models.UserSettings
import com.example.myapplication.engine.NetworkAiProvider
import com.example.myapplication.ui.viewmodels.ChatViewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

public final class `ChatScreenKt$$ExternalSyntheticLambda27` : Function2<Any?, Any?, Any?> {
    /**
     * Fields are declared in name order (f$0, f$1, f$10, ...), which is not numeric order. What
     * matters is the numeric suffix, because the constructor fills the fields by parameter
     * position and invoke reads them back by that same number.
     */
    @JvmField public val `f$0`: AtomicBoolean
    @JvmField public val `f$1`: State<*>
    @JvmField public val `f$10`: MutableState<*>
    @JvmField public val `f$11`: MutableState<*>
    @JvmField public val `f$12`: MutableState<*>
    @JvmField public val `f$13`: MutableState<*>
    @JvmField public val `f$14`: MutableState<*>
    @JvmField public val `f$15`: MutableState<*>
    @JvmField public val `f$16`: MutableState<*>
    @JvmField public val `f$17`: MutableState<*>
    @JvmField public val `f$18`: MutableState<*>
    @JvmField public val `f$19`: MutableIntState
    @JvmField public val `f$2`: State<*>
    @JvmField public val `f$20`: SnackbarHostState
    @JvmField public val `f$21`: MutableState<*>
    @JvmField public val `f$22`: MutableState<*>
    @JvmField public val `f$23`: MutableLongState
    @JvmField public val `f$24`: MutableState<*>
    @JvmField public val `f$25`: MutableState<*>
    @JvmField public val `f$26`: MutableState<*>
    @JvmField public val `f$27`: MutableState<*>
    @JvmField public val `f$28`: MutableState<*>
    @JvmField public val `f$3`: ChatViewModel
    @JvmField public val `f$4`: CoroutineScope
    @JvmField public val `f$5`: UserSettings
    @JvmField public val `f$6`: Context
    @JvmField public val `f$7`: NetworkAiProvider
    @JvmField public val `f$8`: ChatHistoryRepository
    @JvmField public val `f$9`: MutableState<*>

    /**
     * Parameter position n goes to field f$n. For example, the tenth argument (the first bare
     * MutableState) lands in f$9, and the last, mutableState17, lands in f$28. Reordering
     * parameters here without changing invoke would route a holder to the wrong parameter of the
     * target function.
     */
    public constructor(atomicBoolean: AtomicBoolean, state: State<*>, state2: State<*>, chatViewModel: ChatViewModel, coroutineScope: CoroutineScope, userSettings: UserSettings, context: Context, networkAiProvider: NetworkAiProvider, chatHistoryRepository: ChatHistoryRepository, mutableState: MutableState<*>, mutableState2: MutableState<*>, mutableState3: MutableState<*>, mutableState4: MutableState<*>, mutableState5: MutableState<*>, mutableState6: MutableState<*>, mutableState7: MutableState<*>, mutableState8: MutableState<*>, mutableState9: MutableState<*>, mutableState10: MutableState<*>, mutableIntState: MutableIntState, snackbarHostState: SnackbarHostState, mutableState11: MutableState<*>, mutableState12: MutableState<*>, mutableLongState: MutableLongState, mutableState13: MutableState<*>, mutableState14: MutableState<*>, mutableState15: MutableState<*>, mutableState16: MutableState<*>, mutableState17: MutableState<*>) {
        this.`f$0` = atomicBoolean
        this.`f$1` = state
        this.`f$2` = state2
        this.`f$3` = chatViewModel
        this.`f$4` = coroutineScope
        this.`f$5` = userSettings
        this.`f$6` = context
        this.`f$7` = networkAiProvider
        this.`f$8` = chatHistoryRepository
        this.`f$9` = mutableState
        this.`f$10` = mutableState2
        this.`f$11` = mutableState3
        this.`f$12` = mutableState4
        this.`f$13` = mutableState5
        this.`f$14` = mutableState6
        this.`f$15` = mutableState7
        this.`f$16` = mutableState8
        this.`f$17` = mutableState9
        this.`f$18` = mutableState10
        this.`f$19` = mutableIntState
        this.`f$20` = snackbarHostState
        this.`f$21` = mutableState11
        this.`f$22` = mutableState12
        this.`f$23` = mutableLongState
        this.`f$24` = mutableState13
        this.`f$25` = mutableState14
        this.`f$26` = mutableState15
        this.`f$27` = mutableState16
        this.`f$28` = mutableState17
    }

    final override fun invoke(obj: Any?, obj2: Any?): Any? {
        // These casts throw if the caller passes something other than a Composer and a non-null
        // Int; there is no fallback path.
        val composer = obj as Composer
        val intValue = obj2 as Int
        // Arguments go strictly from f$0 up to f$28, with composer and intValue last, matching the
        // target's parameter list position for position.
        return ChatScreenKt.`$r8$lambda$6IuymHzCfa7j85JGJgUAoimC5Q4`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, this.`f$12`, this.`f$13`, this.`f$14`, this.`f$15`, this.`f$16`, this.`f$17`, this.`f$18`, this.`f$19`, this.`f$20`, this.`f$21`, this.`f$22`, this.`f$23`, this.`f$24`, this.`f$25`, this.`f$26`, this.`f$27`, this.`f$28`, composer, intValue)
    }
}
