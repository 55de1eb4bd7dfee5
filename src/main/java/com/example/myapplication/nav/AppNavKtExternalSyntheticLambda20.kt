/*
 * Implements one Function1 whose body is picked by switching_field, so a single class can serve as
 * many one-argument callbacks: navigation, credential sign-in, DAO writes, feature screen handlers
 * and heartbeat storage. The two captured values are fixed at construction, and the call argument
 * arrives later. invoke casts all three to the types the chosen branch expects and forwards them.
 * Most branches return whatever their target returns; the credential branches return Unit and the
 * fallback returns null. A mismatched switching_field or capture type shows up only when invoke
 * runs, as a failed cast.
 */
package com.example.myapplication.nav

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.camera.core.`Preview$$ExternalSyntheticLambda0`
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.`ResponseUtils$Companion$$ExternalSyntheticLambda6`
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.datastore.preferences.core.MutablePreferences
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import com.example.myapplication.data.db.AgendaDao_Impl
import com.example.myapplication.data.db.AgendaItem
import com.example.myapplication.data.db.Chat
import com.example.myapplication.data.db.ChatDao_Impl
import com.example.myapplication.data.db.Gem
import com.example.myapplication.data.db.GemDao_Impl
import com.example.myapplication.data.db.Message
import com.example.myapplication.data.db.MessageDao_Impl
import com.example.myapplication.data.db.Project
import com.example.myapplication.data.db.ProjectDao_Impl
import com.example.myapplication.feature.composer.onComposerActivityResult
import com.example.myapplication.feature.composer.onComposerPermissionResult
import com.example.myapplication.feature.discover.DiscoverViewModel
import com.example.myapplication.feature.discover.selectDiscoverItem
import com.example.myapplication.feature.library.libraryGridContent
import com.example.myapplication.feature.live.LiveViewModel
import com.example.myapplication.feature.live.VoicePlayer
import com.example.myapplication.feature.live.liveListContent
import com.example.myapplication.feature.live.liveSessionEffect
import com.example.myapplication.feature.live.liveViewEffect
import com.example.myapplication.feature.profile.onAvatarPicked
import com.example.myapplication.feature.profile.onImagePicked
import com.example.myapplication.feature.projects.projectsGridContent
import com.example.myapplication.feature.settings.SettingsViewModel
import com.example.myapplication.feature.settings.onAgendaItemToggled
import com.example.myapplication.feature.settings.onOptionSelected
import com.example.myapplication.feature.settings.onSwitchChanged
import com.example.myapplication.feature.settings.saveSettingText
import com.example.myapplication.feature.settings.selectListOption
import com.example.myapplication.feature.shell.surfaceGraphicsLayer
import com.example.myapplication.ui.auth.onKeyboardDone
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage
import java.util.ArrayList
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope

