/*
 * Holds three captured values and a selector, and acts as a one-argument callback that forwards
 * the captures plus the incoming argument to one of thirteen screen helpers. The secondary
 * constructors take arguments in call-site order and reorder them into the r0/r1/r2 slots that the
 * matching branch of invoke later casts. Nothing is checked when the object is built. A wrong
 * pairing of constructor, selector and argument types only fails, with ClassCastException, when
 * the callback fires.
 */
package com.example.myapplication.feature.gems

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.Message
import com.example.myapplication.feature.chat.ChatViewModel
import com.example.myapplication.feature.chat.HomeScreenKt
import com.example.myapplication.feature.chat.ImageViewerKt
import com.example.myapplication.feature.composer.ComposerKt
import com.example.myapplication.feature.library.LibraryScreenKt
import com.example.myapplication.feature.live.LiveScreenKt
import com.example.myapplication.feature.live.LiveViewModel
import com.example.myapplication.feature.profile.YourAvatarKt
import com.example.myapplication.ui.screens.BibleScreenKt
import com.example.myapplication.ui.screens.ResearchScreenKt
import com.example.myapplication.ui.screens.settings.ProfileSettingScreenKt
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

/** Shared lambda class; [classId] selects which lambda body [invoke] runs. */
class GemEditorLambda16(
    private val r0: Any?, private val r1: Any?, private val r2: Any?,
    private val classId: Int,
) : (Any?) -> Any? {

    /**
     * The selector is fixed at 8. Context goes to r2, scope to r0 and state to r1, which is
     * exactly the order that branch 8 reads back.
     */
    constructor(context: Context, scope: CoroutineScope, state: MutableState<*>) :
        this(scope, state, context, 8)

    /**
     * Stores value in r0, state in r1 and otherState in r2. It suits branches that read a
     * non-state first and then two states, such as 0, 2 and 10.
     */
    constructor(state: MutableState<*>, otherState: MutableState<*>, value: Any?, classId: Int) :
        this(r0 = value, r1 = state, r2 = otherState, classId = classId)

    /**
     * The state lands in r1 and otherValue in r2. Branches 3, 4 and 9 therefore read r2 before r1
     * to restore the caller's order, for example (viewModel, chat, state) in branch 3.
     */
    constructor(value: Any?, otherValue: Any?, state: MutableState<*>, classId: Int) :
        this(value, state, otherValue, classId)

    /**
     * The argument p is cast to the type each branch expects: String, Boolean, Message, Uri,
     * GraphicsLayerScope or a lazy list or grid scope. Any selector outside 0 to 11, negatives
     * included, falls to the last branch.
     */
    override fun invoke(p: Any?): Any? = when (classId) {
        0 -> GemEditorKt.onGemTextChange(r0 as GemsViewModel, r1 as MutableState<*>, r2 as MutableState<*>, p as String)
        1 -> HomeScreenKt.onChatToggled(r0 as ChatViewModel, r1 as Chat, r2 as Context, p as Boolean)
        2 -> HomeScreenKt.onMessageSelected(r0 as ChatViewModel, r1 as MutableState<*>, r2 as MutableState<*>, p as Message)
        3 -> HomeScreenKt.onChatRenamed(r0 as ChatViewModel, r2 as Chat, r1 as MutableState<*>, p as String)
        4 -> ImageViewerKt.applyGraphicsLayer(r0 as MutableFloatState, r2 as State<*>, r1 as MutableState<*>, p as GraphicsLayerScope)
        5 -> ComposerKt.onAttachmentPicked(r0 as CoroutineScope, r1 as Function2<*, *, *>, r2 as Context, p as Uri)
        6 -> LibraryScreenKt.libraryListContent(r0 as List<*>, r1 as Map<*, *>, r2 as Function2<*, *, *>, p as LazyListScope)
        7 -> LiveScreenKt.onLiveImagePicked(r0 as CoroutineScope, r1 as Context, r2 as LiveViewModel, p as Uri)
        // The helper's argument order (state, scope, context) differs from the storage order,
        // which is why this branch reads r1 first.
        8 -> YourAvatarKt.onAvatarPermissionResult(r1 as MutableState<*>, r0 as CoroutineScope, r2 as Context, p as Boolean)
        9 -> BibleScreenKt.bibleGridContent(r0 as ArrayList<*>, r2 as MutableIntState, r1 as MutableState<*>, p as LazyGridScope)
        10 -> BibleScreenKt.bibleListContent(r1 as MutableState<*>, r2 as MutableState<*>, r0 as ColorScheme, p as LazyListScope)
        // All three slots must hold MutableState here. r0 is passed last, after r1 and r2.
        11 -> ResearchScreenKt.onResearchQueryChange(r1 as MutableState<*>, r2 as MutableState<*>, r0 as MutableState<*>, p as String)
        else -> ProfileSettingScreenKt.onProfileImagePicked(r0 as ContentResolver, r1 as MutableState<*>, r2 as MutableState<*>, p as Uri)
    }
}
