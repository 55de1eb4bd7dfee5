/*
 * Holds five values and a selector Int for no-argument actions whose targets span about a dozen
 * screen and component files. Each constructor writes its arguments into the five untyped slots
 * f$0 to f$4. invoke later reads those slots back and casts each one to the type its target
 * expects. Because the slots are typed only as Any?, correctness depends on the constructor and
 * the id agreeing about which value sits in which slot. A mismatch surfaces only when invoke runs
 * and a cast throws.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.myapplication.auth.AuthViewModel
import com.example.myapplication.data.net.ApiTeam
import com.example.myapplication.data.net.ApiWallet
import com.example.myapplication.feature.auth.WelcomeScreenKt
import com.example.myapplication.feature.chat.ImageViewerKt
import com.example.myapplication.feature.composer.ComposerKt
import com.example.myapplication.feature.discover.StudyLibraryKt
import com.example.myapplication.feature.discover.StudySite
import com.example.myapplication.feature.platform.ComputerScreenKt
import com.example.myapplication.feature.platform.ComputerViewModel
import com.example.myapplication.feature.platform.LocalPayViewModel
import com.example.myapplication.feature.platform.McpViewModel
import com.example.myapplication.feature.platform.Plan2ScreensKt
import com.example.myapplication.feature.platform.PlatformScreensKt
import com.example.myapplication.feature.platform.TeamsScreenKt
import com.example.myapplication.feature.platform.TeamsViewModel
import com.example.myapplication.feature.profile.YourAvatarKt
import com.example.myapplication.feature.studio.PodcastScreenKt
import com.example.myapplication.feature.studio.StudioScreensKt
import com.example.myapplication.feature.studio.StudioViewModel
import com.example.myapplication.ui.components.SocialCaptionWorkspaceKt
import java.io.File
import kotlinx.coroutines.CoroutineScope

public final class `ChatScreenKt$$ExternalSyntheticLambda32` : Function0<Any?> {
    /**
     * Chooses the branch in invoke. The fixed-id constructors set it themselves; the others take
     * it as a parameter and rely on the caller to pass an id whose slot layout they fill.
     */
    @JvmField public val `$r8$classId`: Int
    /**
     * The slots have no fixed meaning across branches. For example, f$0 is a CoroutineScope for id
     * 0, a Bitmap for id 2, and a String for ids 13, 16, 17 and the fallback.
     */
    @JvmField public val `f$0`: Any?
    @JvmField public val `f$1`: Any?
    @JvmField public val `f$2`: Any?
    @JvmField public val `f$3`: Any?
    @JvmField public val `f$4`: Any?

    public constructor(i: Int, mutableState: MutableState<*>, mutableState2: MutableState<*>, obj: Any?, obj2: Any?, obj3: Any?) {
        this.`$r8$classId` = i
        this.`f$0` = obj
        this.`f$1` = obj2
        this.`f$4` = obj3
        this.`f$2` = mutableState
        this.`f$3` = mutableState2
    }

    /**
     * This is the only constructor that fills f$0 to f$4 in plain argument order. It suits
     * branches such as 3, 8, 13, 15 and 16, whose casts read the slots in that same order.
     */
    public constructor(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?, obj5: Any?, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = obj
        this.`f$1` = obj2
        this.`f$2` = obj3
        this.`f$3` = obj4
        this.`f$4` = obj5
    }

    /**
     * Each branch passes all five slots, but in the parameter order of its own target, so the same
     * slot may be first in one call and third in another. The target's result is returned
     * unchanged.
     */
    final override fun invoke(): Any? {
        return when (this.`$r8$classId`) {
            0 -> ChatScreenKt.`$r8$lambda$8AFZxtRnQDqAZhMplhpDZK7b6Z8`(this.`f$0` as CoroutineScope, this.`f$1` as LazyListState, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$4` as State<*>)
            1 -> WelcomeScreenKt.`$r8$lambda$QeI87Y9RbZjAzNTc2Kl2HfK_UCM`(this.`f$0` as AuthViewModel, this.`f$2` as MutableState<*>, this.`f$1` as Context, this.`f$3` as MutableState<*>, this.`f$4` as MutableState<*>)
            2 -> ImageViewerKt.`$r8$lambda$ZGAP166wfOjZiofTk2M5IbGTim8`(this.`f$0` as Bitmap, this.`f$1` as Context, this.`f$3` as SnapshotStateList<*>, this.`f$4` as Function1<*, *>, this.`f$2` as MutableState<*>)
            3 -> ComposerKt.`$r8$lambda$E5VfFrNEpMEQqUCzRgPFfVQIjwE`(this.`f$0` as FocusManager, this.`f$1` as SoftwareKeyboardController, this.`f$2` as Context, this.`f$3` as Function0<*>, this.`f$4` as ManagedActivityResultLauncher<*, *>)
            4 -> StudyLibraryKt.`$r8$lambda$W44s9sqANzsSYRnYChMGEXmigZU`(this.`f$0` as Function1<*, *>, this.`f$1` as List<*>, this.`f$4` as StudySite, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>)
            5 -> ComputerScreenKt.`$r8$lambda$ulAsqGpB7eqlMcc3VBQvi82xmYU`(this.`f$0` as ComputerViewModel, this.`f$4` as State<*>, this.`f$1` as SharedPreferences, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>)
            6 -> Plan2ScreensKt.`$r8$lambda$2R5LnI9LG5vVXgn8GGnIy1wSf6c`(this.`f$0` as McpViewModel, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$1` as MutableState<*>, this.`f$4` as MutableState<*>)
            // This branch needs the String in f$3 and the MutableState in f$2. The constructor
            // taking (obj, obj2, obj3, mutableState, obj4, i) produces that layout, putting its
            // third argument in f$3. With the plain-order constructor, the caller would have to
            // pass the MutableState third and the String fourth, or this cast throws.
            7 -> PlatformScreensKt.`$r8$lambda$ONm6GMN8kYEDPDXoKHUY9EgF_Zc`(this.`f$0` as LocalPayViewModel, this.`f$1` as ApiWallet, this.`f$3` as String, this.`f$2` as MutableState<*>, this.`f$4` as Context)
            8 -> TeamsScreenKt.`$r8$lambda$QjBlLakI5e64uWIUs9MaLbqMo3Q`(this.`f$0` as TeamsViewModel, this.`f$1` as ApiTeam, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$4` as MutableState<*>)
            9 -> YourAvatarKt.`$r8$lambda$kWnwE2THVRzlhv5vkRJZnaZJzow`(this.`f$0` as File, this.`f$1` as Context, this.`f$3` as ManagedActivityResultLauncher<*, *>, this.`f$2` as MutableState<*>, this.`f$4` as ManagedActivityResultLauncher<*, *>)
            10 -> PodcastScreenKt.`$r8$lambda$__x6lgJNhDnkaJTr0HHDGH7jFyI`(this.`f$0` as Context, this.`f$1` as StudioViewModel, this.`f$2` as MutableState<*>, this.`f$4` as MutableIntState, this.`f$3` as MutableState<*>)
            11 -> StudioScreensKt.`$r8$lambda$6eG_IInEWH_kq0AvriohrRdaXxs`(this.`f$0` as StudioViewModel, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$1` as MutableState<*>, this.`f$4` as MutableIntState)
            12 -> StudioScreensKt.`$r8$lambda$_PejPsybLUdc_3Q45tn_wFqZhRg`(this.`f$0` as StudioViewModel, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$1` as MutableState<*>, this.`f$4` as MutableState<*>)
            13 -> StudioScreensKt.`$r8$lambda$ObUd4wwNRbbvNPCeBXj90Nf5Zh0`(this.`f$0` as String, this.`f$1` as StudioViewModel, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$4` as SnapshotStateList<*>)
            14 -> StudioScreensKt.`$r8$lambda$vB0kctHFJGkrOpsr8yFnZU5ZPuY`(this.`f$2` as MutableState<*>, this.`f$0` as StudioViewModel, this.`f$3` as MutableState<*>, this.`f$1` as MutableState<*>, this.`f$4` as SnapshotStateList<*>)
            15 -> SocialCaptionWorkspaceKt.`$r8$lambda$RoWhIwBnp92nGmFEtWlU_9KxQ_I`(this.`f$0` as Context, this.`f$1` as String, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$4` as MutableState<*>)
            16 -> SocialCaptionWorkspaceKt.`$r8$lambda$iNjUzZJxn7gc8xeU8kCs4bpXJus`(this.`f$0` as String, this.`f$1` as ManagedActivityResultLauncher<*, *>, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$4` as MutableState<*>)
            17 -> ResearchScreenKt.`$r8$lambda$HrSTCVbOP_VOO0wmGpb2MCD84DI`(this.`f$0` as String, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>, this.`f$1` as MutableState<*>, this.`f$4` as MutableState<*>)
            else -> SettingsScreenKt.`$r8$lambda$Q7r61M5zEe26vL9hZ4igy1mc2Xk`(this.`f$0` as String, this.`f$1` as Context, this.`f$4` as Function0<*>, this.`f$2` as MutableState<*>, this.`f$3` as MutableState<*>)
        }
    }

    /**
     * Fixes id 10 and puts the MutableIntState in f$4 and the second MutableState in f$3, the
     * slots branch 10 casts to those types.
     */
    public constructor(context: Context, studioViewModel: StudioViewModel, mutableState: MutableState<*>, mutableIntState: MutableIntState, mutableState2: MutableState<*>) {
        this.`$r8$classId` = 10
        this.`f$0` = context
        this.`f$1` = studioViewModel
        this.`f$2` = mutableState
        this.`f$4` = mutableIntState
        this.`f$3` = mutableState2
    }

    /**
     * Fixes id 2. The list goes to f$3 and the callback to f$4, so branch 2 can cast them to
     * SnapshotStateList and Function1.
     */
    public constructor(bitmap: Bitmap, context: Context, snapshotStateList: SnapshotStateList<*>, function: Function1<*, *>, mutableState: MutableState<*>) {
        this.`$r8$classId` = 2
        this.`f$0` = bitmap
        this.`f$1` = context
        this.`f$3` = snapshotStateList
        this.`f$4` = function
        this.`f$2` = mutableState
    }

    /**
     * Fixes id 14. The leading MutableState is kept in f$2 and the StudioViewModel in f$0, because
     * branch 14 passes f$2 before f$0.
     */
    public constructor(mutableState: MutableState<*>, studioViewModel: StudioViewModel, mutableState2: MutableState<*>, mutableState3: MutableState<*>, snapshotStateList: SnapshotStateList<*>) {
        this.`$r8$classId` = 14
        this.`f$2` = mutableState
        this.`f$0` = studioViewModel
        this.`f$3` = mutableState2
        this.`f$1` = mutableState3
        this.`f$4` = snapshotStateList
    }

    /**
     * Fixes id 1. The Context goes to f$1 and the three MutableStates to f$2, f$3 and f$4, as
     * branch 1 expects.
     */
    public constructor(authViewModel: AuthViewModel, mutableState: MutableState<*>, context: Context, mutableState2: MutableState<*>, mutableState3: MutableState<*>) {
        this.`$r8$classId` = 1
        this.`f$0` = authViewModel
        this.`f$2` = mutableState
        this.`f$1` = context
        this.`f$3` = mutableState2
        this.`f$4` = mutableState3
    }

    /**
     * Fixes id 5. The first MutableState is stored in f$4 because branch 5 casts that slot to
     * State and passes it second, ahead of the SharedPreferences in f$1.
     */
    public constructor(computerViewModel: ComputerViewModel, mutableState: MutableState<*>, sharedPreferences: SharedPreferences, mutableState2: MutableState<*>, mutableState3: MutableState<*>) {
        this.`$r8$classId` = 5
        this.`f$0` = computerViewModel
        this.`f$4` = mutableState
        this.`f$1` = sharedPreferences
        this.`f$2` = mutableState2
        this.`f$3` = mutableState3
    }

    /**
     * mutableState and mutableState2 go to f$2 and f$3, mutableState3 to f$1 and mutableState4 to
     * f$4, the layout that branches 6, 11, 12 and 17 read. For id 11, the value in f$4 must also
     * be a MutableIntState, or the cast throws.
     */
    public constructor(obj: Any?, mutableState: MutableState<*>, mutableState2: MutableState<*>, mutableState3: MutableState<*>, mutableState4: MutableState<*>, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = obj
        this.`f$2` = mutableState
        this.`f$3` = mutableState2
        this.`f$1` = mutableState3
        this.`f$4` = mutableState4
    }

    /**
     * Keeps its single MutableState in f$2 and its third plain argument in f$3. Branches 7 and 9
     * read this layout, casting f$3 to a String or to an activity result launcher respectively.
     */
    public constructor(obj: Any?, obj2: Any?, obj3: Any?, mutableState: MutableState<*>, obj4: Any?, i: Int) {
        this.`$r8$classId` = i
        this.`f$0` = obj
        this.`f$1` = obj2
        this.`f$3` = obj3
        this.`f$2` = mutableState
        this.`f$4` = obj4
    }
}
