/*
 * Packs up to four captured values into one Function1 whose invoke runs one of eight bodies,
 * chosen by classId. The secondary constructors fix the id and store their arguments in the order
 * the matching branch later reads them back. Branches 0 and 2 to 6 cast the fields and p1 and
 * forward them to a screen function. Branch 1 starts a credential sign-in activity, branch 7 edits
 * stored daily date sets inside a preferences edit, and the else branch reads a channel into a
 * buffer while mapping failures.
 */
package com.example.myapplication.ui.screens

import android.content.Context
import android.content.Intent
import android.os.CancellationSignal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.`CredentialProviderPlayServicesImpl$$ExternalSyntheticLambda0`
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key

import com.example.myapplication.data.models.ChatSession
import com.example.myapplication.feature.more.MoreScreenKt
import com.example.myapplication.feature.projects.ProjectsScreensKt
import com.example.myapplication.feature.studio.InterpreterScreenKt
import com.example.myapplication.feature.studio.StudioViewModel
import com.example.myapplication.ui.screens.settings.HelpSupportScreenKt
import com.example.myapplication.ui.viewmodels.ChatViewModel
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage

import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.request.HttpRequestData

import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import kotlin.Unit
import kotlin.UnsignedKt
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.IntRef
import kotlin.uuid.UuidKt

import kotlinx.coroutines.JobKt

import okio.BufferedSource

