/*
 * Wraps eight one-argument lambdas that each capture one value and forward the incoming argument
 * to a function chosen by classId. Branch 0 pairs a SocialLinkItem with a
 * SemanticsPropertyReceiver. The others pair a MutableState with a value of its element type and
 * call into SocialCaptionWorkspaceKt or SocialMediaPreviewKt.
 */
package com.example.myapplication.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.example.myapplication.data.services.CaptionCue

// Holds the single capture of several one-argument lambdas and calls the one picked by classId
class `ZolaiComponentsKt$$ExternalSyntheticLambda26`(@JvmField val value: Any?, @JvmField val classId: Int) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): kotlin.Unit {
        // Both value and argument are cast per branch. So whoever builds this must pair classId
        // with a matching capture, and the caller must pass the matching argument type, or the
        // cast throws ClassCastException.
        when (classId) {
            0 -> return ZolaiComponentsKt.`$r8$lambda$ce1Iw2s0eszlGDc4QRex_9FSkXc`(value as SocialLinkItem, argument as SemanticsPropertyReceiver)
            1 -> return `SocialCaptionWorkspaceKt$SocialCaptionWorkspace$extract$1`.`$r8$lambda$NhABaf80UTPGCLmhs8uh6ZGzEC4`(value as MutableState<String>, argument as String)
            2 -> return SocialCaptionWorkspaceKt.`$r8$lambda$UWKQFwea235HN_sBrWrCQdyWC6M`(value as MutableState<String>, argument as String)
            3 -> return SocialCaptionWorkspaceKt.`$r8$lambda$SZqcVllXJga75ce0eVKGPOx8uXk`(value as MutableState<Long>, argument as Long)
            4 -> return SocialCaptionWorkspaceKt.`$r8$lambda$nUjvLxTuuHwfIrgLe65pHUSV5_U`(value as MutableState<CaptionCue?>, argument as CaptionCue?)
            5 -> return SocialCaptionWorkspaceKt.`$r8$lambda$AVC_tb6yctpUAHBAz1Mao8fzY64`(value as MutableState<Boolean>, argument as Boolean)
            6 -> return SocialCaptionWorkspaceKt.`$r8$lambda$JsdL87JFnHxbStDME5n6WS9ox18`(value as MutableState<Long?>, argument as Long)
            else -> return SocialMediaPreviewKt.`$r8$lambda$qCo3C1P4BEUeDgAPr_k5KVt2sNI`(value as MutableState<String>, argument as String)
        }
    }
}
