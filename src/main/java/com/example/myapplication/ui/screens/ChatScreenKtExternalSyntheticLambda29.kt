/*
 * Wraps one MutableState and a selector Int into a single-argument callback whose targets live in
 * the chat, Bible, documents, explore, image generation, search, settings and writing screen
 * files. invoke casts its one argument and passes it, together with the stored state, to the
 * target picked by the id, returning that target's result. The argument is a String in every case
 * except id 5, which expects a ChatAttachment.
 */
package com.example.myapplication.ui.screens

import androidx.compose.runtime.MutableState
import com.example.myapplication.data.models.ChatAttachment

public final class `ChatScreenKt$$ExternalSyntheticLambda29` : Function1<Any?, Any?> {
    @JvmField public val `$r8$classId`: Int
    @JvmField public val `f$0`: MutableState<*>

    public constructor(i: Int, mutableState: MutableState<*>) {
        this.`$r8$classId` = i
        this.`f$0` = mutableState
    }

    /**
     * Ids 0 through 13 each name one target; 14 and any other value, including negative ones,
     * reach WritingScreenKt. The cast runs before the call, so an argument of the wrong type
     * throws before the target function is reached.
     */
    final override fun invoke(obj: Any?): Any? {
        return when (this.`$r8$classId`) {
            0 -> ChatScreenKt.`$r8$lambda$l4_nwHJQstKwUvw_9kcYr71_ZQ0`(this.`f$0`, obj as String)
            1 -> `ChatScreenKt$PremiumChatScreenContent$performGeneration$1`.`$r8$lambda$qGzCNDElEiOK2LnJEM1Oxgr6Vw4`(this.`f$0`, obj as String)
            2 -> BibleScreenKt.`$r8$lambda$MS0dryPFEUdvoU64fao_9Mrsym4`(this.`f$0`, obj as String)
            3 -> ChatScreenKt.`$r8$lambda$MO_2p_ekwruCvi0N3QzI4fTTJVI`(this.`f$0`, obj as String)
            4 -> ChatScreenKt.`$r8$lambda$i9tz5aZyKBE_vvfSU8YCfcbCKps`(this.`f$0`, obj as String)
            5 -> ChatScreenKt.`$r8$lambda$s6xyMSq1B6GRl8GND67VSz_O240`(this.`f$0`, obj as ChatAttachment)
            6 -> DocumentsScreenKt.`$r8$lambda$CzuBb7GTyHXToPyqQrSw4ibWk5A`(this.`f$0`, obj as String)
            7 -> DocumentsScreenKt.`$r8$lambda$jwvpIDlxToxl5XfOlCfSf8RGrNE`(this.`f$0`, obj as String)
            8 -> ExploreScreenKt.`$r8$lambda$V3F23weANuGqhSUW8Y1r73ZS_CU`(this.`f$0`, obj as String)
            9 -> ImageGenerationScreenKt.`$r8$lambda$StrsrlveEUUqAZZDvcPS44kYgCw`(this.`f$0`, obj as String)
            10 -> ImageGenerationScreenKt.`$r8$lambda$_8CMpOAlInDIYDXmGmSTH3SBn2M`(this.`f$0`, obj as String)
            11 -> SearchScreenKt.`$r8$lambda$ixzHeBw_Glx_FWL5Zlvy1gL_83k`(this.`f$0`, obj as String)
            12 -> SettingsScreenKt.`$r8$lambda$ubHlPK_hUKim_izQ6R81GvNYL9g`(this.`f$0`, obj as String)
            13 -> SettingsScreenKt.`$r8$lambda$esm1IZ9dw4hrymgJGm5WfmlDWLs`(this.`f$0`, obj as String)
            else -> WritingScreenKt.`$r8$lambda$CdtCJJ_Vwi8xRXapfyAoDYH7S4I`(this.`f$0`, obj as String)
        }
    }
}