// Shared holder for several lambdas; classId picks which body invoke runs.
class `ChatScreenKt$$ExternalSyntheticLambda11`(
    @JvmField val classId: Int,
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
) : Function1<Any?, Any?> {

    /**
     * Id 5 stores its arguments as captured0 = viewModel, captured1 = state, captured2 =
     * colorScheme and captured3 = chatBackgroundColorRaw. Branch 5 expects exactly this layout, so
     * changing one side alone breaks the casts there.
     */
    constructor(
        state: MutableState<*>,
        colorScheme: ColorScheme,
        viewModel: ChatViewModel,
        chatBackgroundColorRaw: Function1<*, *>,
    ) : this(5, viewModel, state, colorScheme, chatBackgroundColorRaw)

    /**
     * Id 3 stores captured0 = firstState, captured1 = secondState, captured2 = action and
     * captured3 = itemAction. Branch 3 reorders them back to firstState, action, secondState,
     * itemAction.
     */
    constructor(
        firstState: MutableState<*>,
        action: Function0<*>,
        secondState: MutableState<*>,
        itemAction: Function1<*, *>,
    ) : this(3, firstState, secondState, action, itemAction)

    /**
     * Id 4 stores the viewModel first and analysisTitle last. Branch 4 passes analysisTitle,
     * viewModel, isQuestionSheetVisible and showMethodDialog, in that order.
     */
    constructor(
        viewModel: StudioViewModel,
        analysisTitle: MutableState<*>,
        isQuestionSheetVisible: MutableState<*>,
        showMethodDialog: MutableState<*>,
    ) : this(4, viewModel, isQuestionSheetVisible, showMethodDialog, analysisTitle)

    /**
     * Id 6 swaps the last two values: captured2 holds selectedCategory and captured3 holds
     * onCategoryClick. Branch 6 passes them back as captured3 followed by captured2.
     */
    constructor(
        pieData: ArrayList<*>,
        primary: ColorScheme,
        onCategoryClick: MutableState<*>,
        selectedCategory: MutableState<*>,
    ) : this(6, pieData, primary, selectedCategory, onCategoryClick)

    /**
     * Id 2 stores onNavigate, hapticFeedback, onClick and context. Branch 2 restores the parameter
     * order with onClick first.
     */
    constructor(
        onClick: Function0<*>,
        onNavigate: Function1<*, *>,
        hapticFeedback: HapticFeedback,
        context: Context,
    ) : this(2, onNavigate, hapticFeedback, onClick, context)

    /**
     * Ids 0, 1 and 7, and every id above 7, can only be built through the primary constructor. A
     * classId that does not match the stored values fails with ClassCastException at the first
     * cast that does not fit. Any id outside 0 to 7 runs the channel-read branch.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        // Passes the fields in stored order. p1 must be a String.
        0 -> ChatScreenKt.`$r8$lambda$gnlTb_wGEDBvt3VzaFh2n3VS0w8`(
            captured0 as ChatViewModel,
            captured1 as ChatSession,
            captured2 as Function0<*>,
            captured3 as MutableState<*>,
            p1 as String,
        )
        1 -> {
            // Everything below runs only when cancellationReviewer returns false for the signal.
            // Otherwise the branch returns Unit without touching the handle.
            val cancellationSignal: CancellationSignal? = captured0 as CancellationSignal?
            val ctrl: GetCredentialController = captured1 as GetCredentialController
            val context: Context = ctrl.context
            val executor: Executor? = captured2 as Executor?
            val callback: CredentialManagerCallback<*, *>? = captured3 as CredentialManagerCallback<*, *>?
            val pendingHandle: PendingGetCredentialHandle? = p1 as PendingGetCredentialHandle?
            if (!CredentialProviderPlayServicesImpl.Companion.cancellationReviewer(cancellationSignal)) {
                // The activity is started from the controller's own context, not from one supplied
                // by the caller. generateHiddenActivityIntent first fills in the result receiver
                // and the BEGIN_SIGN_IN type, and the pending intent is added afterwards.
                val intent = Intent(context, HiddenActivity::class.java)
                CredentialProviderController.generateHiddenActivityIntent(
                    ctrl.resultReceiver,
                    intent,
                    "BEGIN_SIGN_IN",
                )
                // pendingHandle!! throws when p1 is null. That happens before the try, so the
                // exception reaches the caller instead of the callback.
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", pendingHandle!!.pendingIntent)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Report the failure to the callback unless the request was cancelled meanwhile
                    if (!CredentialProviderPlayServicesImpl.Companion.cancellationReviewer(
                            cancellationSignal,
                        )
                    ) {
                        // The callback is wrapped together with the fixed value 8 and run on the
                        // caller's executor, not on this thread. executor!! and callback!! throw
                        // if either was captured as null.
                        executor!!.execute(
                            `CredentialProviderPlayServicesImpl$$ExternalSyntheticLambda0`(
                                callback!!,
                                8,
                            ),
                        )
                    }
                }
            }
            // Unit is returned whether the activity started, failed or was skipped.
            Unit
        }
        // p1 is the LazyGridScope that the target builds its items in.
        2 -> MoreScreenKt.`$r8$lambda$rSDq6PWh4Nn_j0wLzwtKflBtWYc`(
            captured2 as Function0<*>,
            captured0 as Function1<*, *>,
            captured1 as HapticFeedback,
            captured3 as Context,
            p1 as LazyGridScope,
        )
        // p1 is the LazyListScope. The two State fields are passed to either side of the action.
        3 -> ProjectsScreensKt.`$r8$lambda$lP1SvLat8ubcoo5g3UOUfbIkw8k`(
            captured0 as State<*>,
            captured2 as Function0<*>,
            captured1 as State<*>,
            captured3 as Function1<*, *>,
            p1 as LazyListScope,
        )
        // p1 arrives as a Boolean, and the target receives it after the four captured values.
        4 -> InterpreterScreenKt.`$r8$lambda$SnV9rwha31a5TJFN3Egsey4Crsk`(
            captured3 as MutableState<*>,
            captured0 as StudioViewModel,
            captured1 as MutableState<*>,
            captured2 as MutableState<*>,
            p1 as Boolean,
        )
        // Passes the states first and the viewModel third, the reverse of how the id 5 constructor
        // stores them.
        5 -> SearchScreenKt.`$r8$lambda$bnVyL56i37jXOcoUXRnFOq4dOpU`(
            captured1 as State<*>,
            captured2 as ColorScheme,
            captured0 as ChatViewModel,
            captured3 as Function1<*, *>,
            p1 as LazyListScope,
        )
        // p1 is the LazyListScope that the target fills.
        6 -> HelpSupportScreenKt.`$r8$lambda$IV7hkRJXCS6HUuIZao4JTC_Mm5o`(
            captured0 as ArrayList<*>,
            captured1 as ColorScheme,
            captured3 as MutableState<*>,
            captured2 as MutableState<*>,
            p1 as LazyListScope,
        )
        7 -> {
            // p1 is the MutablePreferences being edited, captured1 is today's date string,
            // captured2 is the current user-agent string, and captured3 is the string-set key
            // today's date should end up under. The branch returns null, and all of its effect
            // lies in changes to p1.
            val selectThis: HeartBeatInfoStorage = captured0 as HeartBeatInfoStorage
            val todayDateString: String = captured1 as String
            val mStoredUserAgentString: String? = captured2 as String?
            @Suppress("UNCHECKED_CAST")
            val mStoredKey: Key<Set<String>> = captured3 as Key<Set<String>>
            val mutablePrefs: MutablePreferences = p1 as MutablePreferences
            // A missing LAST_STORED_DATE reads as the default rather than throwing.
            val lastStoredDay: String =
                UnsignedKt.getOrDefault(mutablePrefs, HeartBeatInfoStorage.LAST_STORED_DATE, "") as String
            if (lastStoredDay.equals(todayDateString)) {
                // On the same day, the count is left alone. The date is only moved when the key
                // that holds it carries a name different from the current user-agent string.
                // Example: today is stored under a key named A while the current string is B, so
                // the date is removed there and added to the mStoredKey set.
                val cachedSdk: Key<*>? =
                    selectThis.getStoredUserAgentString(mutablePrefs, todayDateString)
                if (cachedSdk != null && !cachedSdk.name.equals(mStoredUserAgentString)) {
                    synchronized(selectThis) {
                        selectThis.removeStoredDate(mutablePrefs, todayDateString)
                        @Suppress("UNCHECKED_CAST")
                        val updatedSdkSet: MutableSet<String> = HashSet(
                            UnsignedKt.getOrDefault(mutablePrefs, mStoredKey, HashSet<String>())
                                as Collection<String>
                        )
                        updatedSdkSet.add(todayDateString)
                        mutablePrefs.setUnchecked(mStoredKey, updatedSdkSet)
                    }
                }
            } else {
                // A missing count reads as 0. cacheSize is reused below as the base for the
                // incremented count.
                var cacheSize: Long = UnsignedKt.getOrDefault(
                    mutablePrefs,
                    HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG,
                    0L,
                ) as Long
                // Eviction runs only when the stored count is exactly 29. Worked example: the
                // count 29 is decremented to 28 inside the lock, then stored as 29 after today's
                // date is added. At 5, nothing is evicted and 6 is stored.
                if (cacheSize + 1 == 30L) {
                    // Storage is full: drop the smallest stored entry before adding today's
                    synchronized(selectThis) {
                        var overflowSdkSet: Set<String> = HashSet<String>()
                        val mCountToDeleteDailySdkSets: Long =
                            UnsignedKt.getOrDefault(
                                mutablePrefs,
                                HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG,
                                0L,
                            ) as Long
                        // Every preference whose value is a Set is scanned, and the
                        // lexicographically smallest string across all of them is tracked,
                        // together with its key name and set. Other values are skipped. Because of
                        // the <= 0 check, a tie keeps the first match. Example: sets X = {b, d}
                        // and Y = {a} select a from Y.
                        val setEntryMap: Map<Key<*>, Any> = mutablePrefs.asMap()
                        var elementToDeleteTemp: String? = null
                        var tempStoredSdkName: String = ""
                        for ((key, value) in setEntryMap) {
                            if (value !is Set<*>) continue
                            @Suppress("UNCHECKED_CAST")
                            val storedSet = value as Set<String>
                            for (storedSdkElement in storedSet) {
                                if (elementToDeleteTemp != null && elementToDeleteTemp.compareTo(storedSdkElement) <= 0) {
                                    continue
                                }
                                tempStoredSdkName = key.name
                                elementToDeleteTemp = storedSdkElement
                                overflowSdkSet = storedSet
                            }
                        }
                        // The chosen set without its smallest element is written back under a key
                        // rebuilt from the recorded name.
                        val mCountToKeepDailySdkSets: MutableSet<String?> = HashSet<String?>(overflowSdkSet)
                        mCountToKeepDailySdkSets.remove(elementToDeleteTemp)
                        val sdkNameKey: Key<Set<String>> =
                            UuidKt.stringSetKey(tempStoredSdkName)
                        mutablePrefs.setUnchecked(sdkNameKey, mCountToKeepDailySdkSets)
                        // The count is read again inside the lock and lowered by one.
                        cacheSize = mCountToDeleteDailySdkSets - 1
                        mutablePrefs.set(HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG, cacheSize)
                    }
                }
                // Today's date goes into a copy of the mStoredKey set. A HashSet ignores a date
                // that is already present, but the count is still incremented, and
                // LAST_STORED_DATE then becomes today.
                @Suppress("UNCHECKED_CAST")
                val currStoredVersionsSet: Collection<String> =
                    UnsignedKt.getOrDefault(mutablePrefs, mStoredKey, HashSet<String>()) as Collection<String>
                val mutableStoredVersionsSet: MutableSet<String> = HashSet(currStoredVersionsSet)
                mutableStoredVersionsSet.add(todayDateString)
                mutablePrefs.setUnchecked(mStoredKey, mutableStoredVersionsSet)
                mutablePrefs.set(HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG, cacheSize + 1)
                mutablePrefs.set(HeartBeatInfoStorage.LAST_STORED_DATE, todayDateString)
            }
            null
        }
        else -> {
            // The number of bytes read goes into marker.element instead of being returned, and the
            // caller reads marker after the call.
            val marker: IntRef = captured0 as IntRef
            val readableByteChannel: ReadableByteChannel = captured1 as BufferedSource
            val request: HttpRequestData = captured2 as HttpRequestData
            val context: CoroutineContext = captured3 as CoroutineContext
            val dst: ByteBuffer = p1 as ByteBuffer
            val read: Int = try {
                // As usual for ReadableByteChannel, the result can be -1 at end of stream, and
                // that value is stored without change.
                readableByteChannel.read(dst)
            } catch (cause: Throwable) {
                // Prefer the coroutine's cancellation cause over the read failure
                val coroutineTimeout: CancellationException? =
                    runCatching { JobKt.getJob(context).getCancellationException() }.getOrNull()
                // runCatching turns any failure in finding the Job or its cancellation exception
                // into null. For example, an active job that has not been cancelled throws there,
                // so the original read failure is used instead.
                val finalCause: Throwable = coroutineTimeout ?: cause
                // A SocketTimeoutException is rewrapped together with the request through
                // HttpTimeoutKt. Every other throwable is rethrown as it is.
                throw if (finalCause is SocketTimeoutException) {
                    HttpTimeoutKt.SocketTimeoutException(request, finalCause)
                } else {
                    finalCause
                }
            }
            // marker is updated only after a read that succeeds. On failure it keeps its earlier
            // value.
            marker.element = read
            Unit
        }
    }
}
