/*
 * Bundles eleven one-argument function bodies into one callable type. Each instance holds one
 * captured value and a classId, and invoke routes its single argument, together with that value,
 * to the body that id selects. Callers must pair each id with a captured value of the type its
 * branch casts to.
 */
package com.example.myapplication.feature.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.example.myapplication.data.AppSettings
import com.example.myapplication.data.ModelMode
import com.example.myapplication.data.net.ApkStart
import java.io.File

// Several one-argument lambdas share this class; classId picks the body that runs.
class ChatEngineLambda(
    @JvmField val captured: Any?,
    @JvmField val classId: Int,
) : (Any?) -> Any? {

    /**
     * Both casts run on every call, so a mismatched captured value or argument throws
     * ClassCastException. Ids outside 0–9, negatives included, fall to the sideChatItems branch.
     */
    override fun invoke(arg: Any?): Any? = when (classId) {
        0 -> ChatEngine.`defaultAgent$lambda$16`(captured as ArrayList<*>, arg as AppSettings)
        1 -> ChatViewModelBuildApk1.withApkStart(captured as ApkStart, arg as List<*>)
        2 -> ChatViewModelSetModel1.withModelMode(captured as ModelMode, arg as AppSettings)
        3 -> `ChatControls$lambda$44$lambda$42`(captured as () -> Unit, arg as KeyboardActionScope)
        4 -> ChatViewModel.withFile(captured as File, arg as List<*>)
        5 -> copyCode(arg as Context, captured as String)
        6 -> onToggle(captured as ChatListLambda, arg as Boolean)
        7 -> `HomeFab$lambda$57$lambda$56`(captured as ContentDrawScope, arg as DrawScope)
        8 -> `HomeFab$lambda$64$lambda$61$lambda$60`(captured as GraphicsLayer, arg as ContentDrawScope)
        9 -> onText(arg as String, captured as (Any?) -> Any?)
        else -> sideChatItems(captured as List<*>, arg as LazyListScope)
    }
}