// Shared one-argument lambda; switching_field selects which body runs.
class AppNavKtExternalSyntheticLambda20(
    val switching_field: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Function1<Any?, Any?> {

    /**
     * Generic casts such as List<*> or MutableState<*> do not check element types, so a wrong
     * element type passes here and fails later inside the target; a wrong top-level type throws
     * ClassCastException at the cast itself.
     */
    override fun invoke(o: Any?): Any? {
        // The branch number must match what the creator passed: for example, switching_field 4
        // with a ChatDao_Impl and a Chat writes that chat through the SQLiteConnection given as
        // the argument.
        when (switching_field) {
            // The argument o is the route string; the captured String is forwarded ahead of it,
            // and the result is whatever navigateToRoute returns.
            0 -> return navigateToRoute(firstCapture as NavHostController, secondCapture as String, o as String)
            1 -> {
                // The GetCredentialException is not handed to the callback directly; a runnable
                // built from the callback, the exception and the constant 0 goes to the captured
                // executor, so delivery runs on whatever thread that executor uses.
                val executor = firstCapture as Executor
                val callback = secondCapture as CredentialManagerCallback<*, *>
                val e = o as GetCredentialException
                executor.execute(`ResponseUtils$Companion$$ExternalSyntheticLambda6`(callback, e, 0))
                return Unit
            }
            2 -> {
                // The signal is cast as nullable, so a null signal reaches cancellationReviewer as
                // is.
                val signal = firstCapture as CancellationSignal?
                val controller = secondCapture as CredentialProviderBeginSignInController
                val context = controller.context
                val result = o as BeginSignInResult
                // When cancellationReviewer returns true for the signal, the whole launch is
                // skipped and the branch still returns Unit.
                if (!CredentialProviderPlayServicesImpl.cancellationReviewer(signal)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    // generateHiddenActivityIntent attaches the controller's result receiver and
                    // the BEGIN_SIGN_IN tag to the HiddenActivity intent; the pending intent from
                    // the BeginSignInResult is added after that as an extra.
                    CredentialProviderController.generateHiddenActivityIntent(controller.resultReceiver, intent, "BEGIN_SIGN_IN")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", result.pendingIntent)
                    try {
                        // startActivity uses the controller's context, and any Exception it throws
                        // is caught here, so it never propagates to the caller of invoke.
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // The signal is checked a second time because cancellation can happen
                        // while the launch is attempted; only if it still reads false is a
                        // runnable built from the controller and the constant 28 posted to the
                        // controller's executor.
                        if (!CredentialProviderPlayServicesImpl.cancellationReviewer(signal)) {
                            controller.executor.execute(`Preview$$ExternalSyntheticLambda0`(controller, 28))
                        }
                    }
                }
                // Every path of this branch ends here, including a skipped launch and a caught
                // exception.
                return Unit
            }
            // Single-item and list DAO writes share one shape: the DAO instance, the entity or
            // list, and the SQLiteConnection supplied as the argument; each returns what its write
            // method returns.
            3 -> return AgendaDao_Impl.writeAgendaItem(firstCapture as AgendaDao_Impl, secondCapture as AgendaItem, o as SQLiteConnection)
            4 -> return ChatDao_Impl.writeChat(firstCapture as ChatDao_Impl, secondCapture as Chat, o as SQLiteConnection)
            // The List cast does not check element types, so a list of the wrong entity fails only
            // inside writeChats.
            5 -> return ChatDao_Impl.writeChats(firstCapture as ChatDao_Impl, secondCapture as List<*>, o as SQLiteConnection)
            6 -> return GemDao_Impl.writeGem(firstCapture as GemDao_Impl, secondCapture as Gem, o as SQLiteConnection)
            7 -> return GemDao_Impl.writeGems(firstCapture as GemDao_Impl, secondCapture as List<*>, o as SQLiteConnection)
            8 -> return MessageDao_Impl.writeMessage(firstCapture as MessageDao_Impl, secondCapture as Message, o as SQLiteConnection)
            9 -> return MessageDao_Impl.writeMessages(firstCapture as MessageDao_Impl, secondCapture as List<*>, o as SQLiteConnection)
            10 -> return ProjectDao_Impl.writeProject(firstCapture as ProjectDao_Impl, secondCapture as Project, o as SQLiteConnection)
            // From here on, the argument is the event value (a permission flag, activity result,
            // selected index, picked Uri, toggle state or typed text), and the two captures are
            // what the handler needs alongside it.
            11 -> return onComposerPermissionResult(firstCapture as Function0<*>, secondCapture as Context, o as Boolean)
            12 -> return onComposerActivityResult(firstCapture as Function1<*, *>, secondCapture as String, o as ActivityResult)
            13 -> return selectDiscoverItem(firstCapture as DiscoverViewModel, secondCapture as List<*>, o as Int)
            // Lazy grid and list builders receive their scope as the argument, so these instances
            // act as content blocks for lazy layouts.
            14 -> return libraryGridContent(firstCapture as List<*>, secondCapture as MutableState<*>, o as LazyGridScope)
            15 -> return liveListContent(firstCapture as ArrayList<*>, secondCapture as String, o as LazyListScope)
            // Both effect branches receive the DisposableEffectScope as the argument and pass
            // their captures to the target.
            16 -> return liveSessionEffect(firstCapture as LiveViewModel, secondCapture as Context, o as DisposableEffectScope)
            17 -> return liveViewEffect(firstCapture as View, secondCapture as Context, o as DisposableEffectScope)
            // An IntRef holds a captured counter by reference, so any change onTextChunk makes to
            // it is seen by later calls on the same instance.
            18 -> return VoicePlayer.onTextChunk(firstCapture as Function1<*, *>, secondCapture as IntRef, o as String)
            // The image and avatar pick branches both receive the captured CoroutineScope and
            // Context together with the picked Uri.
            19 -> return onImagePicked(firstCapture as CoroutineScope, secondCapture as Context, o as Uri)
            20 -> return onAvatarPicked(firstCapture as CoroutineScope, secondCapture as Context, o as Uri)
            21 -> return projectsGridContent(firstCapture as MutableState<*>, secondCapture as MutableLongState, o as LazyGridScope)
            22 -> return onOptionSelected(firstCapture as SettingsViewModel, secondCapture as List<*>, o as Int)
            23 -> return onAgendaItemToggled(firstCapture as SettingsViewModel, secondCapture as AgendaItem, o as Boolean)
            24 -> return saveSettingText(firstCapture as SettingsViewModel, secondCapture as MutableState<*>, o as String)
            25 -> return selectListOption(firstCapture as Function1<*, *>, secondCapture as List<*>, o as Int)
            // This branch needs a FragmentActivity rather than a plain Context; any other Context
            // type fails the cast.
            26 -> return onSwitchChanged(firstCapture as SettingsViewModel, secondCapture as FragmentActivity, o as Boolean)
            27 -> return surfaceGraphicsLayer(firstCapture as State<*>, secondCapture as State<*>, o as GraphicsLayerScope)
            28 -> return onKeyboardDone(firstCapture as SoftwareKeyboardController, secondCapture as Function0<*>, o as KeyboardActionScope)
            else -> {
                // Any switching_field not matched above, negative values included, ends up in this
                // heartbeat-storage branch.
                val storage = firstCapture as HeartBeatInfoStorage
                val storedDate = secondCapture as String
                val preferences = o as MutablePreferences
                // The last-stored-date key is written before removeStoredDate runs, so that call
                // sees preferences that already hold the new date.
                preferences.set(HeartBeatInfoStorage.LAST_STORED_DATE, storedDate)
                storage.removeStoredDate(preferences, storedDate)
                // Unlike every other branch, this one returns null rather than Unit or a target's
                // result.
                return null
            }
        }
    }
}
